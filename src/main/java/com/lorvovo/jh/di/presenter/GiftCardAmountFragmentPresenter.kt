/*
 * Shows the gift card amount choices and sends the chosen amount back to a target fragment.
 * getGifCards loads the product and passes it to the fragment view. setAdapter then splits the
 * variants into preset amounts and one custom "Other" variant. Row clicks store curVariant through
 * onItemClick, and setVariant or validate read the typed custom amount. setAdapter must run before
 * setVariant, because it sets the lateinit radio button. When that button is checked,
 * setRadiobuttonState must also have run, because it sets the lateinit amount field.
 */
package com.lorvovo.jh.di.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.adapters.GiftcardAmountAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.view.GiftCardActivityView
import com.lorvovo.jh.di.view.GiftCardAmountView
import com.lorvovo.jh.model.ProductsItem
import com.lorvovo.jh.model.SingleProduct
import com.lorvovo.jh.model.Variant
import com.lorvovo.jh.utils.OnItemClickListener
import com.lorvovo.jh.utils.Utils
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.utility.RegexTemplate
import com.google.android.material.textfield.TextInputLayout
import com.google.common.collect.Range

class GiftCardAmountFragmentPresenter constructor(
    view: GiftCardActivityView, apiManager: ApiManager, validation: AwesomeValidation
) : IGiftCardAmountFragmentPresenter, OnItemClickListener<Variant> {
    var apiManager: ApiManager
    private val context: Context
    private val amounts: ArrayList<Variant>
    private var adapter: GiftcardAmountAdapter? = null
    private var curVariant: Variant? = null
    private lateinit var radioButtonCustomAmount: RadioButton
    /**
     * Index of the variant whose price equals the price passed to setAdapter. It stays -1 when no
     * variant matches.
     */
    private var defaultCheck = -1
    private var savedVariant: Variant? = null
    private lateinit var product: ProductsItem
    private var customVariant: Variant? = null
    var validation: AwesomeValidation
    private lateinit var textInputLayoutGiftCardAmount: TextInputLayout
    private var isChecked = false
    private lateinit var fragmentView: GiftCardAmountView
    override fun setAdapter(
        amounts: ArrayList<Variant>, giftcardAmountRecycler: RecyclerView, price: Float, radioButtonCustomAmountGiftCard: RadioButton,
        inputAmount: TextInputLayout
    ) {
        radioButtonCustomAmount = radioButtonCustomAmountGiftCard
        // If several variants match the price, the last match sets both defaultCheck and
        // savedVariant. For example, price 25 with variants 10, 25 and 50 gives defaultCheck 1.
        for ((itvar, variant) in amounts.withIndex()) {
            // When combinationMain is null, the safe call yields null and the comparison is false,
            // so that variant is never preselected.
            if (price == variant.combinationMain?.price) {
                defaultCheck = itvar
                savedVariant = variant
            }
            // The "Other" variant is the custom amount entered by the user
            if (variant.variant != "Other") {
                // this.amounts is never cleared, so each call to setAdapter appends to the
                // variants added by earlier calls.
                this.amounts.add(variant)
            } else {
                customVariant = variant
            }
        }
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        // Passing this as the listener sends row clicks to onItemClick, which records the current
        // choice.
        adapter = GiftcardAmountAdapter(
            context,
            this.amounts, this, defaultCheck, radioButtonCustomAmount, inputAmount
        )
        giftcardAmountRecycler.layoutManager = manager
        giftcardAmountRecycler.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    override fun resetAdapterCheck() {
        adapter?.reset()
    }

    override fun setRadiobuttonState(checked: Boolean, textInputLayoutGiftCardAmount: TextInputLayout) {
        this.textInputLayoutGiftCardAmount = textInputLayoutGiftCardAmount
        isChecked = checked
    }

    /**
     * Adds an inclusive 5 to 2000 range rule and a not-empty rule to the amount field. The field
     * is parsed with toFloat only after every rule passes.
     */
    override fun validate(textInputLayoutGiftCardAmount: TextInputLayout?, targetFragment: Fragment?) {
        validation.setTextInputLayoutErrorTextAppearance(R.style.ValidationSmall)
        validation.addValidation(
            textInputLayoutGiftCardAmount,
            Range.closed(5, 2000),
            context.resources.getString(R.string.amount_must_be)
        )
        validation.addValidation(
            textInputLayoutGiftCardAmount,
            RegexTemplate.NOT_EMPTY,
            context.resources.getString(R.string.amount_must_be)
        )
        if (validation.validate()) {
            customVariant?.combinationMain?.price =
                textInputLayoutGiftCardAmount?.editText?.text.toString().toFloat()
            curVariant = customVariant
            // On success the activity goes back, and curVariant now holds the custom variant with
            // its new price.
            activity.onBackPressed()
        }
    }

    /**
     * The same object as view, cast to BaseActivity. It is used for hiding the keyboard and for
     * navigation.
     */
    private val activity: BaseActivity
    /**
     * Picks the result in a fixed order: a valid custom amount first, then the last clicked row,
     * then savedVariant. For example, if nothing was clicked and the custom button is off, the
     * preset matching the initial price is returned, or null if none matched.
     */
    override fun setVariant(targetFragment: Fragment?) {
        Utils.hideKeyboard(activity)
        val intent = Intent()
        if (radioButtonCustomAmount.isChecked) {
            validation.addValidation(
                textInputLayoutGiftCardAmount,
                Range.closed(5, 2000),
                context.resources.getString(R.string.amount_must_be)
            )
            validation.addValidation(
                textInputLayoutGiftCardAmount,
                RegexTemplate.NOT_EMPTY,
                context.resources.getString(R.string.amount_must_be)
            )
            // If the check fails, no result is returned, so the card keeps its earlier amount.
            if (validation.validate()) {
                this.customVariant?.combinationMain?.price =
                    textInputLayoutGiftCardAmount.editText?.text.toString().toFloat()
                this.curVariant = customVariant
            } else {
                return
            }
        }
        if (curVariant != null) {
            intent.putExtra("chosen_variant", curVariant)
        } else {
            intent.putExtra("chosen_variant", savedVariant)
        }
        // Calls the fragment's onActivityResult directly with request code 607, so targetFragment
        // must not be null.
        targetFragment!!.onActivityResult(607, Activity.RESULT_OK, intent)
    }

    override fun onItemClick(item: Variant) {
        this.curVariant = item
    }

    /**
     * The product arrives later through the getGiftCard callback, which reads fragmentView.
     */
    override fun getGifCards(id: String, fragmentView: GiftCardAmountView) {
        apiManager.getProduct(context, id, null, ::getGiftCard)
        this.fragmentView = fragmentView
    }

    private fun getGiftCard(singleProduct: SingleProduct?) {
        // A null response is ignored, so the view shows nothing new.
        if (singleProduct != null) {
            this.product = singleProduct.product
            fragmentView.showList(product)
        }
    }

    /**
     * The view must be both a Context and a BaseActivity, or the casts throw. The presenter then
     * registers itself with that view.
     */
    init {
        this.apiManager = apiManager
        this.validation = validation
        this.context = view as Context
        this.activity = view as BaseActivity
        amounts = ArrayList()
        view.getAmountPresenter(this)
    }
}
