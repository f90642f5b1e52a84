/*
 * Shows a form for creating or editing a shipping or billing address, then hands the fields to an
 * injected presenter when the user saves. setupComponent builds the Dagger component and injects
 * the presenter, and onCreate wires the listeners before calling presenter.bind(). The presenter
 * answers through the view callbacks: countryListCallback fills the country spinner and then reads
 * the intent extras to prefill an edited address, and statesListCallback fills the state spinner.
 * Typing a zip asks the presenter for a district, and districtInfoCallback applies the result. The
 * isInternationalAddress flag decides whether the state comes from free text or the spinner, and
 * which save method is called.
 */
package com.lorvovo.jh.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.AddressActivityComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerAddressActivityComponent
import com.lorvovo.jh.di.module.AddressActivityModule
import com.lorvovo.jh.di.presenter.IAddressActivityPresenter
import com.lorvovo.jh.di.view.AddressActivityView
import com.lorvovo.jh.model.BillingAddress
import com.lorvovo.jh.model.CountryModel
import com.lorvovo.jh.model.DistrictInfo
import com.lorvovo.jh.model.IAddress
import com.lorvovo.jh.model.ShippingAddress
import com.lorvovo.jh.model.StateModel
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_address.*

import javax.inject.Inject

class AddressActivity : BaseActivity(), AddressActivityView {
    /**
     * Stays null until component.inject runs; every use goes through ?. so calls made before
     * injection do nothing.
     */
    @set:Inject
    var presenter: IAddressActivityPresenter? = null
    lateinit var component: AddressActivityComponent
    private var shippingAddress: ShippingAddress? = null
    private var billingAddress: BillingAddress? = null

    private var statesAdapterBilling: ArrayAdapter<StateModel>? = null
    private var countriesAdapterBilling: ArrayAdapter<CountryModel>? = null
    private var states = arrayListOf<StateModel>()
    private var countries = arrayListOf<CountryModel>()
    private var isInternationalAddress = false
    /**
     * Spinner positions are treated as country id minus one throughout, so this id maps to
     * position 225.
     */
    private val USA_COUNTRY_ID: Int = 226
    /**
     * Replaced by the "address_type" extra in countryListCallback and passed unchanged to both
     * save methods.
     */
    private var addressType: String = "shipping"
    /**
     * Reset to 0 before every lookup and sent as the second argument to findDistrict.
     */
    private var zipCallBackFromBilling = 0

