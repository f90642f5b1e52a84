/*
 * Shows the cart inside MainActivity and turns taps into presenter calls. onViewCreated binds and
 * starts the presenter, the view-contract overrides redraw totals, lists, coupon and badges, and
 * onDestroyView ends the presenter. Checkout and Google Pay first require a signed-in user. The
 * Google Pay result arrives over EventBus while the fragment is started and goes to
 * submitGooglePay. After payment, MainActivity is started in a fresh task with the serialized
 * result, so that it opens the success screen.
 */
package com.lorvovo.jh.ui.main.cart

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.AuthActivity
import com.lorvovo.jh.activity.CheckoutActivity
import com.lorvovo.jh.activity.LineSpoolingMenuActivity
import com.lorvovo.jh.adapters.CartDiscountedItemsAdapter
import com.lorvovo.jh.adapters.CartItemsAdapter
import com.lorvovo.jh.adapters.CombinationParamsAdapter
import com.lorvovo.jh.di.view.MainActivityView
import com.lorvovo.jh.dialog.GooglePayDialog
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.CartItem
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.ConditionsItem
import com.lorvovo.jh.model.Variant
import com.lorvovo.jh.response.CheckoutResponse
import com.lorvovo.jh.ui.base.ABaseFragment
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.Event
import com.lorvovo.jh.utils.PaymentsUtil
import com.lorvovo.jh.utils.Utils
import com.lorvovo.jh.utils.hide
import com.lorvovo.jh.utils.show
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.Serializable
import javax.inject.Inject

/**
 * The cart in MainActivity: rows with quantity, remove, save for later and line spooling,
 * discounted offers, the shipping estimate by zip code, checkout and Google Pay. Every row and
 * offer action goes to the presenter.
 */
class CartFragment : ABaseFragment(), ICartContract.View {

    /**
     * One presenter object is handed to the cart adapter four times and to the discount adapter,
     * so row and offer callbacks all reach it.
     */
    @Inject
    lateinit var presenter: ICartContract.Presenter

    override val viewResource: Int = R.layout.fragment_cart

    private lateinit var cartAdapter: CartItemsAdapter
    private lateinit var discountedAdapter: CartDiscountedItemsAdapter
    /**
     * Null until the first tap on the shipping label inflates the stub. A ViewStub can be inflated
     * only once, so later taps reuse this view.
     */
    private var shippingContainer: View? = null
    /**
     * The variant shown in the chooser. openDiscountVariantsScreenChooser sets it, the chooser
     * callbacks change its selectedCombination, and the textView83 tap sends it to
     * addToCartRequest.
     */
    private var variant: Variant? = null

    /**
     * If App.getCartComponent() returns null, nothing is injected and the presenter access in
     * onViewCreated throws.
     */
    override fun injectDependencies() = App.getCartComponent()?.inject(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is bound before init, so anything init sends back to the view has a target.
        presenter.bindView(this)
        presenter.init()
    }

    override fun onStart() {
        super.onStart()
        // The Google Pay nonce arrives as an Event from BaseActivity.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A view built again later goes through onViewCreated again and rebinds the presenter.
        presenter.end()
    }

    override fun initUI() {
        cartAdapter = CartItemsAdapter(presenter, presenter, presenter, presenter)
        discountedAdapter = CartDiscountedItemsAdapter(presenter)
        requireView().findViewById<RecyclerView>(R.id.cartItemsList).adapter = cartAdapter
        requireView().findViewById<RecyclerView>(R.id.discountedRecyclerView).apply {
            addItemDecoration(Utils.getRecyclerDivider(context, R.drawable.divider_list_common, DividerItemDecoration.VERTICAL))
            adapter = discountedAdapter
        }
        // Skipped when the fragment has no activity; PaymentsUtil then decides whether the Google
        // Pay button shows.
        activity?.let {
            PaymentsUtil.possiblyShowGooglePayButton(
                PaymentsUtil.createPaymentsClient(it),
                requireView().findViewById(R.id.btnCheckoutWithGPay)
            )
        }
        requireView().findViewById<TextView>(R.id.shippingLabel).setOnClickListener { toggleEstimate() }
        requireView().findViewById<RelativeLayout>(R.id.overlap).setOnClickListener { showParams(false) }
        // Closes the variant chooser and adds the variant it showed.
        requireView().findViewById<TextView>(R.id.textView83).setOnClickListener {
            showParams(false)
            presenter.addToCartRequest(variant)
        }
        requireView().findViewById<Button>(R.id.btn_cart_checkout).setOnClickListener { goToCheckout() }
        requireView().findViewById<Button>(R.id.btn_cart_proceed).setOnClickListener { goToCheckout() }
        requireView().findViewById<ConstraintLayout>(R.id.btnCheckoutWithGPay).setOnClickListener {
            // A guest gets the sign-in dialog instead. The payment result comes back later through
            // onMessageEvent.
            if (loginCheck()) return@setOnClickListener
            GooglePayDialog().show(parentFragmentManager, GooglePayDialog::class.java.name)
        }
    }

