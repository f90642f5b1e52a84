/*
 * Drives a product page activity: it loads the product and its images, adds single items,
 * frequently bought sets or item pairs to the cart, toggles wishlist entries, fills the compare
 * slider and pickers, and handles Google Pay checkout and logout. Results come back through
 * ApiManager callbacks that update the view. Cart adds that involve a line-spooled item share
 * state across calls. The add records an id, quantity or list position, its callback runs
 * findReelNumber to fill reelNumber and the spool lists, and only then are those values packed
 * into a LineSpoolingMenuActivity intent. Compare widgets share list instances with their
 * adapters, so the call that creates an adapter must run before any call that notifies it.
 */
package com.lorvovo.jh.di.presenter

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager

import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.AdditionalProductListsActivity
import com.lorvovo.jh.activity.AuthActivity
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.EditReviewActivity
import com.lorvovo.jh.activity.LineSpoolingMenuActivity
import com.lorvovo.jh.adapters.CustomPagerAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.view.ProductPageActivityView
import com.lorvovo.jh.model.AlsoBoughtItem
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.CheckOutFirstStepResponse
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.Comment
import com.lorvovo.jh.model.CompareItem
import com.lorvovo.jh.model.FrequentlyBought
import com.lorvovo.jh.model.IHasBothMedia
import com.lorvovo.jh.model.Image
import com.lorvovo.jh.model.MultipleItems
import com.lorvovo.jh.model.ParamsItem
import com.lorvovo.jh.model.ProductImagesItem
import com.lorvovo.jh.model.ProductVariant
import com.lorvovo.jh.model.ReviewItem
import com.lorvovo.jh.model.SelectValuesItem
import com.lorvovo.jh.model.SingleProduct
import com.lorvovo.jh.model.User
import com.lorvovo.jh.model.Variant
import com.lorvovo.jh.model.VariantsItem
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.response.AppResponse
import com.lorvovo.jh.response.CheckoutResponse
import com.lorvovo.jh.ui.domain.CartInteractor
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.GlideApp
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.Logs
import com.lorvovo.jh.utils.ioToUi
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable

import javax.inject.Inject

