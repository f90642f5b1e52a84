/*
 * Presents a gift card product screen: one setGiftcardData overload requests the gift card product
 * through ApiManager and keeps the text and image views that the getGiftCard callback later fills.
 * The loaded product, the selected variant (currVariant) and isFavorited are shared state;
 * refreshVariant swaps the variant, while the wishlist calls and callbacks toggle isFavorited and
 * update the product's variant list. addToCart shows a dialog that either opens a message fragment
 * or posts the item to the cart, whose response starts MainActivity. Most actions need the product
 * to have loaded first, either by checking it or by dereferencing currVariant with !!.
 */
package com.lorvovo.jh.di.presenter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.view.GiftCardActivityView
import com.lorvovo.jh.fragment.GiftCardAmountFragment
import com.lorvovo.jh.fragment.GiftCardFragment
import com.lorvovo.jh.fragment.GiftCardMessageFragment
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.GiftCard
import com.lorvovo.jh.model.ProductsItem
import com.lorvovo.jh.model.SingleProduct
import com.lorvovo.jh.model.Variant
import com.lorvovo.jh.response.AppResponse
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.GlideApp
import com.lorvovo.jh.utils.Utils

class GiftCardFragmentPresenter(val view: GiftCardActivityView, val apiManager: ApiManager) :
    IGiftCardFragmentPresenter {

    /**
     * The view must be both a Context and a BaseActivity; otherwise these casts throw
     * ClassCastException when the presenter is built.
     */
    private val context: Context = (view as Context)
    private val activity: BaseActivity = view as BaseActivity
    /**
     * Assigned only in getGiftCard; openSetAmountScreen and addToWishList check isInitialized, but
     * refreshVariant and the wishlist callbacks read it directly.
     */
    internal lateinit var product: ProductsItem
    private lateinit var textViewGiftCardPrice: TextView
    private lateinit var giftCardCartDescription: TextView
    private lateinit var textViewGiftCardStatus: TextView
    private lateinit var textViewGiftCardPriceDesc: TextView
    private lateinit var imageViewGiftCard: ImageView
    val GIFT_CARD_PATH = "gift-card.html"
    private var giftCardData: GiftCard? = null
    private var currVariant: Variant? = null
    /**
     * Decides whether addToWishList adds or removes; it is recomputed on load and on variant
     * change, and flipped by the wishlist callbacks.
     */
    private var isFavorited: Boolean = false


    override fun openSetAmountScreen(giftCardFragment: GiftCardFragment, textViewGiftCardPrice: TextView) {


        if (textViewGiftCardPrice.text.toString().isNotEmpty()) {
            if (::product.isInitialized)
            {
                // substring(1) drops the first character of the displayed price, so text made of a
                // one-character prefix and "25" yields 25.0; a non-numeric remainder throws
                // NumberFormatException.
                val amount = textViewGiftCardPrice.text.toString().substring(1).toFloat()
                val newFragment =
                    GiftCardAmountFragment.newInstance(GIFT_CARD_PATH, amount)
                newFragment.setTargetFragment(giftCardFragment, 607)
                view.setTargetFragment(newFragment)
                activity.changeFragment(newFragment, "607")
            }
        }
    }

    override fun setGiftcardData(giftCardData: GiftCard?) {
        this.giftCardData = giftCardData
    }

    override fun setGiftcardData(
        textViewGiftCardPrice: TextView,
        giftCardCartDescription: TextView,
        textViewGiftCardStatus: TextView,
        textViewGiftCardPriceDesc: TextView,
        imageViewGiftCard: ImageView,
        favorited: Boolean
    ) {
        isFavorited = favorited
        apiManager.getProduct(context, GIFT_CARD_PATH, null, this::getGiftCard)
        this.textViewGiftCardPrice = textViewGiftCardPrice
        this.giftCardCartDescription = giftCardCartDescription
        this.textViewGiftCardStatus = textViewGiftCardStatus
        this.textViewGiftCardPriceDesc = textViewGiftCardPriceDesc
        this.imageViewGiftCard = imageViewGiftCard
    }


    override fun initQuantitySpinner(spinner: Spinner) {
        val arrayAdapter =
            ArrayAdapter(context, R.layout.product_spinner_item, (1..10).toList())
        spinner.adapter = arrayAdapter
    }

    override fun addToWishList(
        items: ArrayList<Combination?>,
        isStaticGiftCard: Boolean,
        isStaticFavorite: Boolean
    ) {
        // Nothing happens until the product has loaded.
        if(::product.isInitialized){
            if (isStaticGiftCard) {
                if (!isFavorited) {
                    // Only the main variant's combination id is sent; a null id throws through !!.
                    val param = hashMapOf<String, ArrayList<Int>>(
                        "combination_ids" to arrayListOf(
                            product.variantMain?.combinationMain?.id!!.toInt()
                        )
                    )
                    apiManager.addToWishList(context, param, this::addedToWishlist)
                } else {
                    apiManager.removeFromWishlist(
                        context,
                        product.variantMain?.combinationMain?.id.toString(),
                        this::onDeleteFromWishlist
                    )
                }
            } else {
                if (!isFavorited) {
                    // Sends every passed combination id; a null entry or null id throws
                    // NullPointerException.
                    val param = hashMapOf<String, ArrayList<Int>>(
                        "combination_ids" to items.map {
                            it?.id!!.toInt()
                        }.toCollection(arrayListOf())
                    )
                    apiManager.addToWishList(context, param, this::addedToWishlist)
                } else {
                    apiManager.removeFromWishlist(
                        context,
                        currVariant?.combinationMain?.id.toString(),
                        this::onDeleteFromWishlist
                    )
                }
            }
        }
    }

    /**
     * Clears the wishlist mark on variants whose variant value equals the current one, then sets
     * isFavorited to false so the next addToWishList call adds again.
     */
    private fun onDeleteFromWishlist(result: AppResponse) {
        Toast.makeText(context, "Removed from wishlist!", Toast.LENGTH_LONG).show()
        val temp = arrayListOf<Variant>()
        product.variants.forEach {
            if (it.variant == currVariant?.variant) {
                it.combinationMain?.wishlist = null
            }
            temp.add(it)
        }
        // The list is refilled with the same objects in the same order, since the marks were
        // changed in place.
        product.variants.clear()
        product.variants.addAll(temp)
        isFavorited = false
    }


    /**
     * Mirror of onDeleteFromWishlist: marks matching variants with 1 and sets isFavorited to true.
     */
    private fun addedToWishlist(result: AppResponse) {
        Toast.makeText(context, "Added to wishlist!", Toast.LENGTH_LONG).show()
        val temp = arrayListOf<Variant>()
        product.variants.forEach {
            if (it.variant == currVariant?.variant) {
                it.combinationMain?.wishlist = 1
            }
            temp.add(it)
        }
        product.variants.clear()
        product.variants.addAll(temp)
        isFavorited = true
    }

    private fun getGiftCard(result: SingleProduct?) {
        // A null result or product leaves every view and field unchanged, so product stays
        // uninitialized.
        if (result?.product != null) {
            // Favorited means the main combination has a non-null wishlist value.
            isFavorited = result.product.variantMain?.combinationMain?.wishlist!=null
            product = result.product
            currVariant = product.variantMain
            // The short price uses price.toInt(), while the description below receives the
            // unconverted price.
            textViewGiftCardPrice.text =
                context.resources.getString(
                    R.string.s,
                    result.product.variantMain?.combinationMain!!.price.toInt()
                )
            textViewGiftCardPriceDesc.text =
                context.resources.getString(
                    R.string.price_s_free_shipping,
                    result.product.variantMain?.combinationMain!!.price
                )
            textViewGiftCardStatus.text =
                result.product.variantMain?.combinationMain!!.stateCombination?.stateCombination.toString()
            giftCardCartDescription.text = Utils.fromHtml(product.overview).toString()
            GlideApp.with(context)
                .load(result.product.variantMain?.combinationMain!!.image?.imgPath)
                .placeholder(R.drawable.error_placeholder)
                .into(imageViewGiftCard)
        }
    }

    /**
     * Fills the views passed in, not the stored fields, and reads product.overview, so it requires
     * the product to have loaded.
     */
    override fun refreshVariant(
        variant: Variant?,
        textViewGiftCardPrice: TextView,
        giftCardCartDescription: TextView,
        textViewGiftCardStatus: TextView,
        textViewGiftCardPriceDesc: TextView,
        imageViewGiftCard: ImageView
    ) {
        currVariant = variant
        textViewGiftCardPrice.text =
            context.resources.getString(R.string.s, variant?.combinationMain!!.price.toInt())
        textViewGiftCardPriceDesc.text =
            context.resources.getString(R.string.price_s_free_shipping, variant.combinationMain!!.price)
        textViewGiftCardStatus.text = variant.combinationMain!!.stateCombination?.stateCombination.toString()
        giftCardCartDescription.text = Utils.fromHtml(product.overview).toString()
        GlideApp.with(context)
            .load(variant.combinationMain!!.image?.imgPath)
            .placeholder(R.drawable.error_placeholder)
            .into(imageViewGiftCard)
        // Recomputed from the newly selected variant so the next wishlist toggle matches it.
        isFavorited = currVariant?.combinationMain?.wishlist != null
    }

    override fun addToCart(quantity: Int) {
        // The positive button leads to the message screen; the negative button adds the item to
        // the cart directly.
        val dialogGiftCard = DialogUtil(
            context,
            R.string.gift_prompt_title,
            R.string.gift_prompt_text,
            R.string.add_a_message,
            R.string.proceed_to_cart
        )
        dialogGiftCard.show(object : DialogUtil.DialogPositiveCallback {
            override fun onAgree() {
                // giftCardData is replaced only when it was already set; the fragment below always
                // receives its own new GiftCard.
                if (giftCardData != null) {
                    giftCardData = GiftCard(
                        currVariant!!.combinationMain!!.id.toInt(),
                        quantity,
                        currVariant!!.combinationMain!!.price
                    )
                }
                // Built from the current variant's combination id, the chosen quantity and its
                // price; a null currVariant or combination throws.
                val giftCard = GiftCard(
                    currVariant!!.combinationMain!!.id.toInt(),
                    quantity,
                    currVariant!!.combinationMain!!.price
                )
                activity.changeFragment(
                    GiftCardMessageFragment.newInstance(giftCard),
                    "608"
                )
            }
        }, object : DialogUtil.DialogNegativeCallback {
            override fun onCancel() {
                // This combination is added to the cart together with its price
                if (currVariant!!.combinationMain!!.id == "22264") {
                    apiManager.addToCart(
                        context,
                        currVariant!!.combinationMain!!.id,
                        quantity,
                        amount = currVariant!!.combinationMain!!.price.toInt(),
                        ::cartResponse
                    )
                } else apiManager.addToCart(
                    context,
                    currVariant!!.combinationMain!!.id,
                    quantity,
                    null,
                    ::cartResponse
                )
            }

        })
    }

    /**
     * On a non-null item list, logs its size and opens MainActivity with the "openCart" extra set
     * to true.
     */
    internal fun cartResponse(cart: Cart?) {
        // Without a cart or item list the request failed; ApiManager shows the error after this returns.
        val cartItems = cart?.items ?: return
        Log.e("wowow", cartItems.size.toString())
        val intent = Intent(context, MainActivity::class.java).putExtra("openCart", true)
        // FLAG_ACTIVITY_NEW_TASK starts MainActivity as a new task rather than as an ordinary
        // activity on the current stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

}
