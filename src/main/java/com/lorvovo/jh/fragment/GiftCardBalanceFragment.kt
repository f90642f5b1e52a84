/*
 * Looks up a gift card's balance from text the user types. The injected validator rejects an empty
 * field, and the injected ApiManager fetches the balance. The host activity's progress indicator
 * runs from the request until cartResponse, which shows the result in a dialog titled with the
 * typed text.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvovo.jh.R
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.component.GiftCardActivityComponent
import com.lorvovo.jh.model.GiftBalance
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.IProgressBar
import com.basgeekball.awesomevalidation.AwesomeValidation
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_gift_card_balance.*

class GiftCardBalanceFragment : BaseFragment() {


    @set:Inject
    var apiManager: ApiManager? = null

    private var progressBar: IProgressBar? = null

    @set:Inject
    var validator: AwesomeValidation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        if (savedInstanceState == null) getComponent(GiftCardActivityComponent::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gift_card_balance, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must implement IProgressBar, or this cast throws.
        progressBar = activity as IProgressBar
        // The pattern passes only when the field holds at least one non-whitespace character, so
        // blank or spaces-only input shows field_is_empty.
        validator?.addValidation(activity, textInputLayout3.id, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.field_is_empty);

        button5.setOnClickListener {
            if (validator?.validate()!!) {
                progressBar?.beginProgress()
                // cartResponse is the callback and ends the progress started on the line before.
                apiManager?.getBalanceGiftCard(activity!!,textInputLayout3.editText?.text.toString(),this::cartResponse)

            }
        }
    }

    // A null balance (the error was shown) opens no dialog.
    internal fun cartResponse(balance: GiftBalance?) {
        progressBar?.endProgress()
        balance ?: return
        // balance is non-null past the return above, so the dialog body is its value as a string.
        val dialog = DialogUtil(activity!!, "Balance of card " + textInputLayout3.editText?.text.toString(), balance?.value.toString())
        dialog.show(null)
    }
}