class ProductPageActivityPresenter @Inject constructor(
    private val view: ProductPageActivityView,
    private val prefs: PrefsManager,
    private val apiManager: ApiManager,
    private val fbManager: FBManager,
    private val cartInteractor: CartInteractor,
    private val realmManager: RealmManager
) : IProductPageActivityPresenter {
    /**
     * The view is cast to BaseActivity, Activity, Context and IProgressBar here and below, so the
     * injected view must be all of these or construction fails with a ClassCastException.
     */
    private val activty: BaseActivity = view as BaseActivity
    private var compositeDisposable = CompositeDisposable()
    private val activity: Activity = view as Activity
    private val context: Context = view as Context
    private var adapter: CustomPagerAdapter? = null
    private var progressBar: IProgressBar = (view as BaseActivity) as IProgressBar
    private var user: User? = null

    private val bundle = Bundle()

    /**
     * A new container is needed after dispose(): RxJava disposes anything added to an already
     * disposed CompositeDisposable at once, so clearCart would otherwise never complete.
     */
    override fun init() {
        compositeDisposable = CompositeDisposable()
    }

    override fun dispose() {
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }


    /**
     * Progress started here is ended by checkoutCallBack, which also handles the null result.
     */
    override fun submitGooglePay(token: String) {
        progressBar.beginProgress()
        apiManager.submitGooglePay(context, token, checkoutCallBack)
    }

    /**
     * Starts the image request first, then stores the passed list and adapter; a null images
     * argument throws at the !! below.
     */
    override fun refreshImages(
        productId: Int?,
        variantId: Int?,
        combinationId: Int?,
        images: ArrayList<IHasBothMedia>?,
        adapter: CustomPagerAdapter
    ) {
        apiManager.getImages(activity, productId, variantId, combinationId, ::imagesCallBack)
        this.images = images!!
        this.adapter = adapter
    }

    /**
     * The cast succeeds only if the list the API passes is really an ArrayList; the same data is
     * then handed to the view.
     */
    private fun imagesCallBack(data: List<ProductImagesItem>) {
        images = data as ArrayList<IHasBothMedia>
        view.updateImages(data)
    }

    /**
     * Rebuilds bothSaleItems from the given ids, one entry of quantity 1 per id, so
     * bothItemsCallBack can match cart items against exactly this pair.
     */
    override fun addBothItemsToCart(items: ArrayList<String>
                                   ) {
        bothSaleItems.clear()

        for (i in items) {
            val count = 1
            bothSaleItems.add(MultipleItems.InnerItems(count, i))


        }
        val correctBody = MultipleItems(items = bothSaleItems)
        apiManager.addMultipleItemsToCart(
            context = context,
            items = correctBody,
            callBack = ::bothItemsCallBack
        )

    }

    private fun bothItemsCallBack(response: Cart?) {
        if (response == null) return

        // The badge shows the count cached in prefs, not a count taken from the response.
        view.setCartBadge(getCartCount().toString())
        for (cartItem in response.items){
            // Only the first item of the pair that needs line spooling is handled. The loop returns
            // after it, so the go-to-cart dialog is skipped when such an item exists.
            if (cartItem.attributes.isNeedLineSpool && bothSaleItems.any { it.id.toString() == cartItem.id }) {
                view.setLineSpoolingFromFreqBought(true)
                Log.d("TAG1", " view.setLineSpoolingFromFreqBought(true)")
                freqProdWithLineSpool = cartItem.name
                Log.d("TAG1", " freqProdWithLineSpool")
                freqProdWithLineSpoolimgPath = cartItem.image
                Log.d("TAG1", " freqProdWithLineSpoolimgPath")
                // Position 0 is set only so the frequently bought state is not left at -1;
                // moveToLineSpooling takes its id from lineSpoolingId, which is set below.
                selectedPosInFrequentlyBoughtList = 0
                Log.d("TAG1", " selectedPosInFrequentlyBoughtList " + cartItem.id)
                Log.d("TAG1", " bothSaleItems " + bothSaleItems)
                // Each item of the pair is added with a quantity of 1.
                reelNumber = findReelNumber(response, cartItem.id, 1)
                // moveToLineSpooling prefers this id over the mItems entry and clears it after
                // use, so the next frequently bought flow falls back to mItems.
                lineSpoolingId = cartItem.id
                Log.d("TAG1", " reelNumber " + reelNumber)
                view.showLineSpoolingDialog(freqProdWithLineSpool)

                return
            }
        }
        // Reached only when no item of the pair needs line spooling.
        view.showGoToCartDialog()



    }

    /**
     * Builds mItems with quantity 1 for each selected combination. If several need line spooling,
     * the last one visited in the map's iteration order wins. Its index is mItems.size - 1 at the
     * time it was added; for example, the third entry added gets index 2. A null combinationMain
     * throws at the !!.
     */
    override fun addMultipleItemsToCart(items: HashMap<Int, FrequentlyBought>) {
        mItems.clear()
        var lineSpoolSelected = false
        items.forEach {
            val count = 1
            mItems.add(MultipleItems.InnerItems(count, items[it.key]?.combinationMain!!.id))
            if (items[it.key]?.combinationMain!!.isNeedLineSpool) {
                freqProdWithLineSpool = items[it.key]?.combinationMain!!.searchCombination
                freqProdWithLineSpoolimgPath = items[it.key]?.combinationMain!!.image.imgPath
                selectedPosInFrequentlyBoughtList = mItems.size - 1
                lineSpoolSelected = true
            }
        }
        // The view flag set here is what multiItemsCallback and moveToLineSpooling check later, so
        // it must be set before the request is sent.
        view.setLineSpoolingFromFreqBought(lineSpoolSelected)
        addMultipleItemsToCart()


    }

    /**
     * Sends whatever mItems currently holds, as filled by the overload above.
     */
    override fun addMultipleItemsToCart() {
        apiManager.addMultipleItemsToCart(context = context,
            items = MultipleItems(items = mItems),
            callBack = ::multiItemsCallback)

    }

    /**
     * A null cart means the request failed, so neither the badge nor any dialog is touched.
     */
    private fun multiItemsCallback(response: Cart?) {
        if (response == null)
            return

        view.setCartBadge(getCartCount().toString())

        if (view.isLineSpoolingFromFreqBought() != true)
            view.showGoToCartDialog()
        else {
            // The id is the selected frequently bought item, which is added with a quantity of 1.
            reelNumber = findReelNumber(response, mItems[selectedPosInFrequentlyBoughtList].id.toString(), 1)
            view.showLineSpoolingDialog(freqProdWithLineSpool)
        }

    }

    //Find line spooling numbers (empty/full)
    fun findReelNumber(cartResponse: Cart, id: String, qty: Int): Int {
        // Clears both spool lists, then scans the cart for the item whose id matches. Each
        // lineSpoolsMap key goes to emptySpooling when its value is null and to filledSpooling
        // otherwise. The result is map size - qty + 1: with 5 entries and qty 2 it returns 4. If
        // no item matches, it returns 0 with both lists left empty. The return inside forEach is a
        // non-local return from this function, since forEach is inline.
        var reelNumber = 0
        emptySpooling.clear()
        filledSpooling.clear()
        cartResponse.items?.forEach { cartItem ->
            Log.d("TAG1", "id??? " + id)
            if (cartItem.id == id.toString()) {
                cartItem.attributes.lineSpoolsMap!!.forEach() { lineSpoolPair ->
                    if (cartItem.attributes.lineSpoolsMap!!.get(lineSpoolPair.key) == null)
                        emptySpooling.add(lineSpoolPair.key)
                    else
                        filledSpooling.add(lineSpoolPair.key)
                }
                reelNumber = cartItem.attributes.lineSpoolsMap!!.size - qty + 1
                return reelNumber
            }
        }
        return reelNumber
    }

    /**
     * Does nothing unless the view flag from the frequently bought or pair flow is set. It reads
     * the name, image, reel number and spool lists left by the last callback.
     */
    override fun moveToLineSpooling() {
        if (view.isLineSpoolingFromFreqBought()){
        val intent = Intent(context, LineSpoolingMenuActivity::class.java)
        intent.putExtra("item",freqProdWithLineSpool)
        intent.putExtra("img",freqProdWithLineSpoolimgPath)
        intent.putExtra("reel_number", reelNumber)
        intent.putExtra("empty_real_numb_array", emptySpooling as Serializable)
        intent.putExtra("filled_real_numb_array", filledSpooling as Serializable)
        // With no lineSpoolingId and selectedPosInFrequentlyBoughtList still -1, this index lookup
        // throws, so one of the two add flows must have run first.
        intent.putExtra("id", lineSpoolingId ?: mItems[selectedPosInFrequentlyBoughtList].id.toString())
        lineSpoolingId = null
        // One line per item, matching the quantity of 1 used for each frequently bought or pair
        // entry.
        intent.putExtra("countOfLines", 1)
        context.startActivity(intent)}
    }

    /**
     * Written only by findReelNumber callers and read when an intent to LineSpoolingMenuActivity
     * is built.
     */
    private var reelNumber = 0


    /**
     * A null list gives an empty adapter instead of a crash.
     */
    override fun bindVariantSpinner(variants: List<Variant>?): ArrayAdapter<Variant> {
        return ArrayAdapter(
            context,
            R.layout.product_spinner_item,
            variants ?: emptyList()
        )
    }

    override fun bindSizeSpinner(param: ParamsItem): ArrayAdapter<SelectValuesItem> {
        return ArrayAdapter(
            context,
            R.layout.product_spinner_item,
            param.selectValues ?: emptyList()
        )
    }

    /**
     * The combination id is taken after the first '=', e.g. "comb=42" becomes "42". A string
     * without '=' is passed whole, as that is what substringAfter returns by default. The id is
     * kept in url for the variant match in the callback.
     */
    override fun getProduct(id: String, combId: String?) {
        progressBar.beginProgress(true)
        apiManager.getProduct(
            context, id, combId?.substringAfter("="),
            ::getProductCallback
        )
        url = id

    }

    private var url: String? = null
    private fun getProductCallback(product: SingleProduct?) {

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product?.product!!.variantMain!!.searchVariant)
        val firebaseAnalytics = App().firebaseAnalytics
                        firebaseAnalytics!!.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        try {
            // Picks the variant whose url equals the id passed to getProduct and copies its
            // combination into variantMain, so the page shows the combination the request named
            // rather than the default one.
            currentProduct = product
            currentProduct!!.product.variants.forEach { variants ->
                if (variants.url == url) {
                    currentProduct!!.product.variantMain?.combinationMain = variants.combinationMain
                }
            }
            // This flag decides whether addToWishlist adds or removes.
            favorited = currentProduct?.product?.variantMain!!.combinationMain?.wishlist != null
            view.update(currentProduct)

            progressBar.endProgress()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The list must be Serializable at runtime for the cast to succeed; the "listtype" extra tells
     * the target activity which extra to read.
     */
    override fun showAllAlsoBought(alsoBoughtList: List<AlsoBoughtItem>) {
        val intent = Intent(context, AdditionalProductListsActivity::class.java)
        intent.putExtra("alsoboughtlist", alsoBoughtList as Serializable)
        intent.putExtra("listtype","alsobought")
        context.startActivity(intent)
    }
    override fun showAllReviews(reviewsList: List<ReviewItem>) {
        val intent = Intent(context, AdditionalProductListsActivity::class.java)
        intent.putExtra("reviewlist",reviewsList as Serializable)
        intent.putExtra("listtype","reviews")
        context.startActivity(intent)
    }

    /**
     * On success, cartResponse(null, true) ends progress and refreshes the badge without showing a
     * dialog, because the cart is null. On error only progress is ended. The subscription is held
     * in compositeDisposable so dispose() cancels it.
     */
    override fun clearCart() {
        progressBar.beginProgress()
        compositeDisposable.add(
            cartInteractor.cleatCart().ioToUi()
                .subscribe(
                    {
                        cartResponse(null, true)
                        view.cartCleared()
                    },
                    { progressBar.endProgress() }
                )
        )
    }


    override fun addToCart(
        id: String,
        quantity: Int,
        needToShowLineSpooling: Boolean,
        isGooglePayBtnClick: Boolean
    ) {
        progressBar.beginProgress()
        // id and quantity are stored for moveToLineSpool, whose callback signature carries only
        // the cart.
        this.id = id
        this.quantity = quantity
        // Both requests send idSaleProducts as null. They differ only in which callback handles the
        // cart.
        if (!needToShowLineSpooling) {
            apiManager.addToCart(
                context = context,
                id = id,
                qty = quantity,
                idSaleProducts = null,
                callBack = { cartResponse(it, isGooglePayBtnClick) })

        } else
            apiManager.addToCart(
                context = context,
                id = id,
                qty = quantity,
                idSaleProducts = null,
                callBack = ::moveToLineSpool
            )
    }

    /**
     * Progress and badge are updated even on a null cart; only a non-null cart shows a dialog, and
     * the Google Pay flag chooses which one.
     */
    private fun cartResponse(cartResponse: Cart?, isGooglePayBtnClick: Boolean) {
        progressBar.endProgress()
        view.setCartBadge(getCartCount().toString())
        if (cartResponse != null) {

            if (isGooglePayBtnClick) view.showGooglePayDialog()
            else view.showGoToCartDialog()
        }

    }

    /**
     * Uses the id and quantity stored by addToCart. For example, quantity 3 with 10 spool entries
     * gives reel 8. The dialog gets a null name, unlike the frequently bought path.
     */
    private fun moveToLineSpool(cartResponse: Cart?) {
        progressBar.endProgress()
        if (cartResponse != null) {
            reelNumber = findReelNumber(cartResponse, id = id!!, qty = quantity)
            view.showLineSpoolingDialog(null)
        }
    }


    /**
     * Sends no request; it only starts the spooling screen, so it depends on the reelNumber and
     * spool lists from the last findReelNumber call.
     */
    override fun addToCartAndMoveToLineSpooling(
        id: String,
        quantity: Int,
        productName: String,
        productImg: String
    ) {

        val intent = Intent(context, LineSpoolingMenuActivity::class.java)
        intent.putExtra("item", productName)
        intent.putExtra("img", productImg)
        intent.putExtra("id", id)
        intent.putExtra("empty_real_numb_array", emptySpooling as Serializable)
        intent.putExtra("filled_real_numb_array", filledSpooling as Serializable)
        intent.putExtra("reel_number", reelNumber)
        intent.putExtra("countOfLines", quantity)
        context.startActivity(intent)

    }

    /**
     * Logged-in users get EditReviewActivity for a result with request code 124, and the variant
     * id may be null. Others get a sign-in dialog whose OK calls relogin.
     */
    override fun addReview(currentVariantId: Int?) {
        if (isUserLogged()) {
            val c = (view as Activity)
            c.startActivityForResult(
                Intent(c, EditReviewActivity::class.java)
                    .putExtra(
                        "variant_id",
                        currentVariantId as Serializable?
                    )
                    .putExtra(
                        "is_new_review",
                        true
                    ),
                124
            )

        } else {
            val context = context
            DialogUtil(
                context, R.string.please_signin, R.string.please_sign_review,
                R.string.ok, R.string.cancel
            ).show(object : DialogUtil.DialogPositiveCallback {
                override fun onAgree() {
                    apiManager.relogin(context)
                }

            })

        }

    }

    /**
     * Set on every addToWishlist call before any request, and relabelled by both wishlist
     * callbacks.
     */
    lateinit var buttonAddToWishlist: Button

    /**
     * Toggles on the favorited flag: it adds every combination id, or removes only the first
     * item's id. An empty list therefore throws on removal. Logged-out users who accept the dialog
     * have prefs and the stored User wiped before AuthActivity opens.
     */
    fun addToWishlist(items: ArrayList<Combination>, buttonAddToWishlist: Button) {
        this.buttonAddToWishlist = buttonAddToWishlist
        if (isUserLogged()) {
            if (!favorited) {
                val t = arrayListOf<Int>()
                items.forEach { t.add(it.id!!.toInt()) }
                apiManager.addToWishList(
                    context = context,
                    items = hashMapOf("combination_ids" to t),
                    callBack = ::addedToWishlist
                )


            } else {
                apiManager.removeFromWishlist(
                    context,
                    items[0].id.toString(),
                    ::onDeleteFromWishlist
                )
            }
        } else {
            DialogUtil(
                context, R.string.please_signin, R.string.please_sign_wishlist,
                R.string.ok, R.string.cancel
            ).show(object : DialogUtil.DialogPositiveCallback {
                override fun onAgree() {
                    prefs.open().clear().close()

                    realmManager.delete(User::class.java)

                    activity.startActivity(
                        Intent(
                            context,
                            AuthActivity::class.java
                        )
                    )
                }

            })
            //вызов алерта
        }
    }

    /**
     * The response body is ignored; any callback means success here.
     */
    private fun onDeleteFromWishlist(response: AppResponse) {
        Toast.makeText(
            context,
            context.getString(R.string.removed_from_wishlist),
            Toast.LENGTH_LONG
        ).show()
        buttonAddToWishlist.setText(R.string.add_to_wish_list)
        favorited = false

    }

    private var wishlistButton: MenuItem? = null
    /**
     * Flips the button text and favorited so the next addToWishlist call removes.
     */
    private fun addedToWishlist(response: AppResponse) {
        Toast.makeText(
            context,
            context.getString(R.string.added_to_wishlist),
            Toast.LENGTH_LONG
        ).show()
        buttonAddToWishlist.setText(R.string.remove_from_wish_list)
        favorited = true

    }

    /**
     * Always adds and never removes; favorited and the button are left unchanged, so the main
     * product's toggle is unaffected.
     */
    override fun freqAddToWishlist(items: HashMap<Int, FrequentlyBought>) {
        if (isUserLogged()) {
                val t = arrayListOf<Int>()
                items.forEach { t.add(it.value.combinationMain!!.id) }
                apiManager.addToWishList(
                    context = context,
                    items = hashMapOf("combination_ids" to t),
                    callBack = ::freqAddedToWishlist
                )

        } else {
            val context = context
            DialogUtil(
                context, R.string.please_signin, R.string.please_sign_wishlist,
                R.string.ok, R.string.cancel
            ).show(object : DialogUtil.DialogPositiveCallback {
                override fun onAgree() {
                    prefs.open().clear().close()

                    realmManager.delete(User::class.java)

                    activity.startActivity(
                        Intent(
                            context,
                            AuthActivity::class.java
                        )
                    )
                }

            })
            //вызов алерта
        }
    }

    private fun freqAddedToWishlist(response: AppResponse) {
        Toast.makeText(
            context,
            context.getText(R.string.added_to_wishlist),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun cartResponseForMoveToLineSpooling(cartResponse: Cart?) {
        progressBar.endProgress()
    }

    /**
     * Returns the index of the first variant whose name matches, else 0. For example,
     * ["S","M","L"] with "M" gives 1, and "XL" gives 0. A null list throws.
     */
    override fun findDefaultModel(variant: String, variants: ArrayList<Variant>?): Int {
        if (variants!!.isNotEmpty()) {
            variants.forEachIndexed { index, element -> if (element.variant == variant) return index }
        }
        return 0
    }

    /**
     * The values are 1 to 10, so spinner position p stands for quantity p + 1.
     */
    override fun initQuantitySpinner(spinner: Spinner) {
        val adapter = ArrayAdapter(
            context,
            R.layout.product_spinner_item, (1..10).toList()
        )
        spinner.adapter = adapter

    }

    /**
     * Login is judged by a non-zero stored user id, the same test as isLogged; isAuthorized checks
     * the token instead.
     */
    override fun isUserLogged(): Boolean {
        return prefs.userId != 0
    }


    /**
     * Created by setSlider, so setPagerItem must not run before it.
     */
    private lateinit var mCustomPagerAdapter: CustomPagerAdapter

    /**
     * Rebuilds the slider list, using the compared variant's image at imagePos and each item's
     * main image elsewhere. For example, items A, B, C with imagePos 1 give [A, variant, C]. It
     * then notifies the adapter that setSlider built over this list.
     */
    override fun setPagerItem(imagePos: Int, textViewCompareProductPrice: TextView?, compareVariant: VariantsItem, items: List<CompareItem>) {
        imagesForSlider.clear()
        for ((pos, value) in items.withIndex())
            if (pos == imagePos) {
                imagesForSlider.add(
                    Image(
                        imgPath = compareVariant.combinationMain.image.imgPath
                    )
                )
            } else imagesForSlider.add(value.variantMain.combinationMain.image)

        mCustomPagerAdapter.notifyDataSetChanged()
        textViewCompareProductPrice?.text = context.resources.getString(R.string.dollar_price, compareVariant.combinationMain.price)
    }


    /**
     * Replaces the shared list in place so adapter1 sees the new variants; adapter1 must already
     * exist from setCompareItemData. The checked position resets to 0 so the dialog preselects the
     * first variant.
     */
    override fun setCompareItemSpinnerAdapterNewValue(item: CompareItem, spinnerComparedItem: TextView) {
        currentCompareVariants.clear()
        currentCompareVariants.addAll(item.variants!!)
        adapter1.notifyDataSetChanged()
        compareItemCheckedPos = 0
        spinnerComparedItem.text = item.variantMain.variant.toString()
    }

    override fun setCompareItemData(textViewCompareProductName: TextView?, textViewCompareProductPrice: TextView?, compareItem: CompareItem) {
        textViewCompareProductName?.text = compareItem.name

        textViewCompareProductPrice?.text = context.resources.getString(
            R.string.dollar_price,
            compareItem.variantMain.combinationMain.price
        )
        // This adapter is what openCompareItemPopup shows, so this method must run before that
        // popup opens.
        adapter1 = ArrayAdapter(
            context,
            android.R.layout.select_dialog_singlechoice,
            currentCompareVariants
        )
    }


    private lateinit var comparedItemSpinnerAdapter: ArrayAdapter<VariantsItem>
    /**
     * Shared by adapter1 and comparedItemSpinnerAdapter; its contents change in place rather than
     * by swapping the list.
     */
    private var currentCompareVariants: ArrayList<VariantsItem> = arrayListOf()
    private lateinit var adapter1: ArrayAdapter<VariantsItem>
    /**
     * Remembered between dialog openings so each popup preselects the last choice.
     */
    private var compareItemCheckedPos = 0
    private var thisItemCheckedPos = 0

    private var currentProduct: SingleProduct? = null
    private var thisVariants: ArrayList<VariantsItem> = arrayListOf()
    /**
     * Appends without clearing, so a second call adds the variants again;
     * setCompareItemSpinnerAdapterNewValue is the one that replaces them.
     */
    override fun bindCompareItemAdapter(item: CompareItem): SpinnerAdapter {
        currentCompareVariants.addAll(item.variants!!)
        val adapter1 = ArrayAdapter(context, R.layout.product_spinner_item, currentCompareVariants)
        comparedItemSpinnerAdapter = adapter1
        return comparedItemSpinnerAdapter
    }

    /**
     * Refills thisVariants, the same list bindThisItemAdapter wrapped, so the choice index maps
     * onto these variants.
     */
    override fun openThisItemPopup(item: CompareItem) {
        thisVariants.clear()
        thisVariants.addAll(item.variants!!)

        val adapter1 = ArrayAdapter(
            context,
            android.R.layout.select_dialog_singlechoice,
            thisVariants
        )
        val builder = AlertDialog.Builder(context)

        // Set the dialog title
        builder.setTitle("Choose a model")

            // Single-choice list of this item's variants, preselecting the last choice
            .setSingleChoiceItems(adapter1, thisItemCheckedPos,
                DialogInterface.OnClickListener { dialog, which ->
                    thisItemCheckedPos = which
                    // The view receives the variant itself, not its index.
                    view.setThisItemText(thisVariants[which])

                    dialog.dismiss()
                })

        // Create the dialog object and show it
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Uses adapter1 and currentCompareVariants, so setCompareItemData must have run first.
     */
    override fun openCompareItemPopup(item: CompareItem) {


        val builder = AlertDialog.Builder(context)

        // Set the dialog title
        builder.setTitle("Choose a model")

            // Single-choice list of the compared item's variants, preselecting the last choice
            .setSingleChoiceItems(adapter1, compareItemCheckedPos,
                DialogInterface.OnClickListener { dialog, which ->
                    compareItemCheckedPos = which
                    view.setCompareItemText(currentCompareVariants[which])

                    dialog.dismiss()
                })

        // Create the dialog object and show it
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The item argument is not read; the adapter wraps thisVariants, which openThisItemPopup
     * fills.
     */
    override fun bindThisItemAdapter(item: CompareItem): SpinnerAdapter {
        thisItemSpinnerAdapter = ArrayAdapter(context, R.layout.product_spinner_item, thisVariants)
        return thisItemSpinnerAdapter
    }


    private lateinit var thisItemSpinnerAdapter: ArrayAdapter<VariantsItem>
    /**
     * The image view must be non-null or the !! throws; the text views may be null.
     */
    override fun setThisItemData(textViewThisProductName: TextView?, textViewThisProductPrice: TextView?, imageViewThisItem: ImageView?, compareItem: CompareItem) {
        GlideApp.with(context).load(compareItem.variantMain.combinationMain.image.imgPath)
            .centerInside().into(imageViewThisItem!!)
        textViewThisProductName?.text = compareItem.name
        textViewThisProductPrice?.text = context.resources.getString(
            R.string.dollar_price,
            compareItem.variantMain.combinationMain.price
        )
    }

    override fun setThisItemData(
        textViewThisProductPrice: TextView?,
        imageViewThisItem: ImageView?,
        compareVariant: VariantsItem
    ) {
        // A variant without a combination leaves the image and price unchanged.
        if (compareVariant.combinationMain == null) return
        GlideApp.with(context).load(compareVariant.combinationMain.image.imgPath).centerInside().into(imageViewThisItem!!)
        textViewThisProductPrice?.text = context.resources.getString(R.string.dollar_price, compareVariant.combinationMain.price)

    }


    /**
     * The pager adapter is built over this list, so setPagerItem and setSlider change what the
     * pager shows.
     */
    private var imagesForSlider: ArrayList<IHasBothMedia> = arrayListOf()
    /**
     * Appends one main image per item without clearing first, then builds the pager adapter over
     * the list.
     */
    override fun setSlider(viewPager2: ViewPager, items: List<CompareItem>) {
        for ((i, item) in items.withIndex()) {
            imagesForSlider.add(item.variantMain.combinationMain.image)
        }

        mCustomPagerAdapter = CustomPagerAdapter(context, imagesForSlider)
        viewPager2.adapter = mCustomPagerAdapter
    }


    override fun isLogged() = prefs.userId != 0

    /**
     * The Firebase token is deleted only if one is stored; local data is cleared only after the
     * logout callback reports success.
     */
    override fun logout() {
        prefs.firebaseTokenId?.let { apiManager.deleteFirebaseToken(context, it.toInt()) }
        apiManager.logout(context, ::logoutCallBack)
    }

    override fun getCartCount(): Int {
        return prefs.cartCount
    }

    /**
     * A null result leaves both the stored count and the badge unchanged.
     */
    fun getUnreadComments() {
        apiManager.getUnreadComments(context, object : OnRequestListener<List<Comment>> {
            override fun onCallBack(result: List<Comment>?) {
                if (result != null) {
                    prefs.open().setMessageCount(result.size).close()
                    view.setMessageBadge(result.size.toString())
                }
            }

        })
    }

    /**
     * Returns a greeting with the user's name, or "" when there is no stored user or the name is
     * empty. It also caches the user in the user field.
     */
    override fun getUserEmail(): String {
        user = realmManager.getUser(prefs.userId)
        return if (user?.name.isNullOrEmpty()) "" else "Hello ${user?.name}!"
    }

    override fun getMessageCount(): Int {
        return prefs.messageCount
    }

    /**
     * Wipes prefs and the stored User, logs out of FBManager, then opens AuthActivity and finishes
     * this one; a failed logout does nothing.
     */
    private fun logoutCallBack(isOK: Boolean) {
        if (isOK) {
            prefs.open().clear().close()

            realmManager.delete(User::class.java)

            fbManager.logout()
            activty.startActivity(
                Intent(
                    context,
                    AuthActivity::class.java
                )
            )
            activty.finish()
        }
    }

    /**
     * A null result leaves the page as it is. On success the saved card and cart count are reset,
     * and MainActivity starts in a fresh task with the result as JSON. NEW_TASK plus CLEAR_TASK
     * drops the old back stack.
     */
    private val checkoutCallBack = object : OnRequestListener<CheckoutResponse> {
        override fun onCallBack(result: CheckoutResponse?) {
            progressBar.endProgress()
            if (result == null) return
            prefs.open().saveCheckoutCard("").setCartCount(0).close()
            context.run {
                startActivity(Intent(this@run, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("checkout_result", Gson().toJson(result)))
                activity.finish()
            }
        }
    }

    override fun isAuthorized() = prefs.token.isNullOrEmpty().not()
    override fun notifyMe(idCombination: String) {
        apiManager.notifyMe(context, idCombination, object : OnRequestListener<ProductVariant> {
            override fun onCallBack(result: ProductVariant?) {
                // The result is only logged.
                Logs.d(result?.name!!)
                Logs.d(result?.id!!.toString())
            }

        })
    }


    /**
     * sizeCallBack is called only when both the cart and its totalItems are non-null, so a failed
     * request never calls it.
     */
    override fun getCartSize(sizeCallBack: (Int) -> Unit) {
        apiManager.getCart(context, object : OnRequestListener<Cart> {
            override fun onCallBack(result: Cart?) {
                result?.totalItems?.run(sizeCallBack)
            }

        })

    }

    /**
     * Filled by addMultipleItemsToCart and indexed by selectedPosInFrequentlyBoughtList when the
     * spooling intent is built.
     */
    var mItems = arrayListOf<MultipleItems.InnerItems>()
    var bothSaleItems = arrayListOf<MultipleItems.InnerItems>()
    /**
     * -1 until a line-spooled frequently bought item is chosen.
     */
    var selectedPosInFrequentlyBoughtList = -1
    var freqProdWithLineSpool = ""
    var freqProdWithLineSpoolimgPath = ""
    private var images: ArrayList<IHasBothMedia>? = null
    private var id: String? = null
    private var favorited = false
    private var newImages: ArrayList<ProductImagesItem>? = null
    private var haveSpool = false
    private var response: CheckOutFirstStepResponse? = null

    private var quantity: Int = 1
    /**
     * Set only by the pair flow and cleared in moveToLineSpooling after one use.
     */
    private var lineSpoolingId: String? = null


    //Empty / Fill Spool arrays
    private var emptySpooling = ArrayList<Int>()
    /**
     * Both lists are cleared and refilled by each findReelNumber call and passed as Serializable
     * intent extras.
     */
    private var filledSpooling = ArrayList<Int>()

}
