/*
 * Runs a two-step bottom sheet that collects a billing address and then a shipping address before
 * starting a Google Pay payment. Both address lists load from the API into lists owned by their
 * adapters, and the address marked default becomes the current selection. Tapping the billing
 * select button is a one-way switch to the shipping screen, the only place the Google Pay button
 * can appear. Tapping Google Pay posts a checkout built from the shipping address. When that
 * succeeds it posts a payment checkout with the billing address id, hands the cart total to
 * PaymentsUtil.squarePayment and dismisses the sheet.
 */
package com.lorvovo.jh.dialog

import com.lorvovo.jh.utils.Constants
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.AddressActivity
import com.lorvovo.jh.adapters.AddressAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.model.BillingAddress
import com.lorvovo.jh.model.CheckOutFirstStepResponse
import com.lorvovo.jh.model.CheckoutModel
import com.lorvovo.jh.model.IAddress
import com.lorvovo.jh.model.PaymentCheckout
import com.lorvovo.jh.model.PaymentType
import com.lorvovo.jh.model.ShippingAddress
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.response.DataResponseList
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.PaymentsUtil
import com.lorvovo.jh.utils.Utils
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

class GooglePayDialog @Inject constructor() : BottomSheetDialogFragment(), AddressAdapter.OnClickAddress {

    @Inject
    lateinit var apiManager: ApiManager
    @Inject
    lateinit var realmManager: RealmManager
    @Inject
    lateinit var prefsManager: PrefsManager

    /**
     * Set by setDefault when a shipping address is chosen, or by the default address after
     * loading; the Google Pay click does nothing while it is null.
     */
    var selectedShippingAddress: ShippingAddress? = null

    /**
     * May stay null if no billing address is default or chosen, in which case the payment checkout
     * is sent with a null billing id.
     */
    private var selectedBillingAddress: BillingAddress? = null

    /**
     * Starts true and is only set false by the billing select button, so it controls both the
     * billing select button and the Google Pay button.
     */
    private var isBillingScreenActive = true

    /**
     * Taken from the host activity in onViewCreated; the fetch and click paths use it with !!, so
     * they must run after that assignment.
     */
    private var progressBar: IProgressBar? = null

    private val billingAddressList = arrayListOf<IAddress>()
    /**
     * Each adapter holds the same list instance that the callbacks clear and refill, so
     * notifyDataSetChanged is enough to show new data; this dialog is the click listener for both
     * adapters.
     */
    private val adapterBillingAddress =
            AddressAdapter(billingAddressList, this, false, true)
    private val shippingAddressList = arrayListOf<IAddress>()
    private val adapterShippingAddress =
            AddressAdapter(shippingAddressList, this, false, true)
    private var paymentsClient: PaymentsClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before any use of apiManager, realmManager or prefsManager, which
        // are lateinit and would throw if read first.
        App.appComponent.inject(this)
        setHasOptionsMenu(true)
        paymentsClient = PaymentsUtil.createPaymentsClient(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_shipping_address_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host activity must implement IProgressBar, otherwise this cast throws a
        // ClassCastException.
        progressBar = (activity as IProgressBar)

        requireView().findViewById<RecyclerView>(R.id.pay_dialog_billing_address_rv).adapter = adapterBillingAddress
        getBillingAddresses()

        requireView().findViewById<RecyclerView>(R.id.pay_dialog_shipping_address_rv).adapter = adapterShippingAddress
        getShippingAddresses()

        setListeners()
    }

    override fun edit(position: Int) {
    }

    override fun delete(position: Int) {
    }

    /**
     * Both adapters report here, so the runtime type of the address decides which selection it
     * replaces; a null address is ignored.
     */
    override fun setDefault(address: IAddress?) {
        when {
            address == null -> return
            address is ShippingAddress -> selectedShippingAddress = address
            address is BillingAddress -> selectedBillingAddress = address
        }
    }

