/*
 * Shows the shopping cart screen and hands user actions to an injected presenter, which answers
 * through the CartCallbacks methods to fill in prices, coupon details and checkout button states.
 * The presenter has to be injected before initUI and getCard run in onViewCreated, because both
 * call it. EventBus delivers Event posts whose data is passed to the presenter as a Google Pay
 * submission. Checkout first checks for sign-in, then sends either an in-store pickup request or a
 * shipping address request, and opens CheckoutActivity only when that request reports success. A
 * variant chooser overlay keeps the variant being edited in a field until the user confirms it.
 */
package com.lorvovo.jh.ui.old

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.activity.AuthActivity
import com.lorvovo.jh.activity.CheckoutActivity
import com.lorvovo.jh.adapters.CombinationParamsAdapter
import com.lorvovo.jh.di.component.MainActivityComponent
import com.lorvovo.jh.di.view.CartCallbacks
import com.lorvovo.jh.dialog.GooglePayDialog
import com.lorvovo.jh.fragment.BaseFragment
import com.lorvovo.jh.fragment.DialogLineSpoolingFragment
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.ConditionsItem
import com.lorvovo.jh.model.Variant
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.Event
import com.lorvovo.jh.utils.PaymentsUtil
import com.lorvovo.jh.utils.Utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OldCartFragment : BaseFragment(), View.OnClickListener, CartCallbacks,
    DialogLineSpoolingFragment.MoveToCart {

    /**
     * Set by the component's inject call; onViewCreated checks isInitialized to decide whether
     * injection still has to happen.
     */
    @Inject
    lateinit var presenterOld: OldICartFragmentPresenter
    /**
     * Stays null until the shipping label is first tapped. A ViewStub can only be inflated once,
     * so the inflated view is kept here and reused on every later tap.
     */
    private var shippingContainer: View? = null
    /**
     * Holds the variant open in the chooser overlay. The adapter callbacks change its
     * selectedCombination, and the confirm button sends it to toCartRequest. It is null if confirm
     * is pressed before any chooser has opened.
     */
    private var variant: Variant? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection and EventBus registration run here on a fresh create; a restored fragment gets
        // them in onViewCreated, once its activity has built the component.
        if (savedInstanceState == null) {
            getComponent(MainActivityComponent::class.java).inject(this)
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_cart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a restored fragment reaches this with no presenter, so a fresh fragment is not
        // injected or registered a second time.
        if (!::presenterOld.isInitialized) {
            getComponent(MainActivityComponent::class.java).inject(this)
            EventBus.getDefault().register(this)
        }
        initUI()
        val cartItemsList = requireView().findViewById<RecyclerView>(R.id.cartItemsList)
        val discountedRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.discountedRecyclerView)
        val emptyStub = requireView().findViewById<ConstraintLayout>(R.id.emptyStub)
        val wholeCart = requireView().findViewById<ConstraintLayout>(R.id.wholeCart)
        val line4 = requireView().findViewById<View>(R.id.line4)
        val line5 = requireView().findViewById<View>(R.id.line5)
        val discountedItemsListTitle =
            requireView().findViewById<TextView>(R.id.discountedItemsListTitle)
        // Passes the list, empty-state, whole-cart, separator and title views to the presenter to
        // load the cart.
        presenterOld.getCard(
            cartItemsList,
            discountedRecyclerView,
            emptyStub,
            wholeCart,
            line4,
            line5,
            discountedItemsListTitle
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate (onViewCreated when restored) so the destroyed
        // fragment stops receiving Event posts.
        EventBus.getDefault().unregister(this)
    }

    private fun initUI() {
        activity?.let {
            // Runs only while the fragment is attached to an activity, because the payments client
            // is built from it.
            PaymentsUtil.possiblyShowGooglePayButton(
                PaymentsUtil.createPaymentsClient(it),
                requireView().findViewById(R.id.btnCheckoutWithGPay)
            )
        }
        // Registers this fragment before any request starts, so presenter results reach the
        // CartCallbacks methods here.
        presenterOld.setCallback(this@OldCartFragment)
        requireView().findViewById<TextView>(R.id.shippingLabel).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.overlap).setOnClickListener {
            showParams(false)
        }
        // Confirms the chooser: it hides the overlay, then sends the variant currently held in the
        // field.
        requireView().findViewById<TextView>(R.id.textView83).setOnClickListener {
            showParams(false)
            presenterOld.toCartRequest(variant)
        }
        // Only checking the box opens the picker. Unchecking does nothing, and cancelling the
        // picker unchecks the box again.
        requireView().findViewById<CheckBox>(R.id.instorePickup)
            .setOnCheckedChangeListener { cb, isChecked ->
                if (isChecked) cb.showDatePicker(Calendar.getInstance())
            }
        requireView().findViewById<Button>(R.id.btn_cart_checkout).setOnClickListener {
            goToCheckout()
        }
        requireView().findViewById<Button>(R.id.btn_cart_proceed).setOnClickListener {
            goToCheckout()
        }
        requireView().findViewById<ConstraintLayout>(R.id.btnCheckoutWithGPay).setOnClickListener {
            // loginCheck returns true when it has shown the sign-in dialog, and the tap then goes
            // no further.
            if (loginCheck()) return@setOnClickListener
            GooglePayDialog().show(parentFragmentManager, GooglePayDialog::class.java.name)
        }
    }

    /**
     * Declared on CompoundButton so the cancel listener can uncheck the box that opened the
     * picker.
     */
    private fun CompoundButton.showDatePicker(
        calendar: Calendar,
    ): DatePickerDialog {
        val dialog = DatePickerDialog(
            this.context,
            { _, year, monthOfYear, dayOfMonth ->
                calendar.set(year, monthOfYear, dayOfMonth)
                // Formats the picked day as two-digit month, two-digit day and four-digit year,
                // separated by slashes, in the device locale.
                val selectedDate = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(calendar.time)
                presenterOld.setStorePickUpDate(selectedDate)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Cancelling clears the checkbox so it never looks checked without a date. The listener
        // runs again with false, which does not reopen the picker.
        dialog.setOnCancelListener { this.isChecked = false }
        val datePicker = dialog.datePicker
        // The calendar passed in holds the current time, so the earliest selectable day is seven
        // days (604,800,000 ms) from now.
        datePicker.minDate = calendar.timeInMillis + TimeUnit.DAYS.toMillis(7)
        dialog.show()
        return dialog
    }

    // Finds the combination whose params contain the given value
    private fun isAvailable(variant: Variant, value: String): Combination? {
        // Calls generateParams on params first; the !! throws if params is null. The first key in
        // params1 whose params contain the value wins. The result is null when params1 is null or
        // no key matches.
        variant.generateParams(variant.params!!)
        variant.params1?.keys?.forEach {
            if (it.params.contains(value)) {
                return (variant.params1)!![it]
            }
        }
        return null
    }

    override fun openDiscountVariantsScreenChooser(variant: Variant) {
        updateSecondVariants(variant)
    }

    /**
     * The dim overlay and the chooser panel are always shown and hidden together.
     */
    private fun showParams(isShow: Boolean) {
        requireView().findViewById<RelativeLayout>(R.id.overlap).visibility =
            if (isShow) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.compareLayout).visibility =
            if (isShow) View.VISIBLE else View.GONE
    }

    private fun updateSecondVariants(variant: Variant) {
        showParams(true)
        // Stored before the adapter is built, because the adapter callbacks and the confirm button
        // both read the field.
        this.variant = variant
        // The !! operators throw if params, combinationMain or its combinationParams is null. The
        // name callback changes the selection only when a matching combination is found and keeps
        // the previous one otherwise.
        requireView().findViewById<RecyclerView>(R.id.variants).adapter =
            CombinationParamsAdapter(
                variant.params!!,
                variant,
                variant.combinationMain!!.combinationParams!!,
                null,
                { name: String ->
                    val combination = isAvailable(variant, name)
                    if (combination != null) this@OldCartFragment.variant?.selectedCombination = combination
                },
                { comb: Combination, _: Variant ->
                    this@OldCartFragment.variant?.selectedCombination = comb
                },
            )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.shippingLabel -> {
                if (shippingContainer == null) {
                    shippingContainer =
                        requireView().findViewById<ViewStub>(R.id.stubEstimate).inflate()
                    shippingContainer!!.findViewById<Button>(R.id.getEstimate).setOnClickListener {
                        // Reads the zip text at the moment of the click, not when the listener was
                        // set up.
                        presenterOld.getEstimate(shippingContainer!!.findViewById<EditText>(R.id.cart_input_zip).text.toString())
                    }
                }
                prepareContainer(shippingContainer, requireView().findViewById(R.id.shippingLabel))
            }
            else -> {}
        }
    }

    /**
     * Switches GONE to VISIBLE and any other visibility to GONE. The label arrow then points down
     * when the container is hidden and up when it is shown or null.
     */
    private fun prepareContainer(container: View?, label: TextView?) {
        if (container != null) {
            container.visibility = if (container.visibility == View.GONE) View.VISIBLE else View.GONE
        }
        label?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (container != null && container.visibility == View.GONE)
                R.drawable.ic_expand_more_gray_24dp
            else R.drawable.ic_expand_less_gray_24dp,
            0
        )
    }

    private fun goToCheckout() {
        if (loginCheck()) return
        // The pickup branch returns early, so shipping addresses are fetched only when pickup is
        // not checked.
        val isStorePickup = requireView().findViewById<CheckBox>(R.id.instorePickup).isChecked
        if (isStorePickup) {
            presenterOld.sendStorePickUp {
                if (it) {
                    Toast.makeText(
                        context,
                        R.string.in_store_pickup_selected, Toast.LENGTH_SHORT
                    ).show()
                    startCheckOutActivity()
                } else {
                    Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show()
                }
            }
            return
        }
        presenterOld.getShippingAddresses {
            if (it) {
                startCheckOutActivity()
            } else {
                Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returns true only when the user is not signed in and an activity is attached. In that case
     * the sign-in prompt has been shown.
     */
    private fun loginCheck(): Boolean {
        if (!presenterOld.isLogged() && activity != null) {
            DialogUtil(requireActivity(), 0, R.string.you_have_to_be_signed, R.string.signIn,
                R.string.cancel).show(
                object : DialogUtil.DialogPositiveCallback {
                    override fun onAgree() {
                        startActivity(
                            Intent(context, AuthActivity::class.java)
                                .putExtra("fromCart", true)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                    }
                })
            return true
        }
        return false
    }

    private fun startCheckOutActivity() {
        startActivity(
            Intent(context, CheckoutActivity::class.java)
        )
    }

    /**
     * subtotalPrice and cartPriceTotal both show total, while cartPriceItems shows subTotal. The
     * gift card field is then cleared.
     */
    override fun setCartData(cartResponse: Cart) {
        requireView().findViewById<TextView>(R.id.cartPriceNumOfItems)
            .text = getString(R.string.items_count, cartResponse.totalItems)
        requireView().findViewById<TextView>(R.id.subtotalPrice).text =
            Utils.getCurrency(cartResponse.total)
        requireView().findViewById<TextView>(R.id.cartPriceItems).text =
            Utils.getCurrency(cartResponse.subTotal)
        requireView().findViewById<TextView>(R.id.cartPriceTotal).text =
            Utils.getCurrency(cartResponse.total)
        requireView().findViewById<TextView>(R.id.giftTotal).text =
            Utils.getCurrency(cartResponse.cartDiscount)
        requireView().findViewById<TextView>(R.id.cartPriceTax).text =
            Utils.getCurrency(cartResponse.tax)
        requireView().findViewById<EditText>(R.id.giftCardNumber).setText(null as CharSequence?)
    }

    /**
     * With no coupon the entry row is shown and the discount row hidden; with a coupon it is the
     * other way round. The coupon field is cleared in both cases.
     */
    override fun setCouponData(couponModel: ConditionsItem?, subTotal: Double) {
        requireView().findViewById<RelativeLayout>(R.id.discountLayout).visibility =
            if (couponModel == null) View.GONE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.enterCouponLayout).visibility =
            if (couponModel == null) View.VISIBLE else View.GONE
        requireView().findViewById<EditText>(R.id.coupon).setText(null as CharSequence?)
        if (couponModel != null) {
            val productNames = StringBuilder()
            val productList = couponModel.attributes.productList
            // Joins product names with a comma and no space, so A, B, C become "A,B,C". An empty
            // list gives an empty string.
            for (index in productList.indices) {
                productNames.append(productList[index].name)
                if (index != productList.lastIndex) {
                    productNames.append(",")
                }
            }
            // typeId 2 shows value as currency. Other types show abs(value * 100) / subTotal, so
            // value 5 with subTotal 50 gives 10.0. A subTotal of 0 gives Infinity, or NaN when
            // value is also 0.
            requireView().findViewById<TextView>(R.id.discount).text = getString(
                R.string.discount,
                if (couponModel.attributes.typeId == 2) Utils.getCurrency(couponModel.value).toString() else getString(
                    R.string.percent_discount,
                    kotlin.math.abs(couponModel.value * 100) / subTotal), productNames.toString()
            )
        }
    }

    override fun moveToLineSpooling() {
        presenterOld.moveToLineSpoolingForCreate()
    }

    /**
     * The name is ignored; both overloads make the same presenter call.
     */
    override fun moveToLineSpooling(name: String) {
        presenterOld.moveToLineSpoolingForCreate()
    }

    /**
     * All three checkout entry points are enabled or disabled together.
     */
    override fun setCheckoutBtnEnable(isEnable: Boolean) {
        requireView().findViewById<Button>(R.id.btn_cart_checkout).isEnabled = isEnable
        requireView().findViewById<Button>(R.id.btn_cart_proceed).isEnabled = isEnable
        requireView().findViewById<ConstraintLayout>(R.id.btnCheckoutWithGPay).isEnabled = isEnable
    }

    @Subscribe
    fun onMessageEvent(event: Event) {
        // Posts whose data is null are ignored.
        event.data?.let { presenterOld.submitGooglePay(it) }
    }

    override fun moveToCart() {}

}
