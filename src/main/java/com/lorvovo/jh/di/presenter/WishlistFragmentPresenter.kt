/*
 * Loads the user's wishlist, shows it in a list or an empty-state view, and lets the user delete
 * entries or add one unit of an entry to the cart. getFavorites keeps the list and stub views,
 * then the wishlist reply builds the adapter, whose click handler shows a sold-out or sign-in
 * dialog or calls buyAgain. Products that need line spooling go through moveToLineSpool, which
 * stores reel data via setSpoolingInfo and shows the spooling dialog; that dialog's callback later
 * opens the spooling screen from the stored fields. Other products show the go-to-cart dialog,
 * which addDialogGoToCard must have supplied first.
 */
package com.lorvovo.jh.di.presenter

import com.lorvovo.jh.utils.Constants
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.AuthActivity
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.LineSpoolingMenuActivity
import com.lorvovo.jh.adapters.WishlistAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.view.WishlistActivityView
import com.lorvovo.jh.fragment.DialogGoToCart
import com.lorvovo.jh.fragment.DialogLineSpoolingFragment
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.Combinations
import com.lorvovo.jh.response.AppResponse
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.OnDeleteClickListener
import com.lorvovo.jh.utils.OnItemClickListener
import java.io.Serializable
import javax.inject.Inject