    private fun getBillingAddresses() {
        // Skips the fetch while another request holds the progress lock, leaving the list as it
        // was.
        if (progressBar!!.isLock()) return
        progressBar?.beginProgress()
        activity?.let {
            apiManager.getBillingAddresses(
                it,
                page = 1,
                limit = 20,
                callBack = object : OnRequestListener<DataResponseList<BillingAddress>> {
                    override fun onCallBack(result: DataResponseList<BillingAddress>?) {
                        progressBar?.endProgress()
                        result ?: return
                        billingAddressList.clear()
                        // Throws if the response has no data list; an empty list clears the
                        // previous entries and hides the select button.
                        billingAddressList.addAll(result.data!!)
                        if (isBillingScreenActive && billingAddressList.isNotEmpty())
                            requireView().findViewById<Button>(R.id.pay_dialog_billing_btn_select).visibility = View.VISIBLE
                        else
                            requireView().findViewById<Button>(R.id.pay_dialog_billing_btn_select).visibility = View.GONE

                        // Only the first address with isDefault becomes selected; with none marked
                        // default, selectedBillingAddress keeps its old value.
                        billingAddressList.firstOrNull { it.isDefault }?.let {
                            it.isSelect = true
                            selectedBillingAddress = it as BillingAddress
                        }

                        adapterBillingAddress.notifyDataSetChanged()
                    }
                })
        }
    }

    private fun getShippingAddresses() {
        activity?.let {
            // This fetch ends progress but does not begin it; in this class it always runs right
            // after getBillingAddresses, which begins it.
            apiManager.getShippingAddresses(it, 0, 10, object : OnRequestListener<DataResponseList<ShippingAddress>> {
                override fun onCallBack(result: DataResponseList<ShippingAddress>?) {
                    progressBar?.endProgress()
                    result ?: return
                    shippingAddressList.clear()
                    shippingAddressList.addAll(result.data!!)
                    // Refreshes the Google Pay button from the new list, so a reload on the
                    // billing screen keeps it hidden.
                    checkGooglePayBtnState()

                    shippingAddressList.firstOrNull { it.isDefault }?.let {
                        it.isSelect = true
                        selectedShippingAddress = it as ShippingAddress
                    }

                    adapterShippingAddress.notifyDataSetChanged()
                }
            })
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only a successful return from the address screen started with ADDRESS_REQUEST
            // reloads both lists; cancels and other request codes do nothing.
            requestCode != Constants.ADDRESS_REQUEST -> {}
            resultCode != Activity.RESULT_OK -> {}
            else -> {
                getBillingAddresses()
                getShippingAddresses()
            }
        }
    }