    override fun setupComponent(appComponent: AppComponent) {
        component = DaggerAddressActivityComponent
            .builder()
            .appComponent(appComponent)
            .addressActivityModule(AddressActivityModule(this))
            .build()
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address)
        showHome(true)
        title = getString(R.string.back)
        countrySpinnerBilling.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                l: Long
            ) {
                // Selecting the USA position shows the state spinner and clears the free-text
                // state; any other position shows the free-text field instead and marks the
                // address as international.
                if (position == USA_COUNTRY_ID - 1) {
                    stateAfterZipInputLayout.visibility = View.GONE
                    stateSpinnerLLBilling.visibility = View.VISIBLE
                    stateAfterZip.setText("")
                    isInternationalAddress = false
                } else {
                    stateAfterZipInputLayout.visibility = View.VISIBLE
                    stateSpinnerLLBilling.visibility = View.GONE
                    isInternationalAddress = true
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Called after the country listener exists, so spinner changes made by the callbacks it
        // triggers are handled.
        presenter?.bind()
        zipBilling.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // International addresses never trigger a zip lookup.
                if (isInternationalAddress) return
                findDistrictByZipBilling(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        buttonSaveNewBillingAddress.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // The two save methods take different argument orders: the international one
                // passes city before zip and the state text layout, while the standard one passes
                // city after country and the selected state id.
                if (isInternationalAddress) {
                    presenter?.sendInternationalAddress(
                        isDefault.isChecked,
                        firstNameInputLayout1,
                        lastNameInputLayout,
                        streetInputLayout,
                        apartmentInputLayout,
                        cityAfterZipInputLayout,
                        zipInputLayout,
                        getCheckedCountryBilling(),
                        phoneInputLayout,
                        stateAfterZipInputLayout, addressType)
                } else {
                    presenter?.sendStandardAddress(
                        isDefault.isChecked,
                        firstNameInputLayout1,
                        lastNameInputLayout,
                        streetInputLayout,
                        apartmentInputLayout,
                        zipInputLayout,
                        getCheckedCountryBilling(),
                        cityAfterZipInputLayout,
                        getCheckedStateBilling(),
                        phoneInputLayout, addressType)
                }
            }

        })
    }

    override fun isEdit(): Boolean {
        // True only when countryListCallback parsed an "item" extra into one of the two addresses.
        return shippingAddress != null || billingAddress != null
    }

    override fun getShippingAddress(): ShippingAddress {
        // Throws if called when no shipping address was parsed; check isEdit first.
        return shippingAddress!!
    }

    override fun getBillingAddress(): BillingAddress {
        return billingAddress!!
    }

    override fun districtInfoCallback(result: DistrictInfo) {
        // Code 0 is treated as a match. Zip results are ignored once the user has switched to an
        // international country.
        if (result.code == 0 && !isInternationalAddress) {
            countrySpinnerBilling.setSelection(USA_COUNTRY_ID - 1)
            // A stateId of 0 leaves the state and city untouched; otherwise stateId 5 selects
            // position 4.
            if (result.stateId != 0) {
                stateSpinnerBilling.setSelection(result.stateId - 1)
                cityAfterZip.setText(result.city)
            }
        }
    }

    private fun findDistrictByZipBilling(s: String) {
        // Runs only when the trimmed zip is longer than four characters, so "1234" is skipped and
        // "12345" is looked up. Each further keystroke sends a new request.
        if (s.trim().length > 4) {
            zipCallBackFromBilling = 0
            presenter?.findDistrict(s.trim(), zipCallBackFromBilling)
        }
    }

    private fun getCheckedStateBilling(): Int {
        // Returns 0 while the state list is still empty; otherwise returns the id of the selected
        // entry, asserting it is non-null.
        if (stateSpinnerBilling != null && states.size > 0) {
            return states.get(stateSpinnerBilling.selectedItemPosition).id!!
        }
        return 0
    }

    private fun getCheckedCountryBilling(): Int {
        if (countrySpinnerBilling != null && countries.size > 0) {
            return countries.get(countrySpinnerBilling.selectedItemPosition).id!!
        }
        return 0
    }

    override fun statesListCallback(states: ArrayList<StateModel>) {
        // Replaces both the list and the adapter, so getCheckedStateBilling reads from the same
        // data the spinner shows.
        this.states = states
        statesAdapterBilling = ArrayAdapter(this, R.layout.custom_spinner_item, states)
        stateSpinnerBilling.adapter = statesAdapterBilling
    }

    override fun countryListCallback(countries: ArrayList<CountryModel>) {
        // The arrival of the country list drives the rest of setup, because setSelection calls
        // below need the adapter to be set first.
        this.countries = countries
        countriesAdapterBilling = ArrayAdapter(this, R.layout.custom_spinner_item, countries)
        countrySpinnerBilling.adapter = countriesAdapterBilling
        // Looks up any zip already present in the field once countries are available.
        findDistrictByZipBilling(zipBilling.text.toString())
        if (intent.hasExtra("address_type")) {
            addressType = intent.getStringExtra("address_type")!!
            // Any value other than "shipping" is handled as a billing address.
            if (addressType == "shipping") {
                if (intent.hasExtra("item")) {
                    shippingAddress = Gson().fromJson<ShippingAddress>(
                        intent.getStringExtra("item"),
                        ShippingAddress::class.java
                    )
                    updateFields(shippingAddress!!)
                } else {
                    // A new shipping address defaults to the USA. A new billing address gets no
                    // default country.
                    countrySpinnerBilling.setSelection(USA_COUNTRY_ID - 1)
                }
                type.text = getString(R.string.shipping_address)
                isDefault.text = getString(R.string.set_as_default_shipping)
            } else {
                if (intent.hasExtra("item")) {
                    billingAddress = Gson().fromJson<BillingAddress>(
                        intent.getStringExtra("item"),
                        BillingAddress::class.java
                    )
                    updateFields(billingAddress!!)
                }
                type.text = getString(R.string.billing_address)
                isDefault.text = getString(R.string.set_as_default_billing)
            }
        }
        if (intent.hasExtra("isPaypal")) {
            // Sets RESULT_OK with the isPaypal flag as soon as the form loads, before anything is
            // saved. The local intent hides the activity's intent inside this block.
            if (intent.getBooleanExtra("isPaypal", false)) {
                val intent = Intent()
                intent.putExtra("isPaypal", true)
                setResult(Activity.RESULT_OK, intent)
            }
        }
    }

    fun updateFields(address: IAddress) {
        // Setting zipBilling fires the TextWatcher using the flag as it stands before this method
        // updates it further down.
        firstName1.setText(address.firstName)
        lastName.setText(address.lastName)
        streetAddressBilling.setText(address.address1)
        isDefault.isChecked = address.isDefault
        // An empty address2 leaves the apartment field as it was.
        if (!address.address2.isNullOrEmpty()) {
            apartment.setText(address.address2)
        }
        zipBilling.setText(address.zipCode)
        cityAfterZip.setText(address.city)
        phoneNumber.setText(address.phoneNumber)
        if (address.countryId == USA_COUNTRY_ID) {
            isInternationalAddress = false
            // USA addresses assert a stateId and select position stateId minus one. Other
            // countries put their state in the free-text field.
            stateSpinnerBilling.setSelection(address.stateId!! - 1)
        } else {
            isInternationalAddress = true
            stateAfterZip.setText(address.internationalState)
        }
        // Selected last; the country listener then sets the flag and field visibility again for
        // that position.
        countrySpinnerBilling.setSelection(address.countryId - 1)
    }
}
