/*
 * Lets the user pick a gift card amount, either from a list of variants or by typing a custom
 * value. On create, the fragment hands the "variants" string to the injected presenter, which
 * answers through showList. showList then gives the recycler, the stored price and the
 * custom-amount controls to the presenter to build the list. The custom-amount input stays
 * disabled until its radio button is tapped.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.GiftCardActivityComponent
import com.lorvovo.jh.di.presenter.GiftCardAmountFragmentPresenter
import com.lorvovo.jh.di.view.GiftCardAmountView
import com.lorvovo.jh.model.ProductsItem
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_giftcard_amount.*

class GiftCardAmountFragment : BaseFragment(), GiftCardAmountView {
    private var amounts: ProductsItem? = null
    // Stays -1.0f when the arguments hold no "price", and showList passes it to the presenter
    // unchanged.
    private var price: Float = -1.0f

    // Setter injection fills this only when onCreate calls inject, so every use goes through ?.
    // and does nothing while it is null.
    @set:Inject
    var presenter: GiftCardAmountFragmentPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_giftcard_amount, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Injection only runs on a fresh create: a restored copy is created before the activity
        // builds its component, stays without a presenter and loads nothing, as the activity adds
        // a fresh copy.
        if (savedInstanceState == null) getComponent(GiftCardActivityComponent::class.java).inject(this)
        val data = arguments?.getString("variants")
        if (data!=null){
            presenter?.getGifCards(data,this)
        }
        arguments?.let {
            val value = it.getSerializable("price")
            if (value != null) price = value as Float
        }

    }





    override fun showList(amounts: ProductsItem) {
        // Reads the synthetic view properties, so it depends on the view already existing when the
        // presenter calls back.
        this.presenter?.setAdapter(amounts.variants,  giftcardAmountRecycler,price,radioButtonCustomAmountGiftCard,textInputLayoutGiftCardAmount)
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        @JvmStatic
        fun newInstance(product: String,price:Float) =
                GiftCardAmountFragment().apply {
                    // These keys must match the ones onCreate reads: "variants" as a string and
                    // "price" as a float.
                    arguments = Bundle().apply {
                        putString("variants", product)
                        putFloat("price", price)
                    }
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The outer layout starts disabled and unclickable while its edit text stays focusable in
        // touch mode; the radio listener below is what enables the layout.
        textInputLayoutGiftCardAmount.editText?.isFocusableInTouchMode = true
        textInputLayoutGiftCardAmount.editText?.isFocusable = true
        textInputLayoutGiftCardAmount.isClickable = false
        textInputLayoutGiftCardAmount.isFocusable = false
        textInputLayoutGiftCardAmount.isEnabled = false
        textInputLayoutGiftCardAmount.isFocusableInTouchMode = false

       presenter?.setRadiobuttonState(false,textInputLayoutGiftCardAmount)

        buttonApply.setOnClickListener {
            // With the custom radio checked, the typed amount goes to the presenter for
            // validation; otherwise the fragment just goes back.
            if (radioButtonCustomAmountGiftCard.isChecked){
               presenter?.validate(textInputLayoutGiftCardAmount,this)
            }
            else   activity?.onBackPressed()

        }

        textInputLayoutGiftCardAmount.setOnClickListener {
            textInputLayoutGiftCardAmount.isClickable = radioButtonCustomAmountGiftCard.isChecked
            textInputLayoutGiftCardAmount.isFocusable = radioButtonCustomAmountGiftCard.isChecked
        }

        // Keeps cursor visibility in step with the radio: focus while unchecked hides the cursor,
        // and setting isChecked to its current value leaves it as it was.
        textInputLayoutGiftCardAmount.editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (radioButtonCustomAmountGiftCard.isChecked) {
                textInputLayoutGiftCardAmount.editText?.isCursorVisible = true
                radioButtonCustomAmountGiftCard.isChecked = true
            } else {
                textInputLayoutGiftCardAmount.editText?.isCursorVisible = false
                radioButtonCustomAmountGiftCard.isChecked = false
            }
        }

        radioButtonCustomAmountGiftCard.setOnClickListener {
            presenter?.resetAdapterCheck()

            textInputLayoutGiftCardAmount.isClickable = true
            textInputLayoutGiftCardAmount.isFocusable = true
            textInputLayoutGiftCardAmount.isEnabled = true
            textInputLayoutGiftCardAmount.isFocusableInTouchMode = true

            // Checked before requestFocus so the focus listener above sees the radio as checked
            // and shows the cursor.
            radioButtonCustomAmountGiftCard.isChecked = true
            textInputLayoutGiftCardAmount.editText?.requestFocus()
        }

    }
}
