/*
 * Sets out choosing a gift card amount: preset amounts shown in a RecyclerView alongside a
 * custom-amount radio button and input field, resetting selection, loading gift cards by id into a
 * view, and validating the input before the variant is set.
 */
package com.lorvovo.jh.di.presenter

import android.widget.RadioButton

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.di.view.GiftCardAmountView
import com.lorvovo.jh.model.Variant
import com.google.android.material.textfield.TextInputLayout

interface IGiftCardAmountFragmentPresenter {
    fun setAdapter(amounts: ArrayList<Variant>, recyclerViewGiftcardAmount: RecyclerView, customAmountPrice: Float, radioButtonCustomAmountGiftCard: RadioButton, textInputLayoutGiftCardAmount: TextInputLayout)
    /**
     * Ties the custom-amount radio state to the amount input it controls.
     */
    fun setRadiobuttonState(state: Boolean, inputAmount: TextInputLayout)
    fun resetAdapterCheck()
    fun getGifCards(idStr: String, targetFragment: GiftCardAmountView)
    fun validate(textInputLayoutEditTextPass: TextInputLayout?, targetFragment: Fragment?)
    fun setVariant(targetFragment: Fragment?)
}
