/*
 * Saves a credit card against a chosen billing address. bind records the card being edited, or
 * null for a new one, and loads billing addresses into a list that AddressAdapter displays.
 * sendStandardAddress builds a CreditCardRequest from the selected address and a nonce, then sends
 * it to the international or the standard endpoint. handleResult stores the saved card in prefs,
 * shows a toast and finishes the activity with RESULT_OK. The AddressAdapter.OnClickAddress
 * callbacks select, delete or edit addresses, and a delete reloads the list.
 */
package com.lorvovo.jh.di.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.AddressActivity
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.CreditCardActivity
import com.lorvovo.jh.adapters.AddressAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.view.CreditCardActivityView
import com.lorvovo.jh.model.BillingAddress
import com.lorvovo.jh.model.CreditCard
import com.lorvovo.jh.model.CreditCardFromList
import com.lorvovo.jh.model.CreditCardRequest
import com.lorvovo.jh.model.IAddress
import com.lorvovo.jh.model.toInternationalCreditCardRequest
import com.lorvovo.jh.response.DataResponseList
import com.lorvovo.jh.utils.IProgressBar
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.google.gson.Gson
import javax.inject.Inject
import sqip.Card

class CreditCardActivityPresenter @Inject constructor(
    private val view: CreditCardActivityView,
    private val apiManager: ApiManager,
    var mAwesomeValidation: AwesomeValidation,
    var prefsManager: PrefsManager
) : ICreditCardActivityPresenter, AddressAdapter.OnClickAddress {

    private val context: Context = view as Context
    private val activity: BaseActivity = view as BaseActivity
    private val progressBar: IProgressBar = view as IProgressBar
    private var addresses: ArrayList<IAddress> = arrayListOf()
    /**
     * The adapter is built over the addresses list, which is always cleared and refilled in place
     * rather than replaced.
     */
    private var addressAdapter: AddressAdapter = AddressAdapter(addresses, this, true, true)
    /**
     * This is the address sent with the card, set by setDefault and getDefaultAddress.
     */
    private var addressBilling: BillingAddress? = null
    private var creditCard: CreditCard? = null


    override fun bind(creditCard: CreditCard?) {
        this.creditCard = creditCard
        getBillingAddresses()
    }

    override fun getAddressAdapter() = addressAdapter


    override fun getBillingAddresses() {
        apiManager.getBillingAddresses(
            context,
            1,
            20,
            object : OnRequestListener<DataResponseList<BillingAddress>> {
                override fun onCallBack(result: DataResponseList<BillingAddress>?) {
                    if (result != null) {
                        addresses.clear()
                        addresses.addAll(result.data!!)
                        // The first address is marked selected and chosen, but getDefaultAddress
                        // then overrides the choice with an address flagged isDefault. For
                        // example, with [A, B(default)], A shows as selected while addressBilling
                        // becomes B.
                        if (addresses.isNotEmpty()) {
                            addresses.first().also {
                                it.isSelect = true
                                setDefault(it)
                            }
                            getDefaultAddress()
                        }
                        addressAdapter.notifyDataSetChanged()
                    }
                }
            })
    }

    private fun getDefaultAddress() {
        for (address in addresses) {
            // If several addresses are flagged default, the last one wins, and every entry is cast
            // to BillingAddress.
            if ((address as BillingAddress).isDefault) addressBilling = address
        }
    }


    override fun sendStandardAddress(card: Card?, nonce: String, isDefault: Boolean, fromAccount: Boolean) {
        progressBar.beginProgress()
        val creditCardRequest = CreditCardRequest.instanceWithAddress(addressBilling).also { it.nonce = nonce }
        // An edited card sends only its existing id. A new card sends isDefault, and the
        // save-for-future flag is set to 1 when fromAccount is true.
        if (creditCard != null) creditCardRequest.idCardconnectCard = creditCard!!.idCardconnectCard
        else {
            creditCardRequest.isDefault = isDefault
            if (fromAccount) creditCardRequest.isSavedForFuture = if (fromAccount) 1 else 0
        }
        // A null addressBilling makes this check false, so the request goes to the standard
        // endpoint.
        if (addressBilling?.isInternationalAddress() == true) {
            apiManager.saveInternationalCreditCardFromList(
                context,
                creditCardRequest.toInternationalCreditCardRequest(addressBilling!!),
                object : OnRequestListener<CreditCardFromList> {
                    override fun onCallBack(result: CreditCardFromList?) {
                        progressBar.endProgress()
                        handleResult(result)
                    }
                })
        } else apiManager.saveCreditCardFromList(context, creditCardRequest,
            object : OnRequestListener<CreditCardFromList> {
                override fun onCallBack(result: CreditCardFromList?) {
                    progressBar.endProgress()
                    handleResult(result)
                }
            })

    }

    /**
     * A null result leaves the activity open, and the progress has already been ended by the
     * caller.
     */
    private fun handleResult(result: CreditCardFromList?) {
        if (result != null) {
            // The saved card is stored as Gson JSON before the activity closes.
            prefsManager.open().saveCheckoutCard(Gson().toJson(result)).close()
            makeToast()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    override fun setDefault(address: IAddress?) {
        // The cast throws for an address that is not a BillingAddress, including null.
        addressBilling = address as BillingAddress
    }

    override fun delete(position: Int) {
        // Deletion is skipped while the progress bar reports a lock.
        if (!progressBar.isLock() && addresses[position] != null) {
            progressBar.beginProgress()
            apiManager.removeBillingAddresses(
                context,
                (addresses[position] as BillingAddress).id!!,
                object : OnRequestListener<Boolean> {
                    override fun onCallBack(result: Boolean?) {
                        progressBar.endProgress()
                        // A successful removal reloads the list, which picks the first or default
                        // address again.
                        if (result!!) getBillingAddresses()
                    }
                })
        }
    }

    /**
     * The address travels as JSON with type "billing", and the reply returns to CreditCardActivity
     * under request code 127.
     */
    override fun edit(position: Int) {
        (view as CreditCardActivity).startActivityForResult(Intent(context, AddressActivity::class.java)
            .putExtra("item", Gson().toJson(addresses[position]))
            .putExtra("address_type", "billing"), 127)
    }

    /**
     * The message depends on whether bind received an existing card.
     */
    private fun makeToast() {
        Toast.makeText(
            context,
            if (creditCard != null) R.string.credit_card_edited else R.string.credit_card_added,
            Toast.LENGTH_SHORT
        ).show()
    }
}
