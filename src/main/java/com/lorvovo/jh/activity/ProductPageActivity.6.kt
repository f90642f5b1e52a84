package com.lorvovo.jh.activity

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.AlsoAdapter
import com.lorvovo.jh.adapters.FeaturesAdapter
import com.lorvovo.jh.adapters.ProductScreenParamsAdapter
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.ProductPageActivityComponent
import com.lorvovo.jh.di.presenter.ProductPageActivityPresenter
import com.lorvovo.jh.di.view.ProductPageActivityView
import com.lorvovo.jh.fragment.DialogGoToCart
import com.lorvovo.jh.fragment.DialogLineSpoolingFragment
import com.lorvovo.jh.fragment.FrequentlyBoughtParamsDialog
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.SingleProduct
import com.lorvovo.jh.model.Variant
import com.lorvovo.jh.utils.Utils
import com.google.android.material.navigation.NavigationView

class ProductPageActivity : BaseActivity(),
    ProductPageActivityView,
    IHasComponent<ProductPageActivityComponent>,
    DialogLineSpoolingFragment.MoveToCart, DialogGoToCart.MoveToCart,
    AlsoAdapter.AddAlsoToCard,
    AlsoAdapter.OpenAlsoProduct, FrequentlyBoughtParamsDialog.FrequentlyBoughtOptions,NavigationView.OnNavigationItemSelectedListener {

    private lateinit var featuresAdapter: FeaturesAdapter
    private var context: Context = this
    private var selectedVariantPosition = -1
    private var combId: String? = null

    private var currentVariant: Variant? = null

    private var presenter: ProductPageActivityPresenter? = null
    private var rightCombination: Combination? = null
    private var url: String? = null

    fun switchFreqBoughtCard(v: View) {
        // Uses the spec list's visibility as the toggle state. The arrow icon and both action
        // buttons always follow that list.
        if (findViewById<RecyclerView>(R.id.recyclerViewBoughtTogetherSpecs).visibility == View.GONE) {
            findViewById<ImageView>(R.id.imageView13).setImageResource(R.drawable.ic_expand_less_gray_24dp)
            findViewById<Button>(R.id.buttonFreqBoughtAddToCart).visibility = View.VISIBLE
            findViewById<Button>(R.id.buttonFreqBoughtAddToWishlist).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerViewBoughtTogetherSpecs).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.recyclerViewBoughtTogetherSpecs).visibility = View.GONE
            findViewById<Button>(R.id.buttonFreqBoughtAddToCart).visibility = View.GONE
            findViewById<Button>(R.id.buttonFreqBoughtAddToWishlist).visibility = View.GONE
            findViewById<ImageView>(R.id.imageView13).setImageResource(R.drawable.ic_expand_more_gray_24dp)
        }
    }

    /**
     * Marks the variant whose url equals the activity's url. If several match, the last match
     * wins. The !! throws when the product or its variant list is null.
     */
    private fun selectCurrentModel(product: SingleProduct?) {
        for ((index, value) in product?.product?.variants!!.withIndex()) {
            if (value.url == url) {
                selectedVariantPosition = index
            }
        }
        // No variant matches the url, or a combination was requested: fall back to the default model
        if (selectedVariantPosition == -1 || combId != null) {

            // Falls back to the first variant. A combination id forces this path even when the url
            // matched a variant, so the position found above is discarded.
            selectedVariantPosition = 0
            setImage(rightCombination)

            initVariantAdapter(
                product!!.product!!.variants.get(selectedVariantPosition),
                rightCombination!!
            )
            if (combId != null) {
                // The default model is searched using the current variant's id, so currentVariant
                // must already be set. The !! throws when no model index is returned.
                val model =
                    presenter?.findDefaultModel(currentVariant?.variant!!, product.product!!.variants)
                product.product!!.variants.get(model!!).selected = true
                findViewById<TextView>(R.id.modelName).text = product.product!!.variants.get(model).vapName
                if (product.product!!.variants.get(model).combinationMain != null) {
                    // Copies the requested combination's params onto the model's main combination,
                    // so the second-level variants start from that selection instead of the
                    // model's own defaults.
                    product.product!!.variants.get(model).combinationMain!!.combinationParams =
                        rightCombination?.combinationParams!!
                }
                updateSecondVariants(product, model, null)
            } else {
                // With no combination requested, the product's main variant picks the default
                // model.
                var model =
                    presenter?.findDefaultModel(product.product!!.variantMain!!.variant, product.product!!.variants)
                product.product!!.variants.get(model!!).selected = true
                findViewById<TextView>(R.id.modelName).text = product.product!!.variants.get(model).vapName
                updateSecondVariants(product, model, null)
            }
        } else {
            // Position 0 shows the image without a combination. Any other position shows its own
            // main combination, which must not be null.
            if (selectedVariantPosition == 0) {
                setImage(null)
            } else {
                setImage(product!!.product!!.variants.get(selectedVariantPosition).combinationMain!!)
            }
            initVariantAdapter(
                product!!.product!!.variants.get(selectedVariantPosition),
                product.product!!.variants.get(selectedVariantPosition).combinationMain!!
            )
            product!!.product!!.variants.get(selectedVariantPosition).selected = true
            findViewById<TextView>(R.id.modelName).text = product!!.product!!.variants.get(selectedVariantPosition).vapName
            updateSecondVariants(product!!, selectedVariantPosition, null)


        }

    }

    fun clickOverlap(v: View) {
        showParams(false)
    }

    /**
     * Tapping a param in the list opens the overlay. clickOverlap closes it again.
     */
    private fun initVariantAdapter(variant: Variant, combination: Combination) {
        findViewById<RecyclerView>(R.id.variantsRecycleViewV2).adapter =
            ProductScreenParamsAdapter(variant.params, variant, combination,
                {
                    showParams(true)
                }
            )
    }

    private fun showParams(isShow: Boolean) {
        findViewById<RelativeLayout>(R.id.overlap).visibility = if (isShow) View.VISIBLE else View.GONE
        findViewById<View>(R.id.compareLayout).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun setFeaturesData(combination: Combination) {
        // The !! throws when features is null. An empty list hides the section's label and divider
        // instead of showing an empty list.
        if (combination.features!!.isNotEmpty()) {
            featuresAdapter = FeaturesAdapter(this, combination.features)
            findViewById<RecyclerView>(R.id.featuresList).adapter = featuresAdapter
        } else {
            findViewById<TextView>(R.id.featuresLabel).visibility = View.GONE
            findViewById<View>(R.id.featuresLine).visibility = View.GONE
        }
    }

    private fun setTextsByCombination(combination: Combination) {
        findViewById<TextView>(R.id.productPrice).text = Utils.getCurrency(combination.price)
        // A missing state shows as "(null)" because string templates print null.
        findViewById<TextView>(R.id.status).text = "(${combination.stateCombination?.stateCombination})"
        colorChooser(combination.stateCombination?.stateCombination)
        findViewById<TextView>(R.id.shippingDuration).text = combination.shippingDuration?.shippingDuration
        // Store-only combinations hide the cart button entirely, so the state text does not matter
        // for them.
        if (combination.isInStoreOnly) {
            findViewById<Button>(R.id.addToCart).visibility = View.GONE
        } else {
            // A state id of 4 turns the button into a stock-notification request instead of
            // add-to-cart.
            findViewById<Button>(R.id.addToCart).text = if (combination.stateCombination?.id == 4) {
                getString(R.string.notify_my_when_in_stock)
            } else {
                getString(R.string.add_to_cart)
            }
            findViewById<Button>(R.id.addToCart).visibility = View.VISIBLE
        }
    }

    private fun colorChooser(stateCombination: String?) {
        // The state is matched by its exact text, and some labels are accepted in two
        // capitalisations. An unknown or null state leaves the color and the extra line as they
        // were.
        when (stateCombination) {
            "Available" -> {
                findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(context, R.color.badgeColor))
                findViewById<TextView>(R.id.statusPlus).visibility = View.GONE
            }
            "In Stock" -> {
                findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(context, R.color.greenStockColor))
                findViewById<TextView>(R.id.statusPlus).visibility = View.GONE
            }
            "Sold Out", "Sold out" -> {
                findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(context, R.color.colorPrice))
                findViewById<TextView>(R.id.statusPlus).visibility = View.VISIBLE
                findViewById<TextView>(R.id.statusPlus).setText(R.string.please_check_back)
            }
            "Pre-Order", "Pre-order" -> {
                findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(context, R.color.preOrder))
                findViewById<TextView>(R.id.statusPlus).visibility = View.GONE
            }
            "Pre-order off", "Pre-Order off" -> {
                findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(context, R.color.preOrder))
                findViewById<TextView>(R.id.statusPlus).visibility = View.GONE
                // The text is written after setTextColor so it replaces the "(...)" label set by
                // setTextsByCombination.
                findViewById<TextView>(R.id.status).text = "Pre-order"
            }
            "Backordered" -> {
                findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(context, R.color.preOrder))
                findViewById<TextView>(R.id.statusPlus).visibility = View.GONE
            }

        }
    }
}
