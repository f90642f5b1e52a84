/*
 * Shows one order, fetched by id, and lets the user buy its products again, track a package,
 * message about the order or write a review. onViewCreated loads the order through the injected
 * ApiManager, and updateViews fills the text fields and a package list whose adapter calls back
 * into buyAgain, writeReview and toTrack. buyAgain adds the product to the cart. Plain products
 * end in a dialog that can open the cart; products that need line spooling have their reel slots
 * read from the returned cart and stored in fields, then sent to LineSpoolingMenuActivity when the
 * spooling dialog calls moveToLineSpooling.
 */
package com.lorvovo.jh.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.EditReviewActivity
import com.lorvovo.jh.activity.LineSpoolingMenuActivity
import com.lorvovo.jh.activity.OrderActivity
import com.lorvovo.jh.adapters.OrderPackageAdapter
import com.lorvovo.jh.adapters.OrderProductAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.component.OrderActivityComponent
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.Order
import com.lorvovo.jh.model.OrderCombination
import com.lorvovo.jh.model.Package
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.IToTracking
import com.lorvovo.jh.utils.Utils
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class OrderDetailsFragment : BaseFragment(), OrderProductAdapter.OrderProductActionListener, IToTracking, DialogGoToCart.MoveToCart, DialogLineSpoolingFragment.MoveToCart {
    @set:Inject
    var apiManager: ApiManager? = null
    /**
     * Assigned only in updateViews, so progress calls made before the first updateViews are
     * skipped by the safe call.
     */
    private var progressBar: IProgressBar? = null
    /**
     * Kept on the fragment, so when the view is recreated the loaded order is shown again without
     * a new request.
     */
    private var order: Order? = null

    private var dialogGoToCartFragment = DialogGoToCart()
    private var dialogLineSpoolingFragment = DialogLineSpoolingFragment()

    /**
     * These spooling fields are filled by setSpoolingInfo from a cart response and read by
     * moveToLineSpooling; the lateinit ones throw if read before any spooling response.
     */
    private lateinit var productName: String
    private lateinit var productImg: String
    private var reelNumber = 1
    private var quantity = 0
    /**
     * Combination id of the latest buyAgain call; moveToLineSpool looks for the cart item with
     * this id.
     */
    lateinit var findId: String
    private lateinit var id_2: String

    /**
     * Full US-English month name, two-digit day, then a comma with no space before the year.
     */
    private val dateFormat = SimpleDateFormat("MMMM dd,yyyy", Locale.US);

    /**
     * Reel numbers from the cart item's lineSpoolsMap, split by whether the reel already has a
     * non-null value.
     */
    private var filledSpooling: ArrayList<Int> = ArrayList()
    private var emptySpooling: ArrayList<Int> = ArrayList()

    /**
     * Replaces the current screen with the tracking fragment for the given package.
     */
    override fun toTrack(order: Package) = (activity as BaseActivity).changeFragment(TrackPakageFragment.newInstance(order), "TrackPakageFragment")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run here, before onViewCreated uses apiManager.
        getComponent(OrderActivityComponent::class.java).inject(this)
        // Both dialogs report back to this fragment through moveToLineSpooling and moveToCart.
        dialogLineSpoolingFragment.addListener(this)
        dialogGoToCartFragment.addListener(this)
    }

    override fun moveToCart() {
        startActivity(Intent(context, MainActivity::class.java).putExtra("openCart", true))
    }

    companion object {
        @JvmStatic
        fun newInstance(orderId: Int) = OrderDetailsFragment().apply {
            arguments = Bundle().apply {
                putInt("order", orderId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_details, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests the order only the first time; the callback stores it and fills the view.
        if (order == null) {
            progressBar?.beginProgress()
            apiManager?.getOrder(activity!!, arguments?.getInt("order")!!, object : OnRequestListener<Order> {
                override fun onCallBack(t: Order?) {
                    progressBar?.endProgress()
                    order = t
                    if (t == null || view == null) return
                    updateViews()
                }
            })
            // Returns here because updateViews runs later from the callback, once the order has
            // arrived.
            return
        }
        updateViews()
    }

    private fun updateViews() {
        // The host activity must implement IProgressBar, otherwise this cast throws.
        progressBar = activity as IProgressBar
        val order = order
        view!!.findViewById<TextView>(R.id.orderPlaced).text = dateFormat.format(order?.dateCreatedOrder)
        // The id is prefixed with "000", e.g. id 42 is shown as "00042".
        view!!.findViewById<TextView>(R.id.orderNumber).text = ("000") + (order?.id)
        view!!.findViewById<TextView>(R.id.textView22).text = order?.shippingAddress?.toOrderAddress()
        view!!.findViewById<TextView>(R.id.phone).text = order?.shippingAddress?.phoneNumber
        view!!.findViewById<TextView>(R.id.textView33).text = order?.billingInfo?.cardType
        // Each X in the card mask becomes an asterisk, e.g. "XXXX1234" becomes "****1234".
        view!!.findViewById<TextView>(R.id.cardNumber).text = order?.billingInfo?.cardNumberMask?.replace("X", "*")
        view!!.findViewById<TextView>(R.id.orderStatus).text = order?.orderStatus
        // Packages and every checkout amount are asserted with !!, so an order missing any of them
        // throws here.
        view!!.findViewById<RecyclerView>(R.id.orderPackageList).adapter = OrderPackageAdapter(order?.packages!!, this, this)
        view!!.findViewById<TextView>(R.id.total).text = Utils.getCurrency(order?.checkoutInfo?.total!!)
        view!!.findViewById<TextView>(R.id.textView43).text = Utils.getCurrency(order?.checkoutInfo?.subtotal!!)
        view!!.findViewById<TextView>(R.id.textView44).text = Utils.getCurrency(order?.checkoutInfo?.shipping!!)
        view!!.findViewById<TextView>(R.id.textView48).text = Utils.getCurrency(order?.checkoutInfo?.totalBeforeTax!!)
        view!!.findViewById<TextView>(R.id.estimatedTax).text = Utils.getCurrency(order?.checkoutInfo?.tax!!)

        view!!.findViewById<Button>(R.id.sendMessage).setOnClickListener {
            // Reads the order when the button is clicked and does nothing while it is null.
            this.order?.let {
                (activity as OrderActivity).changeFragment(MessagesFragment.newInstance(it.id), "MessagesFragment")
            }
        }
    }

    override fun buyAgain(order: OrderCombination) {
        progressBar?.beginProgress()
        // Recorded before the request so that moveToLineSpool can find this product in the
        // returned cart.
        findId = order.combination.id
        // Products without line spooling get the cart dialog; the others go through
        // moveToLineSpool.
        if (!order.combination.isNeedLineSpool) {
            apiManager?.addToCart(activity!!, order.combination.id, order.qty, null) { cart: Cart? -> cartResponse(cart) }
        } else {
            apiManager?.addToCart(activity!!, order.combination.id, order, ::moveToLineSpool)
        }
    }

    private fun moveToLineSpool(cart: Cart?, combination: OrderCombination?) {
        progressBar?.endProgress()
        if (cart != null) {
            // The dialog opens first, but the fields below are set in the same call, so they are
            // ready before the dialog can call moveToLineSpooling.
            showLineSpoolingDialog(combination!!.product)
            emptySpooling.clear()
            filledSpooling.clear()
            var reelsCount = 0
            for (i in cart.items) {
                if (i.id == findId) {
                    // E.g. a map {1: spool, 2: null, 3: null} gives reelsCount 3, filled [1] and
                    // empty [2, 3].
                    reelsCount = i.attributes.lineSpoolsMap?.size!!
                    for (s in i.attributes.lineSpoolsMap!!.keys) {
                        if (i.attributes.lineSpoolsMap?.get(s) != null) {
                            filledSpooling.add(s)
                        } else {
                            emptySpooling.add(s)
                        }
                    }
                    // Only the first cart item with a matching id is used; with no match,
                    // reelsCount stays 0 and both lists stay empty.
                    break
                }
            }
            setSpoolingInfo(
                combination.combination.id,
                combination.qty,
                reelsCount,
                combination.product,
                combination.imgPathFull,
                emptySpooling,
                filledSpooling
            )
        }
    }

    private fun setSpoolingInfo(
        id2: String,
        quantity: Int,
        reelNumber: Int,
        productName: String,
        productImg: String,
        emptySpooling: ArrayList<Int>,
        filledSpooling: ArrayList<Int>
    ) {
        this.id_2 = id2
        this.quantity = quantity
        this.productName = productName
        this.productImg = productImg
        this.reelNumber = reelNumber
        // The lists passed in are these same field instances, so these two assignments leave them
        // unchanged.
        this.emptySpooling = emptySpooling
        this.filledSpooling = filledSpooling
    }

    private fun showLineSpoolingDialog(productName: String) {
        dialogLineSpoolingFragment.addProductName(productName)
        activity?.apply {
            // Uses the same "dlg1" tag as the cart dialog in cartResponse.
            dialogLineSpoolingFragment.show(supportFragmentManager, "dlg1")
        }
    }

    override fun moveToLineSpooling() {
        addToCartAndMoveToLineSpooling(
            id_2,
            quantity,
            productName,
            productImg
        )
    }

    private fun addToCartAndMoveToLineSpooling(
        id: String,
        quantity: Int,
        productName: String,
        productImg: String
    ) {
        val intent = Intent(activity, LineSpoolingMenuActivity::class.java)
        intent.putExtra("item", productName)
        intent.putExtra("img", productImg)
        intent.putExtra("id", id)
        intent.putExtra("countOfLines", quantity)
        // The reel count comes from the field set by setSpoolingInfo, not from a parameter.
        intent.putExtra("reel_number", reelNumber)
        intent.putExtra("empty_real_numb_array", emptySpooling)
        intent.putExtra("filled_real_numb_array", filledSpooling)
        startActivity(intent)
    }

    private fun cartResponse(cart: Cart?) {
        progressBar?.endProgress()
        // With a null cart, progress still ends but no dialog is shown.
        if (cart != null) {
            activity?.apply {
                dialogGoToCartFragment.show(supportFragmentManager, "dlg1")
            }
        }
    }

    /**
     * The variant id is passed to EditReviewActivity under "variant_id".
     */
    override fun writeReview(variantId: Int) {
        activity?.startActivity(
            Intent(
                context,
                EditReviewActivity::class.java
            ).apply { putExtra("variant_id", variantId) })
    }
}
