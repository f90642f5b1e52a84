/*
 * Lets the user pick how to pay during checkout. newInstance packs the current choice into the
 * arguments. onViewCreated sets the PayPal and Google Pay radio buttons from those arguments and
 * starts getCreditCards, which fills the cards list that cardsAdapter shows and marks the card
 * already in use. The adapter reports a picked card through setDefaultCard, which stores it and
 * clears the radio group; a tap on either radio button calls cleanRadioButtons on the adapter.
 * Both requests go through the host activity as IProgressBar.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.CreditCheckoutCardsAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.component.CheckoutActivityComponent
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.model.CheckOutFirstStepResponse
import com.lorvovo.jh.model.CreditCard
import com.lorvovo.jh.model.PaymentCheckout
import com.lorvovo.jh.model.PaymentType
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.utils.Event
import com.lorvovo.jh.utils.IProgressBar

import org.greenrobot.eventbus.EventBus

import javax.inject.Inject

/**
 * Checkout step that picks the payment method: a saved card, PayPal (shown only when enabled) or
 * Google Pay. Apply sends it with postPaymentCheckout, posts Event() so the review reloads, and
 * goes back; with nothing chosen it does nothing.
 */
class PaymentListFragment : BaseFragment(), CreditCheckoutCardsAdapter.OnClickCreditCard {

    /**
     * Backing list shared with cardsAdapter. getCreditCards refills this same object in place and
     * then notifies the adapter, so it must never be replaced by a new list.
     */
    private val cards: ArrayList<CreditCard> = arrayListOf()
    private val cardsAdapter = CreditCheckoutCardsAdapter(cards, this)
    /**
     * Set by setDefaultCard or by the card load. apply sends its id as cardId whichever payment
     * type wins, and sends null when no card is held.
     */
    private var selectedCard: CreditCard? = null
    /**
     * The host activity, cast in onViewCreated. While its isLock returns true, apply and
     * getCreditCards return before any request.
     */
    private var progressBar: IProgressBar? = null

    @set:Inject
    var prefsManager: PrefsManager? = null

    @set:Inject
    var realmManager: RealmManager? = null

    /**
     * Set by the CheckoutActivityComponent injection in onCreate. Both requests below are skipped
     * while it is null.
     */
    @set:Inject
    var apiManager: ApiManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run here, before onViewCreated and apply use apiManager, and the host
        // must supply a CheckoutActivityComponent.
        getComponent(CheckoutActivityComponent::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_payment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Unchecked cast: the host activity must implement IProgressBar, or this line throws
        // ClassCastException.
        progressBar = activity as IProgressBar
        val args = requireArguments()
        view.findViewById<RadioButton>(R.id.payPal).apply {
            // Visibility depends only on is_paypal_enabled, while the checked state comes
            // separately from is_paypal.
            visibility = if (args.getBoolean("is_paypal_enabled")) View.VISIBLE else View.GONE
            isChecked = args.getBoolean("is_paypal")
            // A tap on PayPal or Google Pay clears the card rows through the adapter. The other
            // direction, a card clearing these buttons, happens in setDefaultCard.
            setOnClickListener { cardsAdapter.cleanRadioButtons() }
        }
        view.findViewById<RadioButton>(R.id.googlePay).apply {
            isChecked = args.getBoolean("is_google_pay")
            setOnClickListener { cardsAdapter.cleanRadioButtons() }
        }
        view.findViewById<RecyclerView>(R.id.creditCardList).adapter = cardsAdapter
        view.findViewById<Button>(R.id.buttonPaymentApply).setOnClickListener { apply() }
        getCreditCards()
    }

    /**
     * Callback from CreditCheckoutCardsAdapter. A non-null card clears the paymentMethods group,
     * so in apply neither radio branch matches and the card branch decides. A null card only drops
     * the stored selection and leaves the group unchanged.
     */
    override fun setDefaultCard(creditCard: CreditCard?) {
        selectedCard = creditCard
        if (creditCard != null) requireView().findViewById<RadioGroup>(R.id.paymentMethods).clearCheck()
    }

    /**
     * Picks the payment type in a fixed priority: checked PayPal first, then checked Google Pay,
     * then a held card. With none of these, the method returns before starting progress or sending
     * a request. Example: Google Pay checked and selectedCard set gives GOOGLE_PAY.value, and
     * cardId is still that card's id.
     */
    private fun apply() {
        if (progressBar?.isLock()!!) return
        val paymentId = when {
            requireView().findViewById<RadioButton>(R.id.payPal).isChecked -> PaymentType.PAY_PAL.value
            requireView().findViewById<RadioButton>(R.id.googlePay).isChecked -> PaymentType.GOOGLE_PAY.value
            selectedCard != null -> PaymentType.CREDIT_CARD.value
            else -> return
        }
        progressBar?.beginProgress()
        apiManager?.postPaymentCheckout(requireActivity(), PaymentCheckout(paymentId = paymentId, cardId = selectedCard?.id),
                object : OnRequestListener<CheckOutFirstStepResponse> {
                    override fun onCallBack(result: CheckOutFirstStepResponse?) {
                        progressBar?.endProgress()
                        // A null result ends progress but keeps this screen open, so the user can
                        // try again.
                        result ?: return
                        // Subscribers on the default EventBus receive Event() before this fragment
                        // leaves the back stack.
                        EventBus.getDefault().post(Event())
                        parentFragmentManager.popBackStack()
                    }
                })
    }

    /**
     * Fetches the saved checkout cards and restores the current selection. If the host is locked
     * when this is called, nothing in this class retries the load, so the list stays empty.
     */
    private fun getCreditCards() {
        if (progressBar?.isLock()!!) return
        progressBar?.beginProgress()
        apiManager?.getCreditCardsCheckout(requireActivity(), object : OnRequestListener<List<CreditCard>> {
            override fun onCallBack(result: List<CreditCard>?) {
                progressBar?.endProgress()
                result ?: return
                val args = requireArguments()
                // A card may start selected only when neither PayPal nor Google Pay is the current
                // method.
                val isCard = !args.getBoolean("is_paypal") && !args.getBoolean("is_google_pay")
                // The list is cleared and refilled rather than reassigned, because cardsAdapter
                // holds this same list.
                cards.clear()
                cards.addAll(result)
                // The card the checkout already uses starts selected.
                cards.forEach { it.isSelected = isCard && it.id == args.getInt("selected_position", -1) }
                // Example: is_paypal and is_google_pay false, selected_position 7, cards with ids
                // 3 and 7. Only card 7 is marked and becomes selectedCard. With the key absent,
                // the default -1 matches no id and selectedCard becomes null.
                selectedCard = cards.firstOrNull { it.isSelected }
                cardsAdapter.notifyDataSetChanged()
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(isPaypal: Boolean, selectedPosition: Int?, isPayPalEnabled: Boolean, isGooglePay: Boolean) =
                PaymentListFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("is_paypal", isPaypal)
                        // Stored only when non-null. getCreditCards compares this value with card
                        // ids, not list indices, and reads -1 when it is absent.
                        selectedPosition?.let { putInt("selected_position", it) }
                        putBoolean("is_paypal_enabled", isPayPalEnabled)
                        putBoolean("is_google_pay", isGooglePay)
                    }
                }
    }
}
