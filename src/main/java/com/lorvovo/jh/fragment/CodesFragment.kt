/*
 * Lets the user apply or remove promo codes and gift cards on a checkout cart, with one screen
 * serving both cases depending on the "page" argument. newInstance packs a cart JSON string and
 * the page into arguments, onCreate decodes them, and onViewCreated sets the title, hint, input
 * type and buttons for that page before rendering the cart. Every add or remove call goes through
 * apiManager and returns to cartResponse, which then fetches the full checkout and re-renders
 * through setCartData. The hosting activity's IProgressBar acts as a lock so that only one request
 * runs at a time.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.GiftCardAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.component.CheckoutActivityComponent
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.CheckOutFirstStepResponse
import com.lorvovo.jh.model.ConditionsItem
import com.lorvovo.jh.utils.Event
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.Utils
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import javax.inject.Inject
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

class CodesFragment : BaseFragment() {
    /**
     * Filled by the checkout component's inject call in onCreate; while it is null, every request
     * below is skipped without notice because of the safe calls.
     */
    @set:Inject
    var apiManager: ApiManager? = null

    private var progressBar: IProgressBar? = null
    private var cart: Cart? = null
    private var page: String? = null
    /**
     * The coupon on the cart, set by setCartData on the promo page; removeCoupon does nothing
     * while it is null.
     */
    private var coupon: ConditionsItem? = null
    /**
     * Shared with giftAdapter, so any change here only shows after notifyDataSetChanged.
     */
    private val giftData = arrayListOf<ConditionsItem>()
    private val giftAdapter =
        GiftCardAdapter(data = giftData, removeCallBack = this::removeGiftCallBack)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(CheckoutActivityComponent::class.java).inject(this)
        // The cart arrives as a JSON string and is parsed only when present, so a missing key
        // leaves cart null and nothing is rendered.
        arguments?.let { args ->
            if (args.getString("cart") != null) {
                cart = Gson().fromJson(
                    args.getString("cart"), Cart::class.java
                )
            }
            page = args.getString("page")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host activity must implement IProgressBar, or the cast throws.
        progressBar = activity as IProgressBar
        requireView().findViewById<TextView>(R.id.title).text =
            if (page == "promo_page") getString(R.string.promo_codes)
            else getString(R.string.pay_with_j_cards)

        requireView().findViewById<EditText>(R.id.number).hint =
            if (page == "promo_page") getString(R.string.enter_prom_code)
            else getString(R.string.enter_a_gift_card_number)

        // Any page other than "promo_page" gets the gift-card wording and numeric input, yet the
        // gift list below appears only for exactly "gift_page".
        requireView().findViewById<EditText>(R.id.number).inputType =
            if (page == "promo_page") InputType.TYPE_CLASS_TEXT
            else InputType.TYPE_CLASS_NUMBER

        if (page == "gift_page") {
            requireView().findViewById<RecyclerView>(R.id.giftRecyclerView).apply {
                adapter = giftAdapter
                visibility = View.VISIBLE
            }
        }

        requireView().findViewById<Button>(R.id.applyBtnGift).setOnClickListener {
            if (page == "promo_page")
                addCoupon(requireView().findViewById<EditText>(R.id.number).text.toString())
            else
                addGiftCard(requireView().findViewById<EditText>(R.id.number).text.toString())
        }

        requireView().findViewById<Button>(R.id.deleteBtn).setOnClickListener {
            removeCoupon()
        }
        if (cart != null) setCartData(cart)
    }

    private fun addGiftCard(number: String) {
        // The lock check stops a second request while one is running; progressBar must already be
        // set by onViewCreated, since the !! throws on null.
        if (progressBar?.isLock()!!) return
        progressBar?.beginProgress()
        activity?.let {
            apiManager?.addGiftCard(
                it, number, ::cartResponse
            )
        }
    }

    private fun addCoupon(coupon: String) {
        if (progressBar?.isLock()!!) return
        progressBar?.beginProgress()
        activity?.let {
            apiManager?.addCoupon(
                it, coupon, ::cartResponse
            )
        }
    }

    private fun removeGiftCallBack(id: String) {
        if (progressBar?.isLock()!!) return
        progressBar?.beginProgress()
        activity?.let {
            apiManager?.removeGiftCard(it, id, ::cartResponse)
        }
    }

    private fun removeCoupon() {
        coupon?.let {
            if (progressBar?.isLock()!!) return
            progressBar?.beginProgress()
            activity?.let { context ->
                apiManager?.removeCoupon(
                    context, it.attributes.code, ::cartResponse
                )
            }
        }
    }

    private fun setCartData(cart: Cart?) {
        // Resets to the empty input state first, so a cart without a coupon hides the discount
        // box, and clearing the list keeps repeated calls from duplicating gift cards.
        giftData.clear()
        requireView().findViewById<RelativeLayout>(R.id.discountLayout).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.numberLayout).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.applyBtnGift).visibility = View.VISIBLE

        cart!!.conditions.forEach { condition ->
            when (condition.type) {
                "coupon" -> {
                    if (page == "promo_page") {
                        coupon = condition
                        requireView().findViewById<EditText>(R.id.number).text = null
                        requireView().findViewById<RelativeLayout>(R.id.discountLayout).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextInputLayout>(R.id.numberLayout).visibility =
                            View.GONE
                        requireView().findViewById<Button>(R.id.applyBtnGift).visibility =
                            View.GONE
                        if (coupon != null) {
                            // Joins the coupon's product names with commas, e.g. names A and B
                            // give "A,B"; an empty list gives indices 0..-1 and an empty string.
                            val value = StringBuilder()
                            val product = coupon?.attributes?.productList
                            val ids = product?.indices!!
                            for (i in ids.first..ids.last) {
                                value.append(product[i].name)
                                if (i != product.indices.last) value.append(",")
                            }
                            // typeId 2 shows the value as currency; any other type shows
                            // abs(value*100)/subTotal, e.g. a value of -10 on a subtotal of 50
                            // gives 20.
                            requireView().findViewById<TextView>(R.id.discount).text =
                                getString(
                                    R.string.discount,
                                    if (coupon?.attributes?.typeId == 2) Utils.getCurrency(
                                        coupon?.value!!
                                    )
                                    else getString(
                                        R.string.percent_discount,
                                        (abs(coupon?.value!! * 100) / cart.subTotal)
                                    ),
                                    value.toString()
                                )
                        }
                    }
                }
                "gift_card" -> {
                    if (page == "gift_page") {
                        giftData.add(condition)
                        requireView().findViewById<EditText>(R.id.number).text = null
                    }
                }
            }
        }

        giftAdapter.notifyDataSetChanged()
    }

    /**
     * Shared callback for all four requests; the returned cart only signals success and is not
     * rendered itself. On success a second request fetches the checkout, whose cart is rendered if
     * the view still exists, then an Event is posted on the default EventBus and the screen is
     * left with onBackPressed. A null cart only ends the progress.
     */
    private fun cartResponse(cart: Cart?) {
        progressBar?.endProgress()
        if (cart != null) {
            progressBar?.beginProgress()
            activity?.let {
                apiManager?.getCheckout(
                    it,
                    object : OnRequestListener<CheckOutFirstStepResponse> {
                        override fun onCallBack(result: CheckOutFirstStepResponse?) {
                            progressBar?.endProgress()
                            if (result != null) {
                                if (view != null) setCartData(result.cart)
                                EventBus.getDefault().post(Event())

                                activity?.onBackPressed()
                            }
                        }
                    },
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(cart: String?, page: String): CodesFragment {
            return CodesFragment().apply {
                arguments = Bundle().apply {
                    if (cart != null) putString("cart", cart)
                    putString("page", page)
                }
            }
        }
    }
}