    private fun toggleEstimate() {
        // The ViewStub inflates once, hidden; every tap toggles the inflated container.
        if (shippingContainer == null) {
            shippingContainer = requireView().findViewById<ViewStub>(R.id.stubEstimate).inflate()
            // The zip is read at the moment of the tap and sent exactly as typed.
            shippingContainer!!.findViewById<Button>(R.id.getEstimate).setOnClickListener {
                presenter.getEstimate(shippingContainer!!.findViewById<EditText>(R.id.cart_input_zip).text.toString())
            }
        }
        // A GONE container becomes VISIBLE, and any other state, VISIBLE or INVISIBLE, becomes
        // GONE.
        shippingContainer!!.visibility = if (shippingContainer!!.visibility == View.GONE) View.VISIBLE else View.GONE
        // The end drawable follows the new state: the expand-more arrow when collapsed, the
        // expand-less arrow when open.
        requireView().findViewById<TextView>(R.id.shippingLabel).setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            if (shippingContainer!!.visibility == View.GONE) R.drawable.ic_expand_more_gray_24dp
            else R.drawable.ic_expand_less_gray_24dp,
            0
        )
    }

    private fun goToCheckout() {
        if (loginCheck()) return
        // Both checkout buttons come here. Only a signed-in user reaches getShippingAddresses.
        presenter.getShippingAddresses()
    }

    /**
     * True when a guest was asked to sign in instead.
     */
    private fun loginCheck(): Boolean {
        if (presenter.isLogged()) return false
        DialogUtil(requireActivity(), 0, R.string.you_have_to_be_signed, R.string.signIn, R.string.cancel)
            .show(object : DialogUtil.DialogPositiveCallback {
                override fun onAgree() {
                    // The new task with CLEAR_TASK removes MainActivity and this cart from the
                    // back stack. Cancel only closes the dialog.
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

    private fun showParams(isShow: Boolean) {
        // The overlay and the chooser are shown and hidden together; a tap on the overlay closes
        // both.
        requireView().findViewById<RelativeLayout>(R.id.overlap).visibility = if (isShow) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.compareLayout).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    // The combination whose params contain the given value.
    private fun isAvailable(variant: Variant, value: String): Combination? {
        // params must be non-null, or !! throws. params1 is rebuilt from params on every call.
        variant.generateParams(variant.params!!)
        variant.params1?.keys?.forEach {
            // The first key, in the map's iteration order, whose params contain the value wins.
            // For example, "Red" matches a key with ["Red", "M"]. With no match, the result is
            // null.
            if (it.params.contains(value)) return variant.params1!![it]
        }
        return null
    }

    @Subscribe
    fun onMessageEvent(event: Event) {
        // Events without data are ignored; the rest go to the presenter as the Google Pay payload.
        event.data?.let { presenter.submitGooglePay(it) }
    }

    override fun showEmptyCart() {
        // showEmptyCart and showCartView are exact opposites: one of the empty stub and the cart
        // body is shown, the other hidden.
        requireView().findViewById<View>(R.id.emptyStub).show()
        requireView().findViewById<View>(R.id.wholeCart).hide()
    }

    override fun showCartView() {
        requireView().findViewById<View>(R.id.emptyStub).hide()
        requireView().findViewById<View>(R.id.wholeCart).show()
    }

    override fun setCartData(cartResponse: Cart) {
        requireView().findViewById<TextView>(R.id.cartPriceNumOfItems).text =
            getString(R.string.items_count, cartResponse.totalItems)
        // subtotalPrice and cartPriceTotal both show total, while cartPriceItems shows subTotal
        // and giftTotal shows cartDiscount.
        requireView().findViewById<TextView>(R.id.subtotalPrice).text = Utils.getCurrency(cartResponse.total)
        requireView().findViewById<TextView>(R.id.cartPriceItems).text = Utils.getCurrency(cartResponse.subTotal)
        requireView().findViewById<TextView>(R.id.cartPriceTotal).text = Utils.getCurrency(cartResponse.total)
        requireView().findViewById<TextView>(R.id.giftTotal).text = Utils.getCurrency(cartResponse.cartDiscount)
        requireView().findViewById<TextView>(R.id.cartPriceTax).text = Utils.getCurrency(cartResponse.tax)
        // The gift card field is cleared on every cart update.
        requireView().findViewById<EditText>(R.id.giftCardNumber).setText(null as CharSequence?)
    }

    override fun setCartBadge(cartCount: String) {
        (activity as? MainActivityView)?.setCartBadge(cartCount)
    }

    override fun setCheckoutBtnEnable(isEnable: Boolean) {
        // The two checkout buttons and the Google Pay button are always enabled or disabled
        // together.
        requireView().findViewById<Button>(R.id.btn_cart_checkout).isEnabled = isEnable
        requireView().findViewById<Button>(R.id.btn_cart_proceed).isEnabled = isEnable
        requireView().findViewById<ConstraintLayout>(R.id.btnCheckoutWithGPay).isEnabled = isEnable
    }

    override fun hideDiscountedView() {
        // The list, its title and the two divider lines are always hidden or shown as one group.
        for (id in intArrayOf(R.id.discountedRecyclerView, R.id.discountedItemsListTitle, R.id.line4, R.id.line5))
            requireView().findViewById<View>(id).hide()
    }

    override fun showDiscountedView() {
        for (id in intArrayOf(R.id.discountedRecyclerView, R.id.discountedItemsListTitle, R.id.line4, R.id.line5))
            requireView().findViewById<View>(id).show()
    }

    override fun updateSalesList(itemList: List<Variant>) {
        discountedAdapter.addButch(itemList)
    }

    override fun showSignInDialog() {
        DialogUtil(requireActivity(), R.string.please_signin, R.string.please_sign_wishlist, R.string.signIn, R.string.cancel)
            .show(object : DialogUtil.DialogPositiveCallback {
                // Works only when hosted in MainActivity. Sign-in then returns to
                // MainActivity.onActivityResult, which refreshes the drawer menu.
                override fun onAgree() {
                    (activity as? MainActivity)?.signIn(requireView())
                }
            })
    }

    override fun setCouponData(coupon: ConditionsItem, subTotal: Double) {
        requireView().findViewById<RelativeLayout>(R.id.discountLayout).show()
        requireView().findViewById<LinearLayout>(R.id.enterCouponLayout).hide()
        requireView().findViewById<EditText>(R.id.coupon).setText(null as CharSequence?)
        // Product names are joined with a bare comma, for example "Reel,Line".
        val productNames = coupon.attributes.productList.joinToString(",") { it.name }
        // typeId 2 shows value as money. Any other type shows abs(value * 100) / subTotal as a
        // percent: value -5.0 with subTotal 50.0 gives 10. A subTotal of 0.0 yields Infinity or
        // NaN rather than an exception.
        requireView().findViewById<TextView>(R.id.discount).text = getString(
            R.string.discount,
            if (coupon.attributes.typeId == 2) Utils.getCurrency(coupon.value)
            else getString(R.string.percent_discount, kotlin.math.abs(coupon.value * 100) / subTotal),
            productNames
        )
    }

    override fun updateCartList(itemList: List<CartItem>) {
        cartAdapter.addButch(itemList)
    }

    override fun openLineSpoolingMenu(mainItem: CartItem) {
        // Carries only name, image and id, without the edit-mode extras of the overload below.
        startActivity(lineSpoolingIntent(mainItem))
    }

    override fun moveToLineSpooling(name: String) {
        presenter.moveToLineSpoolingForCreate()
    }

    /**
     * reel_number is one-based: adapterPosition 0 becomes 1. The lists are copied into ArrayLists
     * so they can go in as Serializable extras. lineSpoolsMap must be non-null, or !! throws.
     */
    override fun openLineSpoolingMenu(mainItem: CartItem, adapterPosition: Int, emptySpooling: List<Int>, filledSpooling: List<Int>) {
        startActivity(
            lineSpoolingIntent(mainItem)
                .putExtra("empty_real_numb_array", ArrayList(emptySpooling) as Serializable)
                .putExtra("filled_real_numb_array", ArrayList(filledSpooling) as Serializable)
                .putExtra("reel_number", adapterPosition + 1)
                .putExtra("is_edit_mode", true)
                .putExtra("countOfLines", mainItem.attributes.lineSpoolsMap!!.size)
        )
    }

    /**
     * Base extras shared by both openLineSpoolingMenu overloads.
     */
    private fun lineSpoolingIntent(mainItem: CartItem) =
        Intent(context, LineSpoolingMenuActivity::class.java)
            .putExtra("item", mainItem.name)
            .putExtra("img", mainItem.image)
            .putExtra("id", mainItem.id)

    override fun openDiscountVariantsScreenChooser(variant: Variant) {
        showParams(true)
        this.variant = variant
        // params and combinationMain.combinationParams must be non-null, or !! throws. Both
        // callbacks change the stored field this.variant, and a name with no matching combination
        // leaves the selection unchanged.
        requireView().findViewById<RecyclerView>(R.id.variants).adapter =
            CombinationParamsAdapter(
                variant.params!!,
                variant,
                variant.combinationMain!!.combinationParams!!,
                null,
                { name: String ->
                    isAvailable(variant, name)?.let { this.variant?.selectedCombination = it }
                },
                { comb: Combination, _: Variant ->
                    this.variant?.selectedCombination = comb
                },
            )
    }

    override fun startCheckOutActivity() {
        startActivity(Intent(context, CheckoutActivity::class.java))
    }

    override fun showAddedToast() {
        Toast.makeText(context, R.string.added_to_wishlist, Toast.LENGTH_LONG).show()
    }

    override fun showZipCodeError() {
        // The error is shown with an empty title.
        showDialog("", getString(R.string.zip_code_not_valid))
    }

    /**
     * The JSON goes under "checkout_result", which MainActivity.showFromIntent passes to
     * SuccessCheckoutFragment, because no openCart extra is set here.
     */
    override fun startMainActivityAfterPay(result: CheckoutResponse) {
        // A new task: Back cannot return to the paid cart.
        startActivity(
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("checkout_result", Gson().toJson(result))
        )
    }
}
