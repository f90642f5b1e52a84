/*
 * Validates the gift card message form and sends the gift card to the cart, then returns to the
 * main screen showing the cart. getValues registers not-empty rules by layout id and copies the
 * six fields into the GiftCard. It then adds a new cart entry or updates an existing one, chosen
 * by the card's pos. isLoading blocks a second request while one is pending. cartResponse clears
 * isLoading for both request kinds.
 */
package com.lorvovo.jh.di.presenter

import android.content.Context
import android.content.Intent
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.view.GiftCardActivityView
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.GiftCard
import com.lorvovo.jh.ui.main.MainActivity
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.utility.RegexTemplate
import com.google.android.material.textfield.TextInputLayout

class GiftCardMessageFragmentPresenter constructor(
    view: GiftCardActivityView,
    var apiManager: ApiManager, var validation: AwesomeValidation
) : IGiftCardMessageFragmentPresenter {
    val context: Context
    val activity: BaseActivity
    /**
     * True from the moment a cart request is sent until cartResponse runs.
     */
    var isLoading = false
    override fun getValues(
        textInputLayoutFirstNameTo: TextInputLayout,
        textInputLayoutLastNameTo: TextInputLayout,
        textInputLayoutEmail: TextInputLayout,
        textInputLayoutFirstNameFrom: TextInputLayout,
        textInputLayoutLastNameFrom: TextInputLayout,
        textInputLayoutMessage: TextInputLayout,
        variant: GiftCard
    ) {
        // Each rule is looked up by layout id in the activity, so these layouts must be part of
        // the activity's view tree.
        validation.addValidation(
            activity,
            textInputLayoutFirstNameTo.id,
            RegexTemplate.NOT_EMPTY,
            R.string.field_is_empty
        )
        validation.addValidation(
            activity,
            textInputLayoutLastNameTo.id,
            RegexTemplate.NOT_EMPTY,
            R.string.field_is_empty
        )
        validation.addValidation(
            activity,
            textInputLayoutFirstNameFrom.id,
            RegexTemplate.NOT_EMPTY,
            R.string.field_is_empty
        )
        validation.addValidation(
            activity,
            textInputLayoutLastNameFrom.id,
            RegexTemplate.NOT_EMPTY,
            R.string.field_is_empty
        )
        validation.addValidation(
            activity,
            textInputLayoutMessage.id,
            RegexTemplate.NOT_EMPTY,
            R.string.field_is_empty
        )
        // Fields are copied only when every rule passes and no request is pending.
        if (validation.validate()) {
            if (!isLoading) {
                // The !! throws if a layout has no EditText attached.
                variant.setGiftCardToName(textInputLayoutFirstNameTo.editText!!.text.toString())
                variant.setGiftCardToSurname(textInputLayoutLastNameTo.editText!!.text.toString())
                variant.setGiftCardToEmail(textInputLayoutEmail.editText!!.text.toString())
                variant.setGiftCardFromName(textInputLayoutFirstNameFrom.editText!!.text.toString())
                variant.setGiftCardFromSurname(textInputLayoutLastNameFrom.editText!!.text.toString())
                variant.setGiftCardFromMessage(textInputLayoutMessage.editText!!.text.toString())
                // Set before the request so that repeated taps while waiting do nothing.
                isLoading = true
                // A position of -1 means the gift card is not in the cart yet
                if (variant.pos == -1) {
                    apiManager.addGiftmessageToCart(context, variant, ::cartResponse)
                } else {
                    apiManager.updateCartGiftCard(context, variant, ::cartResponse)
                }
            }
        }
    }

    /**
     * A null cart means the request failed. The flag is still reset, so the user can submit again.
     */
    private fun cartResponse(cart: Cart?) {
        isLoading = false
        if (cart != null) {
            val intent = Intent(context, MainActivity::class.java).putExtra("openCart", true)
            // With CLEAR_TOP, an existing MainActivity in the task has the activities above it
            // removed. finish then closes this screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(intent)
            activity.finish()

        }
    }

    /**
     * The view must implement both Context and BaseActivity, or the casts throw.
     */
    init {
        this.context = view as Context
        this.activity = view as BaseActivity
    }
}