    private fun setListeners() {
        requireView().findViewById<Button>(R.id.pay_dialog_billing_btn_select).setOnClickListener {
            // The flag is cleared before the screen switch because checkGooglePayBtnState, called
            // at the end of showShippingAddressScreen, reads it.
            isBillingScreenActive = false
            showShippingAddressScreen()
        }
        requireView().findViewById<TextView>(R.id.pay_dialog_tv_add_billing_address).setOnClickListener {
            activity?.let {
                val intent = Intent(it, AddressActivity::class.java)
                // The same request code serves both add buttons; only the address_type extra tells
                // the address screen which kind to create.
                intent.putExtra("address_type", "billing")
                startActivityForResult(intent, Constants.ADDRESS_REQUEST)
            }
        }
        requireView().findViewById<TextView>(R.id.pay_dialog_tv_add_shipping_address).setOnClickListener {
            activity?.let {
                val intent = Intent(it, AddressActivity::class.java)
                intent.putExtra("address_type", "shipping")
                startActivityForResult(intent, Constants.ADDRESS_REQUEST)
            }
        }
        requireView().findViewById<View>(R.id.pay_dialog_btn_google_pay).setOnClickListener {

            // Both guards return before beginProgress, so an ignored tap leaves the progress state
            // untouched.
            if (progressBar!!.isLock()) return@setOnClickListener
            if (selectedShippingAddress == null) return@setOnClickListener
            progressBar?.beginProgress()

            // The stored user id is the key for the user record whose email goes into the
            // checkout; a missing user sends a null email.
            val jwt = prefsManager.userId
            // A state id of 0 is sent with a null state id and forced to international. For
            // example, stateId 0 gives shipStateId null and isShippingInternational 1, while
            // stateId 12 keeps 12 and takes isInternational, which must be non-null here or the !!
            // throws.
            val user = realmManager.getUser(jwt)
            // A state id of 0 is sent as an international address without a state id
            val model = CheckoutModel(
                    isDefAddr = selectedShippingAddress?.isDefault,

                    email = user?.email,
                    shipFirstName = selectedShippingAddress?.firstName,
                    shipLastName = selectedShippingAddress?.lastName,
                    shipCompany = Utils.getNullableString(selectedShippingAddress?.company),
                    shipAddress1 = selectedShippingAddress?.address1,
                    shipAddress2 = Utils.getNullableString(selectedShippingAddress?.address2),
                    shipAddress3 = Utils.getNullableString(selectedShippingAddress?.address3),
                    shipStateId = if (selectedShippingAddress?.stateId == 0) null else selectedShippingAddress?.stateId,
                    shipCountryId = selectedShippingAddress?.countryId,
                    shipCity = selectedShippingAddress?.city,
                    shipInternationalState = Utils.getNullableString(selectedShippingAddress?.internationalState),
                    shipZipCode = selectedShippingAddress?.zipCode,
                    isShippingInternational = if (selectedShippingAddress?.stateId == 0) 1 else selectedShippingAddress?.isInternational!!,
                    shipPhoneNumber = selectedShippingAddress?.phoneNumber,
                    id = selectedShippingAddress?.id
            )

            activity?.let {
                apiManager.postCheckout(it, model, object : OnRequestListener<CheckOutFirstStepResponse> {
                    override fun onCallBack(result: CheckOutFirstStepResponse?) {
                        // A failed first step ends progress here; on success progress stays on
                        // while the payment checkout request runs.
                        if (result == null) progressBar?.endProgress()
                        else postGooglePayCheckout()
                    }
                })
            }
        }
    }

    /**
     * Meant to run only after the first checkout step succeeds, as the Google Pay click chains it.
     */
    fun postGooglePayCheckout() {
        val checkout = PaymentCheckout()
        // The payment method is always Google Pay, and the billing id comes from the current
        // billing selection.
        checkout.paymentId = PaymentType.GOOGLE_PAY.value
        checkout.idBillingAddress = selectedBillingAddress?.id
        activity?.let {
            apiManager.postPaymentCheckout(it, checkout, object : OnRequestListener<CheckOutFirstStepResponse> {
                override fun onCallBack(result: CheckOutFirstStepResponse?) {
                    if (result != null) {
                        // Throws if the response has no cart. Progress is not ended on this path;
                        // the sheet is dismissed right after the payment call is handed to
                        // PaymentsUtil.
                        PaymentsUtil.squarePayment(paymentsClient, it, result.cart!!.total)
                        dismiss()
                    } else progressBar?.endProgress()
                }
            })
        }
    }

    /**
     * Hides every billing control and shows the shipping list and its add button, then decides
     * whether the Google Pay button can show.
     */
    private fun showShippingAddressScreen() {
        requireView().findViewById<TextView>(R.id.pay_dialog_address_title).text = getString(R.string.pay_shipping_address_title)
        requireView().findViewById<TextView>(R.id.pay_dialog_address_sub_title).text = getString(R.string.pay_sipping_address_sub_title)
        requireView().findViewById<Button>(R.id.pay_dialog_billing_btn_select).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.pay_dialog_billing_address_rv).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.pay_dialog_tv_add_billing_address).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.pay_dialog_shipping_address_rv).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.pay_dialog_tv_add_shipping_address).visibility = View.VISIBLE
        checkGooglePayBtnState()
    }
    /**
     * The button shows only on the shipping screen with at least one loaded shipping address; in
     * every other case it is GONE.
     */
    private fun checkGooglePayBtnState() {
        if (!isBillingScreenActive && shippingAddressList.isNotEmpty()) requireView().findViewById<View>(R.id.pay_dialog_btn_google_pay).visibility = View.VISIBLE
        else requireView().findViewById<View>(R.id.pay_dialog_btn_google_pay).visibility = View.GONE
    }
}
