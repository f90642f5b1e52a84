package com.lorvovo.jh.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.AlsoAdapter
import com.lorvovo.jh.adapters.TechSpecsAdapter
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.ProductPageActivityComponent
import com.lorvovo.jh.di.presenter.ProductPageActivityPresenter
import com.lorvovo.jh.di.view.ProductPageActivityView
import com.lorvovo.jh.fragment.DialogGoToCart
import com.lorvovo.jh.fragment.DialogLineSpoolingFragment
import com.lorvovo.jh.fragment.FrequentlyBoughtParamsDialog
import com.lorvovo.jh.model.AlsoBoughtItem
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.ReviewItem
import com.lorvovo.jh.model.SingleProduct
import com.lorvovo.jh.model.TechSpecsItem
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.Utils
import com.google.android.material.navigation.NavigationView

class ProductPageActivity: BaseActivity(), ProductPageActivityView, IHasComponent<ProductPageActivityComponent>,
    DialogLineSpoolingFragment.MoveToCart, DialogGoToCart.MoveToCart, AlsoAdapter.AddAlsoToCard, AlsoAdapter.OpenAlsoProduct,
    FrequentlyBoughtParamsDialog.FrequentlyBoughtOptions, NavigationView.OnNavigationItemSelectedListener {

    private var context: Context = this@ProductPageActivity

    private var presenter: ProductPageActivityPresenter? = null

    private lateinit var techSpecsAdapter: TechSpecsAdapter

    private var techSpecs = java.util.ArrayList<TechSpecsItem>()
    private var rightCombination: Combination? = null
    private lateinit var reviewsData: List<ReviewItem>
    private lateinit var alsoBoughtData: List<AlsoBoughtItem>
    private var currentProduct: SingleProduct? = null


    private fun setTexts(product: SingleProduct?) {

        // Throws if product or its main combination is null; callers must pass a loaded product.
        product!!.product.variantMain?.combinationMain!!.let { combination ->
            setTextsByCombination(combination)
        }
        product.product.variantMain?.combinationMain!!.let {
            // The struck-through list price appears only when a regular price exists and differs
            // from the current price; nothing here hides it again for a combination without a
            // discount.
            if (it.priceRegular != 0f && product.product.variantMain?.combinationMain!!.price != product.product.variantMain?.combinationMain!!.priceRegular) {
                findViewById<TextView>(R.id.listPrice).visibility = View.VISIBLE
                findViewById<TextView>(R.id.listPriceValue).visibility = View.VISIBLE
                findViewById<TextView>(R.id.listPriceValue).text = String.format(
                    context.getString(R.string.save_price1),
                    product.product.variantMain?.combinationMain!!.priceRegular)
                findViewById<TextView>(R.id.listPriceValue).apply {
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
        }

        // A saving of exactly 0.0 hides both the label and the value; any other amount, including
        // a negative one, is shown together with its percent.
        if (product.product.variantMain?.combinationMain!!.priceSave != 0.0) {
            findViewById<TextView>(R.id.youSave).visibility = View.VISIBLE
            findViewById<TextView>(R.id.youSaveValue).visibility = View.VISIBLE
            findViewById<TextView>(R.id.youSaveValue).text = String.format(
                context.getString(R.string.save_price),
                product.product.variantMain?.combinationMain!!.priceSave,
                product.product.variantMain?.combinationMain!!.priceSavePercent)
        } else {
            findViewById<TextView>(R.id.youSave).visibility = View.GONE
            findViewById<TextView>(R.id.youSaveValue).visibility = View.GONE
        }
        findViewById<TextView>(R.id.productNameText).text = product.product.name

        // With no reviews the label is hidden rather than showing a count of zero.
        if (product.product.countReview == 0) {
            findViewById<TextView>(R.id.ratingLabel).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.ratingLabel).text = String.format(
                getString(R.string.rating_count), product.product.countReview.toString())
        }
        // If alsoBought is null, the size passed to the format is null.
        findViewById<Button>(R.id.showAllItems).text = String.format(
            getString(R.string.all_items_btn), product.alsoBought?.size)
        findViewById<RatingBar>(R.id.productRatingBar).setIsIndicator(true)
        // A rating of 0 is treated as unrated and hides the bar.
        if (product.product.rating != 0f) {
            findViewById<RatingBar>(R.id.productRatingBar).visibility = View.VISIBLE
            findViewById<RatingBar>(R.id.productRatingBar).rating = product.product.rating
        } else {
            findViewById<RatingBar>(R.id.productRatingBar).visibility = View.GONE
        }
        // An empty overview hides the whole description block, including the toggle.
        if (product.product.overview.isEmpty()) {
            findViewById<View>(R.id.descriptionLine).visibility = View.GONE
            findViewById<TextView>(R.id.descriptionLabel).visibility = View.GONE
            findViewById<Button>(R.id.descriptionShowMore).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.productDescription).text = Utils.fromHtml(product.product.overview)
        }
        // lineCount is read right after the text is set, so it reflects the last layout pass; a
        // description of fewer than five lines hides the toggle button.
        if (findViewById<TextView>(R.id.productDescription).lineCount < 5) {
            findViewById<Button>(R.id.descriptionShowMore).visibility = View.GONE
        }
    }

    fun goToReviewsList(v: View) {
        // Throws if reviewsData has not been assigned yet, since it is lateinit.
        presenter?.showAllReviews(reviewsData)
    }

    fun goToAlsoBoughtList(v: View) {
        // Throws if alsoBoughtData has not been assigned yet, since it is lateinit.
        presenter?.showAllAlsoBought(alsoBoughtData)
    }

    fun showMore(v: View) {
        val button = findViewById<Button>(R.id.descriptionShowMore)

        // The toggle compares the shown label with the literal "Show more", while the labels are
        // set from string resources, so this only works when R.string.show_more resolves to
        // exactly that text.
        if (button.text == "Show more") {
            findViewById<TextView>(R.id.productDescription).maxLines = Int.MAX_VALUE
            findViewById<Button>(R.id.descriptionShowMore).text = getString(R.string.show_less)
        } else {
            findViewById<Button>(R.id.descriptionShowMore).text = getString(R.string.show_more)
            // Five lines matches the threshold used in setTexts to decide whether the toggle is
            // shown at all.
            findViewById<TextView>(R.id.productDescription).maxLines = 5
        }
    }


    fun showMoreSpecs(v: View) {
        val button = findViewById<Button>(R.id.techSpecsShowMore)

        // Same literal comparison as in showMore; when collapsed, the list holds at most the first
        // tech spec, and when expanded, it holds all of them.
        if (button.text == "Show more") {

            techSpecs.clear()
            techSpecs.addAll(currentProduct?.techSpecs ?: listOf())
            techSpecsAdapter.notifyDataSetChanged()

            findViewById<Button>(R.id.techSpecsShowMore).text = getString(R.string.show_less)
        } else {
            findViewById<Button>(R.id.techSpecsShowMore).text = getString(R.string.show_more)

            techSpecs.clear()
            techSpecs.addAll(currentProduct?.techSpecs?.take(1) ?: listOf())
            techSpecsAdapter.notifyDataSetChanged()
        }

    }


    fun addToCart(isGooglePayBtnClick: Boolean = false) {
        // A state id of 4 is treated as sold out: a logged-in user is subscribed for a
        // notification and nothing is added to the cart; a guest is asked to sign in instead.
        if (rightCombination!!.stateCombination!!.id == 4) {

            if (presenter?.isUserLogged()!!) {

                presenter!!.notifyMe(rightCombination!!.id)
                DialogUtil(
                    this,
                    findViewById<TextView>(R.id.productNameText).text.toString(),
                    getString(R.string.sold_out_message)
                ).show(null)

            } else {
                showSignInDialog()
            }
        } else {
            // Line spooling from the frequently-bought dialog is reset before every add.
            setLineSpoolingFromFreqBought(false)
            // The Google Pay flag is forwarded only for combinations that do not need line
            // spooling.
            if (!rightCombination!!.isNeedLineSpool) {
                presenter?.addToCart(rightCombination!!.id,
                    findViewById<AppCompatSpinner>(R.id.quantitySpinner).selectedItem as Int,
                    isGPayMode = isGooglePayBtnClick)
            } else {
                presenter?.addToCart(rightCombination!!.id,
                    findViewById<AppCompatSpinner>(R.id.quantitySpinner).selectedItem as Int,
                    needLineSpooling = true)
            }
        }
    }

    internal fun showSignInDialog() {
        DialogUtil(
            this,
            R.string.signIn,
            R.string.sign_in_to_get,
            R.string.signIn,
            R.string.cancel
        ).show(object : DialogUtil.DialogPositiveCallback {
            override fun onAgree() {
                // Request code 11 identifies the result coming back from the sign-in screen.
                startActivityForResult(Intent(this@ProductPageActivity, AuthActivity::class.java)
                    .putExtra("showAuth", 1)
                    .setAction("auth"), 11)
            }
        })
    }

    internal fun showClearBasketDialog() {
        DialogUtil(
            this,
            R.string.basket_dialog_title,
            R.string.basket_dialog_msg,
            R.string.basket_dialog_btn_title_all,
            R.string.basket_dialog_btn_title_one
        ).show(object : DialogUtil.DialogPositiveCallback {
            override fun onAgree() {
                // The positive button keeps the current cart and adds this item in Google Pay
                // mode.
                addToCart(true)
            }
        }, object : DialogUtil.DialogNegativeCallback {
            override fun onCancel() {
                // The negative button clears the cart first; cartCleared then performs the add.
                getPresenter()?.clearCart()
            }
        })
    }

    override fun cartCleared() {
        // Runs once the cart is cleared, finishing the add that showClearBasketDialog deferred,
        // again in Google Pay mode.
        addToCart(true)
    }
}
