/*
 * Presenter for the orders screen: it loads the user's orders into a shared list that backs an
 * OrderAdapter, and handles the adapter's callbacks for tracking a package, buying again and
 * writing a review. Buying again goes through ApiManager.addToCart, and the callback that runs
 * depends on whether the product needs line spools. Those callbacks release the isLock flag and
 * the progress bar that buyAgain set. The id stored in findId by buyAgain is what moveToLineSpool
 * later uses to pick the matching cart item.
 */
package com.lorvovo.jh.di.presenter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.EditReviewActivity
import com.lorvovo.jh.adapters.OrderAdapter
import com.lorvovo.jh.adapters.OrderProductAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.view.OrderActivityView
import com.lorvovo.jh.fragment.TrackPakageFragment
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.Order
import com.lorvovo.jh.model.OrderCombination
import com.lorvovo.jh.model.Package
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.OnItemClickListener

import javax.inject.Inject

class MyOrdersFragmentPresenter @Inject
constructor(var view: OrderActivityView, private val prefs: PrefsManager, private val apiManager: ApiManager) : IMyOrdersFragmentPresenter, OrderProductAdapter.OrderProductActionListener,
        OnItemClickListener<Package> {


    // The injected view is cast to Context, BaseActivity and IProgressBar, so it must implement
    // all three or construction fails with a ClassCastException.
    private val context: Context = view as Context
    private val activity: BaseActivity = view as BaseActivity
    private var progressBar: IProgressBar = view as IProgressBar
    private var orders: ArrayList<Order> = ArrayList()
    // The adapter holds this same orders list, so adding to the list and notifying the adapter is
    // enough to refresh the screen.
    private var adapter: OrderAdapter = OrderAdapter(orders, activity, this, this)
    // Set while an action is running so repeated taps do nothing until the callback clears it.
    private var isLock: Boolean = false
    private var filledSpooling = ArrayList<Int>()
    private var emptySpooling = ArrayList<Int>()
    lateinit var findId: String

    init {
        progressBar.endProgress()
    }

    override fun onItemClick(item: Package) {
        // Opens package tracking by replacing the current fragment with one built for the tapped
        // package.
        activity.changeFragment(TrackPakageFragment.newInstance(item), "TrackPakageFragment")
    }

    // The stub views stay visible when the result is null or empty. Results are appended, so
    // calling this again would add the orders a second time.
    override fun getOrders(textViewStub: TextView, imageStub: ImageView) {
        progressBar.beginProgress()
        apiManager.getOrders(context, object : OnRequestListener<List<Order>> {
            override fun onCallBack(result: List<Order>?) {
                progressBar.endProgress()
                result?.let {
                    if (result.isNotEmpty()) {
                        textViewStub.visibility = View.GONE
                        imageStub.visibility = View.GONE
                        orders.addAll(result)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    override fun getAdapter() = adapter

    // Stores the combination id in findId before the request because moveToLineSpool searches the
    // returned cart by that id.
    override fun buyAgain(order: OrderCombination) {
        if(isLock) return
        isLock = true
        progressBar.beginProgress(true)
        findId = order.combination.id


        // Products without line spools go through the plain add-to-cart path. The others pass the
        // whole order so moveToLineSpool can show the spool dialog for it.
        if (!order.combination.isNeedLineSpool) {
            apiManager.addToCart(context, order.combination.id, order.qty, null) {
                cartResponse(it)
            }
        } else {
            apiManager.addToCart(context, order.combination.id, order, ::moveToLineSpool)
        }

    }

    // The order is assumed non-null whenever the cart is non-null.
    private fun moveToLineSpool(cartResponse: Cart?, order: OrderCombination?) {
        isLock = false
        progressBar.endProgress()
        if (cartResponse != null) {
            view.showLineSpoolingDialog(order!!.product)
            // Both lists are cleared so slots from an earlier buy-again do not carry over.
            emptySpooling.clear()
            filledSpooling.clear()

            // Split the matching cart item's line spools into empty and filled slots
            val it =  cartResponse.items.iterator()
            var size = 0
            while (it.hasNext()) {
                val item = it.next();
                // Only the first cart item whose id matches findId is used. If none matches, size
                // stays 0 and both lists are passed empty.
                if(item.id == findId)
                {
                    size = item.attributes.lineSpoolsMap?.size!!
                  // A key with a null value counts as an empty slot, and any other key as filled.
                  // For example, {1→spool, 2→null, 3→null} gives size 3, empty [2, 3] and filled
                  // [1].
                  item.attributes.lineSpoolsMap!!.keys.forEach { id ->
                      if(item.attributes.lineSpoolsMap!!.get(id) == null) emptySpooling.add(id) else filledSpooling.add(id)
                  }
                    break
                }
            }
            view.setSpoolingInfo(order.combination.id, order.qty, size, order.product, order.imgPathFull, emptySpooling, filledSpooling )
        }
    }

    private fun cartResponse(cartResponse: Cart?) {
        isLock = false
        progressBar.endProgress()
        if (cartResponse != null) {
            view.showGoToCartDialog()
        }
    }

    // The lock is set and released in the same call, around starting EditReviewActivity with the
    // variant id under "variant_id".
    override fun writeReview(idVariant: Int) {
        if (isLock) return
        isLock = true

        val intent = Intent(context, EditReviewActivity::class.java)
        intent.putExtra("variant_id", idVariant)
        context.startActivity(intent)

        isLock = false
    }


}