class WishlistFragmentPresenter @Inject constructor(
    var view: WishlistActivityView,
    var apiManager: ApiManager,
    var prefs: PrefsManager
) : IWishlistFragmentPresenter,
    DialogLineSpoolingFragment.MoveToCart {

    /**
     * Same list object handed to the adapter; it stays null until a non-empty wishlist arrives,
     * and deletions remove from it.
     */
    private var combinations : MutableList<Combination>? = null
    lateinit var adapter: WishlistAdapter
    /**
     * These casts run at construction, so the injected view must be a Context, a BaseActivity and
     * an IProgressBar, or creating the presenter throws ClassCastException.
     */
    private val context: Context = view as Context
    private val activity: BaseActivity = view as BaseActivity
    private var progressBar: IProgressBar = view as BaseActivity as IProgressBar
    private var quantity: Int = 0
    /**
     * Set only in setSpoolingInfo; moveToLineSpooling reads them, so calling it before a spooling
     * cart reply throws UninitializedPropertyAccessException.
     */
    private lateinit var id: String
    lateinit var findId: String
    private lateinit var productName: String
    private lateinit var productImg: String
    private var reelNumber = 1
    /**
     * Assigned in getFavorites before the wishlist request starts, so they are ready when
     * combinationsCallback runs.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var stub: ConstraintLayout



    /**
     * Shown by cartResponse after a successful non-spool add, so addDialogGoToCard must run before
     * any such click.
     */
    lateinit var dialogGoToCartFragment: DialogGoToCart
    private var dialogLineSpoolingFragment  = DialogLineSpoolingFragment()
    /**
     * Reused for each spooling click; moveToLineSpool clears and refills them.
     */
    private var filledSpooling: ArrayList<Int> = ArrayList<Int>()
    private var emptySpooling: ArrayList<Int> = ArrayList<Int>()

    init {
        // Registers this presenter for the dialog's MoveToCart callbacks.
        dialogLineSpoolingFragment.addListener(this)
    }

    override fun getFavorites(
        recyclerWishlist: RecyclerView,
        textViewWishListIsEmpty: ConstraintLayout
    ) {
        this.recyclerView = recyclerWishlist
        this.stub = textViewWishListIsEmpty
        apiManager.getWishlist(context, ::combinationsCallback)
    }

    fun onItemDeleted(response: AppResponse?) {
        adapter.notifyDataSetChanged()
        progressBar.endProgress()
    }

    /**
     * Flattens the groups in order, skipping null or empty ones: groups of 2, null and 3 items
     * give a 5-item list. A null reply or all-empty groups show the stub instead of the list.
     */
    private fun combinationsCallback(combs: java.util.ArrayList<Combinations>?) {
        val combinationsList = mutableListOf<Combination>()
        combs?.forEach { combination ->
            combination.combinations?.let {
                if (it.isNotEmpty()) {
                    combinationsList.addAll(combination.combinations)
                }
            }
        }
        if (combinationsList.isNotEmpty()) {
            stub.visibility = View.GONE
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView.layoutManager = layoutManager
            this.combinations = combinationsList
            adapter = WishlistAdapter(
                context,
                combinationsList,
                object : OnItemClickListener<Combination> {
                    override fun onItemClick(item: Combination) {
                        val stateCombination = item.stateCombination
                        if (stateCombination?.id == 4){ // product is out of stock
                            // A userId of 0 counts as signed out; signed-in users get the sold-out
                            // dialog, others are offered sign-in through AuthActivity with
                            // AUTH_REQUEST_CODE.
                            if (prefs.userId != 0)
                                DialogUtil(
                                    context,
                                    item.searchCombination,
                                    context.getString(R.string.sold_out_message)
                                ).show(null)
                            else
                                DialogUtil(
                                    activity,
                                    R.string.please_signin,
                                    R.string.to_get_notify,
                                    R.string.signIn,
                                    R.string.cancel
                                ).show(object : DialogUtil.DialogPositiveCallback {
                                    override fun onAgree() {
                                        val intent = Intent(context, AuthActivity::class.java)
                                        intent.putExtra("showAuth", 1)
                                        intent.action = "auth"
                                        activity.startActivityForResult(intent, Constants.AUTH_REQUEST_CODE)
                                    }
                                })
                        } else{
                            Log.d("TAG1", "item.variant!!.product!!.product: " + item.variant!!.product)
                            buyAgain(item)
                        }
                    }
                }, object : OnDeleteClickListener<Combination> {
                    override fun onItemDelete(item: Combination) {
                        progressBar.beginProgress(true)
                        fun onDeleted(response: AppResponse?) {
                            // The item is removed locally only once the server reply arrives, and
                            // the adapter is told of the change in onItemDeleted right after.
                            if (response != null)
                                this@WishlistFragmentPresenter.combinations?.remove(item)
                            // Removing the last entry reveals the empty-state view; progress ends
                            // in onItemDeleted whether or not the server replied.
                            if (this@WishlistFragmentPresenter.combinations?.size == 0)
                                stub.visibility = View.VISIBLE
                            onItemDeleted(response)
                        }
                        apiManager.removeFromWishlist(context, item.id, ::onDeleted)
                    }
                })
            recyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
        } else{
            stub.visibility = View.VISIBLE
        }
    }

    fun buyAgain(order: Combination) {
        progressBar.beginProgress()
        // Kept so moveToLineSpool can pick the matching line out of the cart reply.
        findId = order.id
        // Both branches add a quantity of 1; only the spooling branch passes the order on to its
        // callback.
        if (order.isNeedLineSpool){
            apiManager.addToCart(
                activity,
                order.id,
                order,
                1,
                this::moveToLineSpool
            )
        }
        else
            apiManager.addToCart(
                context,
                order.id,
                1,
                null
            ) { cartResponse(it) }

    }

    /**
     * Ends progress first so the spinner stops even when the reply is null and no dialog opens.
     */
    private fun cartResponse(cartResponse: Cart?) {
        progressBar.endProgress()
        cartResponse?.let {
            dialogGoToCartFragment.show(activity.supportFragmentManager, "dlg1")
        }
    }

    override fun addDialogGoToCard(dialogGoToCartFragment: DialogGoToCart) {
        this.dialogGoToCartFragment = dialogGoToCartFragment
    }

    override fun moveToLineSpooling() {
        addToCartAndMoveToLineSpooling(id, quantity, productName, productImg)
    }

    /**
     * Runs as the cart callback for spooling products; progress ends before the null check, so a
     * failed add only hides the spinner.
     */
    fun moveToLineSpool(cartResponse: Cart?, order: Combination?) {
        progressBar.endProgress()
        cartResponse?.let {
            showLineSpoolingDialog(order!!.variant!!.product!!.name!!)

            var reelNumbers = 0
            // Fields persist between clicks, so old slot numbers are dropped before refilling.
            emptySpooling.clear()
            filledSpooling.clear()

            // Only the first cart line whose id equals findId is used. For lineSpoolsMap {1:
            // filled, 2: null, 3: null} the result is reelNumbers 3, empty [2, 3], filled [1];
            // with no match both lists stay empty and reelNumbers stays 0.
            for (i in it.items){
                if (i.id == findId){
                    reelNumbers = i.attributes.lineSpoolsMap?.size!!
                    for (c in i.attributes.lineSpoolsMap!!.keys){
                        if (i.attributes.lineSpoolsMap!![c] == null)
                            emptySpooling.add(c)
                        else filledSpooling.add(c)
                    }
                    break
                }
            }
            // Quantity is fixed at 1, matching the single unit added in buyAgain.
            setSpoolingInfo(order.id, 1, reelNumbers,
                order.variant!!.product!!.name!!, order.image!!.imgPath, emptySpooling, filledSpooling )
        }
    }

    fun setSpoolingInfo(
        id: String,
        quantity: Int,
        reelNumber: Int,
        productName: String,
        productImg: String,
        emptySpooling: ArrayList<Int>,
        filledSpooling: ArrayList<Int>
    ) {
        this.id = id
        this.quantity = quantity
        this.productName = productName
        this.productImg = productImg
        // reelNumber is read from this field by addToCartAndMoveToLineSpooling rather than passed
        // in.
        this.reelNumber = reelNumber
        this.emptySpooling = emptySpooling
        this.filledSpooling = filledSpooling

    }

    fun showLineSpoolingDialog(lineName: String) {
        dialogLineSpoolingFragment.addProductName(lineName)
        // Uses the same "dlg1" tag as the go-to-cart dialog.
        dialogLineSpoolingFragment.show(activity.supportFragmentManager, "dlg1")
    }

    /**
     * Only the id, quantity, name and image come in as parameters; reel number and slot lists come
     * from the fields set by setSpoolingInfo.
     */
    fun addToCartAndMoveToLineSpooling(
        id: String,
        quantity: Int,
        productName: String,
        productImg: String,
    ) {
        val intent = Intent(activity, LineSpoolingMenuActivity::class.java)
        intent.putExtra("item", productName)
        intent.putExtra("img", productImg)
        intent.putExtra("id", id)
        // The quantity travels under the key "countOfLines"; keys here must match what
        // LineSpoolingMenuActivity reads.
        intent.putExtra("countOfLines", quantity)
        intent.putExtra("reel_number", reelNumber)
        // The cast selects the Serializable overload of putExtra for the ArrayList.
        intent.putExtra("empty_real_numb_array",  emptySpooling as Serializable)
        intent.putExtra("filled_real_numb_array",  filledSpooling as Serializable)
        activity.startActivity(intent)
    }

    override fun moveToCart() {
        // Reopens MainActivity with the openCart flag set.
        activity.startActivity(Intent(context, MainActivity::class.java).putExtra("openCart", true))
    }

}
