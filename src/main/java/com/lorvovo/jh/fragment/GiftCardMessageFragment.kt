/*
 * Lets the user enter or edit the recipient, sender, email and message for one GiftCard passed in
 * through newInstance. When the card's pos is not -1, the six fields are prefilled from its
 * parallel collections at that index. The save button hands the six input layouts plus the card to
 * the presenter.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.GiftCardActivityComponent
import com.lorvovo.jh.di.presenter.GiftCardMessageFragmentPresenter
import com.lorvovo.jh.model.GiftCard
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

class GiftCardMessageFragment: BaseFragment() {

    @set:Inject
    var presenter: GiftCardMessageFragmentPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injected only on a fresh create, so after a restore presenter stays null and the save
        // button does nothing.
        if (savedInstanceState == null) {
            getComponent(GiftCardActivityComponent::class.java).inject(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gift_card_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment was built without arguments, so create it through newInstance,
        // which stores the card under this key.
        val item = arguments!!.getSerializable("item") as GiftCard
        val pos = item.pos
        // -1 marks a card with no saved entry. Any other pos must have an entry in each of the six
        // collections read below.
        if (item.pos != -1) {
            view.findViewById<TextInputLayout>(R.id.textInputLayoutFirstNameTo).editText?.setText(item.giftCardToName.get(pos))
            view.findViewById<TextInputLayout>(R.id.textInputLayoutLastNameTo).editText?.setText(item.giftCardToSurname.get(pos))
            view.findViewById<TextInputLayout>(R.id.textInputLayoutFirstNameFrom).editText?.setText(item.giftCardFromName.get(pos))
            view.findViewById<TextInputLayout>(R.id.textInputLayoutLastNameFrom).editText?.setText(item.giftCardFromSurname.get(pos))
            view.findViewById<TextInputLayout>(R.id.textInputLayoutEmail).editText?.setText(item.giftCardToEmail.get(pos))
            view.findViewById<TextInputLayout>(R.id.textInputLayoutMessage).editText?.setText(item.giftCardFromMessage.get(pos))
        }

        view.findViewById<Button>(R.id.buttonSave).apply {
            setOnClickListener {
                // The argument order is to-first, to-last, email, from-first, from-last, message,
                // which differs from the prefill order above. It must match the parameter order of
                // getValues.
                presenter?.getValues(view.findViewById<TextInputLayout>(R.id.textInputLayoutFirstNameTo),
                view.findViewById<TextInputLayout>(R.id.textInputLayoutLastNameTo),
                        view.findViewById<TextInputLayout>(R.id.textInputLayoutEmail),
                        view.findViewById<TextInputLayout>(R.id.textInputLayoutFirstNameFrom),
                        view.findViewById<TextInputLayout>(R.id.textInputLayoutLastNameFrom),
                        view.findViewById<TextInputLayout>(R.id.textInputLayoutMessage), item)
            }
        }

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment GiftCardMessageFragment.
         */
        @JvmStatic
        fun newInstance(variant: GiftCard) =
                GiftCardMessageFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("item", variant)
                    }
                }
    }
}
