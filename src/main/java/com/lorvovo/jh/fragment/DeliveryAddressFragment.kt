/*
 * Drives the checkout step where the user enters a billing address and, optionally, a separate
 * shipping address, each in either a standard form with zip lookup or an international form. The
 * injected presenter is bound in onViewCreated and calls back into this view with the state and
 * country lists, zip lookup results, saved addresses, the email and first-step success. Checkbox
 * changes flip the international and same-as-billing flags and show or hide field groups. Zip
 * edits of five or more trimmed characters ask the presenter for a district, whose answer selects
 * the state and country spinners and fills the city. The proceed button hands the input layouts to
 * the presenter's send methods and requests the delivery address only when every needed send
 * returns true, while firstStepCheckOutSuccessCallback passes a new PaymentFragment to the
 * activity's changeFragment.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.di.component.CheckoutActivityComponent
import com.lorvovo.jh.di.presenter.IDeliveryAddressFragmentPresenter
import com.lorvovo.jh.di.presenter.IDeliveryAddressFragmentView
import com.lorvovo.jh.model.CheckOutFirstStepResponse
import com.lorvovo.jh.model.CountryModel
import com.lorvovo.jh.model.DistrictInfo
import com.lorvovo.jh.model.StateModel
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

/**
 * Acts as the presenter's view and listens to all three address checkboxes itself. The boolean
 * fields mirror those checkboxes: the proceed handler and districtInfoCallback read the flags,
 * while the zip lookups read the checkboxes directly.
 */
class DeliveryAddressFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener,
    IDeliveryAddressFragmentView {

    /**
     * Set through its setter by the CheckoutActivityComponent inject call in onCreate.
     */
    @set:Inject
    var presenter: IDeliveryAddressFragmentPresenter? = null

    //    BillingAddressState
    private var isInternationalBilling: Boolean = false

    //    ShippingAddressState
    private var isInternationalShipping: Boolean = false
    /**
     * Starts true, matching the checkbox being checked in onViewCreated. While true, the proceed
     * handler skips the shipping send and counts shipping as passed.
     */
    private var isAddressIsAlsoMyShipping: Boolean = true


    private var shouldHideAddress: Boolean = false


    /**
     * Shared by both state spinners and replaced as a whole by statesListCallback. The
     * getCheckedState helpers index it by spinner position, so it must stay the same list, in the
     * same order, that the adapters hold.
     */
    private var states: ArrayList<StateModel> = ArrayList<StateModel>()
    private var statesAdapterBilling: ArrayAdapter<StateModel>? = null
    private var statesAdapterShipping: ArrayAdapter<StateModel>? = null

    /**
     * Shared by both country spinners in the same way as states, and indexed by spinner position
     * in the getCheckedCountry helpers.
     */
    private var countries: ArrayList<CountryModel> = ArrayList<CountryModel>()
    private var countriesAdapterShipping: ArrayAdapter<CountryModel>? = null
    private var countriesAdapterBilling: ArrayAdapter<CountryModel>? = null

    // 0 when the last zip lookup came from billing, 1 when from shipping
    private var zipCallBackFromBilling: Int = 0

    /**
     * Spinner positions are treated as id minus one throughout, so this id sits at position 225,
     * the position districtInfoCallback selects.
     */
    private val USA_COUNTRY_ID: Int = 226



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection only happens on a fresh creation; when the fragment is restored from saved
        // state, inject is not called here.
        if (savedInstanceState == null) {
            getComponent(CheckoutActivityComponent::class.java)
                .inject(this)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.delivery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // Binding comes before any listener is attached, so every presenter call those listeners
        // make happens after bind.
        presenter?.bind(this)


        requireView().findViewById<CheckBox>(R.id.addressIsAlsoMyShipping).setOnCheckedChangeListener(this)

        requireView().findViewById<CheckBox>(R.id.haveAnInternShipping).setOnCheckedChangeListener(this)
        requireView().findViewById<CheckBox>(R.id.haveAnInternBilling).setOnCheckedChangeListener(this)


        // Set after the listeners are attached, so if the box starts unchecked, onCheckedChanged
        // runs and hides the separate shipping section to match the true default of
        // isAddressIsAlsoMyShipping.
        requireView().findViewById<CheckBox>(R.id.addressIsAlsoMyShipping).isChecked = true

        if (shouldHideAddress) {
            requireView().findViewById<LinearLayout>(R.id.llWithShippingAddress).visibility = View.GONE
        }

        // Every edit to the billing zip re-runs the lookup with the full text. For example, "1234"
        // hides the district fields, and typing a fifth digit shows them and sends a findDistrict
        // request, as does each further keystroke.
        requireView().findViewById<EditText>(R.id.zipBilling).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                findDistrictByZipBilling(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {
            }
        })

        // Same rule for the shipping zip, but the lookup is tagged as coming from shipping.
        requireView().findViewById<EditText>(R.id.zipShipping).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                findDistrictByZipShipping(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {
            }
        })

        // Billing is always sent, and shipping is sent only when it differs from billing.
        // sendDeliveryAddress runs only when both results are true.
        requireView().findViewById<Button>(R.id.proceedToCheckout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                var localBillingAddressSuccessCallback: Boolean = false
                // The international variant passes the three free-form address layouts and a typed
                // state layout. The standard variant below passes street and apartment layouts and
                // the state id chosen in the spinner.
                if (isInternationalBilling) {
                    localBillingAddressSuccessCallback = presenter?.sendInternationalBillingAddress(
                        isAddressIsAlsoMyShipping,
                        isInternationalBilling,
                        false,

                        requireView().findViewById<TextInputLayout>(R.id.firstNameInputLayout1),
                        requireView().findViewById<TextInputLayout>(R.id.lastNameInputLayout),
                        requireView().findViewById<TextInputLayout>(R.id.companyInputLayout),
                        requireView().findViewById<TextInputLayout>(R.id.addressInputLayout),
                        requireView().findViewById<TextInputLayout>(R.id.addressInputLayout2),
                        requireView().findViewById<TextInputLayout>(R.id.addressInputLayout3),
                        requireView().findViewById<TextInputLayout>(R.id.cityAfterZipInputLayout),
                        requireView().findViewById<TextInputLayout>(R.id.stateAfterZipInputLayout),
                        requireView().findViewById<TextInputLayout>(R.id.zipInputLayout),
                        getCheckedCountryBilling(),
                        requireView().findViewById<TextInputLayout>(R.id.phoneInputLayout),
                        requireView().findViewById<TextInputLayout>(R.id.stateAfterZipInputLayout),
                        requireView().findViewById<TextInputLayout>(R.id.whereShouldEmailInputLayout)
                    )!!
                }
                else {
                    // Country and state go in as ids from the getChecked helpers, which return 0
                    // while their lists have not arrived yet.
                    localBillingAddressSuccessCallback = presenter?.sendStandardBillingAddress(
                        isAddressIsAlsoMyShipping,
                        isInternationalBilling,
                        false,
                        requireView().findViewById<TextInputLayout>(R.id.firstNameInputLayout1),
                        requireView().findViewById<TextInputLayout>(R.id.lastNameInputLayout),
                        requireView().findViewById<TextInputLayout>(R.id.companyInputLayout),
                        requireView().findViewById<TextInputLayout>(R.id.streetInputLayout),
                        requireView().findViewById<TextInputLayout>(R.id.apartmentInputLayout),
                        requireView().findViewById<TextInputLayout>(R.id.zipInputLayout),
                        getCheckedCountryBilling(),
                        requireView().findViewById<TextInputLayout>(R.id.cityAfterZipInputLayout),
                        getCheckedStateBilling(),
                        requireView().findViewById<TextInputLayout>(R.id.phoneInputLayout),
                        requireView().findViewById<TextInputLayout>(R.id.whereShouldEmailInputLayout),
                        requireView().findViewById<CheckBox>(R.id.haveAnInternBilling)
                    )!!
                }



                var localShippingAddressSuccessCallback: Boolean = false
                // Shipping is sent even when billing returned false, because the two results are
                // only combined at the end.
                if (!isAddressIsAlsoMyShipping) {
                    if (isInternationalShipping) {
                        localShippingAddressSuccessCallback = presenter?.sendInternationalShippingAddress(
                            isInternationalShipping,
                            requireView().findViewById<TextInputLayout>(R.id.firstNameInputLayout),
                            requireView().findViewById<TextInputLayout>(R.id.lastNameInputLayout1),
                            requireView().findViewById<TextInputLayout>(R.id.companyInputLayout2),
                            requireView().findViewById<TextInputLayout>(R.id.addressInputLayout5),
                            requireView().findViewById<TextInputLayout>(R.id.addressInputLayout4Ship),
                            requireView().findViewById<TextInputLayout>(R.id.addressInputLayout6Ship),
                            requireView().findViewById<TextInputLayout>(R.id.cityInputLayoutShip),
                            requireView().findViewById<TextInputLayout>(R.id.stateProvinceInputLayout2Ship),
                            requireView().findViewById<TextInputLayout>(R.id.zipInputLayout2),
                            getCheckedCountryShipping()
                        )!!
                    } else {
                        localShippingAddressSuccessCallback = presenter?.sendStandardShippingAddress(
                            isInternationalShipping,
                            requireView().findViewById<TextInputLayout>(R.id.firstNameInputLayout),
                            requireView().findViewById<TextInputLayout>(R.id.lastNameInputLayout1),
                            requireView().findViewById<TextInputLayout>(R.id.companyInputLayout2),
                            requireView().findViewById<TextInputLayout>(R.id.streetAddressInputLayout2),
                            requireView().findViewById<TextInputLayout>(R.id.apartmentInputLayout2),
                            requireView().findViewById<TextInputLayout>(R.id.zipInputLayout2),
                            getCheckedStateShipping(),
                            requireView().findViewById<TextInputLayout>(R.id.cityInputLayoutShip),
                            getCheckedCountryShipping()
                        )!!
                    }
                }
                else {
                    // Shipping that matches billing counts as passed, leaving the billing result
                    // to decide.
                    localShippingAddressSuccessCallback = true
                }



                if (localShippingAddressSuccessCallback && localBillingAddressSuccessCallback) {
                    presenter?.sendDeliveryAddress()
                }
            }
        })
    }



    //    Fills the billing and shipping fields from the response.
    override fun updateFields(data: CheckOutFirstStepResponse) {
        // Requires both addresses to be present, since the !! calls throw if either is missing.
        data.billingAddress!!.let { presentBillingAddressInfo ->
            data.shippingAddress!!.let { presentShippingAddressInfo ->

                requireView().findViewById<CheckBox>(R.id.addressIsAlsoMyShipping).isChecked = false
//                Fill billing
                requireView().findViewById<EditText>(R.id.firstName1).setText(presentBillingAddressInfo.firstName)
                requireView().findViewById<EditText>(R.id.lastName).setText(presentBillingAddressInfo.lastName)
                requireView().findViewById<EditText>(R.id.company).setText(presentBillingAddressInfo.company)
                // address1 goes into both the standard street field and the international address
                // field, so it is present whichever form the checkbox below reveals.
                requireView().findViewById<EditText>(R.id.streetAddressBilling).setText(
                    presentBillingAddressInfo.address1
                )
                requireView().findViewById<EditText>(R.id.address1).setText(presentBillingAddressInfo.address1)


                // Any country other than USA_COUNTRY_ID checks the international box, which
                // switches the visible form through onCheckedChanged. Both boxes are set before
                // the zip fields are filled, so the zip watchers see the new international state.
                requireView().findViewById<CheckBox>(R.id.haveAnInternBilling).isChecked =
                    presentBillingAddressInfo.countryId != USA_COUNTRY_ID
                requireView().findViewById<CheckBox>(R.id.haveAnInternShipping).isChecked =
                    presentShippingAddressInfo.countryId != USA_COUNTRY_ID


//                    Apartment case
                if (presentBillingAddressInfo.address2.length > 0) {
                    // address2 goes to the apartment field for USA_COUNTRY_ID and to the second
                    // international line otherwise. An empty address2 leaves both fields
                    // untouched.
                    if (presentBillingAddressInfo.countryId == USA_COUNTRY_ID) {
                        requireView().findViewById<EditText>(R.id.apartment)
                            .setText(presentBillingAddressInfo.address2)
                    } else {
                        requireView().findViewById<EditText>(R.id.address2).setText(presentBillingAddressInfo.address2)
                    }
                }

                requireView().findViewById<EditText>(R.id.address3).setText(presentBillingAddressInfo.address3)
                // Setting the zip text fires the billing TextWatcher, so a non-international zip
                // of five or more trimmed characters starts a district lookup.
                requireView().findViewById<EditText>(R.id.zipBilling).setText(presentBillingAddressInfo.zipCode)
                requireView().findViewById<EditText>(R.id.cityAfterZip).setText(presentBillingAddressInfo.city)
                requireView().findViewById<EditText>(R.id.phoneNumber).setText(presentBillingAddressInfo.phoneNumber)
                requireView().findViewById<EditText>(R.id.stateAfterZip).setText(presentBillingAddressInfo.country.name)


                if (presentBillingAddressInfo.stateId != USA_COUNTRY_ID) {
                    requireView().findViewById<Spinner>(R.id.stateSpinnerBilling)
                        .setSelection(presentBillingAddressInfo.stateId - 1)
                }
                // The position is id minus one; for example, countryId 3 selects position 2. An
                // address with USA_COUNTRY_ID leaves this spinner as it is.
                if (presentBillingAddressInfo.countryId != USA_COUNTRY_ID) {
                    requireView().findViewById<Spinner>(R.id.countrySpinnerBilling)
                        .setSelection(presentBillingAddressInfo.countryId - 1)
                }


//                Fill shipping
                requireView().findViewById<EditText>(R.id.firstName)
                    .setText(presentShippingAddressInfo.firstName)
                requireView().findViewById<EditText>(R.id.lastName1).setText(presentShippingAddressInfo.lastName)
                requireView().findViewById<EditText>(R.id.company1)
                    .setText(presentShippingAddressInfo.company)
                requireView().findViewById<EditText>(R.id.phoneShip)
                    .setText(presentShippingAddressInfo.phoneNumber)
                requireView().findViewById<EditText>(R.id.streetAddress)
                    .setText(presentShippingAddressInfo.address1)
                requireView().findViewById<EditText>(R.id.address1Ship).setText(presentShippingAddressInfo.address1)
                requireView().findViewById<EditText>(R.id.address3Ship)
                    .setText(presentShippingAddressInfo.address3)
                // Fires the shipping TextWatcher in the same way as the billing zip above.
                requireView().findViewById<EditText>(R.id.zipShipping)
                    .setText(presentShippingAddressInfo.zipCode)

                // Unlike billing, the shipping spinners are set for every id, with the same
                // minus-one offset.
                requireView().findViewById<Spinner>(R.id.countrySpinnerShipping)
                    .setSelection(presentShippingAddressInfo.countryId - 1)
                requireView().findViewById<Spinner>(R.id.stateSpinnerShipping)
                    .setSelection(presentShippingAddressInfo.stateId - 1)
                requireView().findViewById<EditText>(R.id.stateProvinceShip)
                    .setText(presentShippingAddressInfo.state.name)



//                    Apartment case
                if (presentShippingAddressInfo.address2.length > 0) {
                    // Apartment placement follows the same country rule as for billing.
                    if (presentShippingAddressInfo.countryId == USA_COUNTRY_ID) {
                        requireView().findViewById<EditText>(R.id.apartment2)
                            .setText(presentShippingAddressInfo.address2)
                    } else {
                        requireView().findViewById<EditText>(R.id.address2Ship)
                            .setText(presentShippingAddressInfo.address2)
                    }
                }
            }
        }
    }


    /**
     * A null email leaves the field as it is.
     */
    override fun setEmail(email: String?) {
        if (email != null) {
            requireView()
                .findViewById<TextInputLayout>(R.id.whereShouldEmailInputLayout).editText?.setText(email);
        }
    }

    /**
     * Returns the id of the state at the billing spinner's selected position, which relies on that
     * spinner's adapter holding this states list. It returns 0 while the list is still empty.
     */
    private fun getCheckedStateBilling(): Int {
        if (requireView().findViewById<Spinner>(R.id.stateSpinnerBilling) != null && states.size > 0) {
            return states[requireView().findViewById<Spinner>(R.id.stateSpinnerBilling).selectedItemPosition].id!!;
        }
        return 0;
    }

    /**
     * Same as the state lookup, but reads the countries list through the billing country spinner
     * and returns 0 while that list is empty.
     */
    private fun getCheckedCountryBilling(): Int {
        if (requireView().findViewById<Spinner>(R.id.countrySpinnerBilling) != null && countries.size > 0) {
            return countries[requireView().findViewById<Spinner>(R.id.countrySpinnerBilling).selectedItemPosition].id!!
        }
        return 0
    }

    /**
     * Shipping counterpart of getCheckedStateBilling, indexing the same shared states list.
     */
    private fun getCheckedStateShipping(): Int {
        if (requireView().findViewById<Spinner>(R.id.stateSpinnerShipping) !== null && states.size > 0) {
            return states[requireView().findViewById<Spinner>(R.id.stateSpinnerShipping).selectedItemPosition].id!!
        }
        return 0;
    }

    /**
     * Shipping counterpart of getCheckedCountryBilling, indexing the same shared countries list.
     */
    private fun getCheckedCountryShipping(): Int {
        if (requireView().findViewById<Spinner>(R.id.countrySpinnerShipping) != null && countries.size > 0) {
            return countries[requireView().findViewById<Spinner>(R.id.countrySpinnerShipping).selectedItemPosition].id!!
        }
        return 0;
    }


    /**
     * Both state spinners get their own adapter over the same list instance, and ArrayAdapter
     * shows each item's toString(). Assigning an adapter resets that spinner's selection.
     */
    override fun statesListCallback(states: ArrayList<StateModel>) {
        this.states = states

        statesAdapterBilling = ArrayAdapter<StateModel>(
            requireContext(),
            R.layout.custom_spinner_item,
            this.states,
        )
        requireView().findViewById<Spinner>(R.id.stateSpinnerBilling).adapter = statesAdapterBilling


        statesAdapterShipping = ArrayAdapter<StateModel>(
            requireContext(),
            R.layout.custom_spinner_item,
            this.states,
        )
        requireView().findViewById<Spinner>(R.id.stateSpinnerShipping).adapter = statesAdapterShipping
    }

    /**
     * Builds the two country adapters over one shared list, as statesListCallback does for states.
     */
    override fun countryListCallback(countries: ArrayList<CountryModel>) {
        this.countries = countries
        countriesAdapterShipping = ArrayAdapter<CountryModel>(
            requireContext(),
            R.layout.custom_spinner_item,
            this.countries,
        )
        requireView().findViewById<Spinner>(R.id.countrySpinnerShipping).adapter = countriesAdapterShipping


        countriesAdapterBilling = ArrayAdapter<CountryModel>(
            requireContext(),
            R.layout.custom_spinner_item,
            this.countries,
        )
        requireView().findViewById<Spinner>(R.id.countrySpinnerBilling).adapter = countriesAdapterBilling

        // Re-runs both zip lookups with the current text, so a zip entered or filled in before the
        // lists arrived gets its district looked up now that the country spinners have items.
        findDistrictByZipBilling(requireView().findViewById<EditText>(R.id.zipBilling).getText().toString())
        findDistrictByZipShipping(requireView().findViewById<EditText>(R.id.zipShipping).getText().toString())
    }


    /**
     * Does nothing when the international billing box is checked, leaving visibility to
     * onCheckedChanged. Otherwise the trimmed text needs at least five characters; for example, "
     * 12345 " trims to "12345" and is sent tagged 0. Shorter text hides the district fields.
     */
    private fun findDistrictByZipBilling(string: String) {
//        ZIP field check for USA
        if (!requireView().findViewById<CheckBox>(R.id.haveAnInternBilling).isChecked()) {
            if (string.trim().length > 4) {
                isCanShowDistrictBilling(View.VISIBLE);
                zipCallBackFromBilling = 0;
                presenter?.findDistrict(string.trim(), zipCallBackFromBilling)
            }
            else {
                isCanShowDistrictBilling(View.GONE);
            }
        }
    }

    /**
     * Shipping counterpart, keyed on the shipping international box; it stores and sends the tag
     * 1.
     */
    private fun findDistrictByZipShipping(string: String) {
        if (!requireView().findViewById<CheckBox>(R.id.haveAnInternShipping).isChecked()) {
            if (string.trim().length > 4) {
                isCanShowDistrictShipping(View.VISIBLE);
                zipCallBackFromBilling = 1;
                presenter?.findDistrict(string.trim(), zipCallBackFromBilling)
            }
            else {
                isCanShowDistrictShipping(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the shipping state spinner, city field and country spinner together, using
     * the View.VISIBLE or View.GONE value the lookup passes in.
     */
    fun isCanShowDistrictShipping(visible: Int) {
        requireView().findViewById<LinearLayout>(R.id.stateSpinnerLLShipping).setVisibility(visible);
        requireView().findViewById<TextInputLayout>(R.id.cityInputLayoutShip).setVisibility(visible);
        requireView().findViewById<LinearLayout>(R.id.countrySpinnerLLShipping).setVisibility(visible);
    }

    /**
     * Billing counterpart that toggles the city field and the state and country spinner groups as
     * one unit.
     */
    fun isCanShowDistrictBilling(visible: Int) {
        requireView().findViewById<TextInputLayout>(R.id.cityAfterZipInputLayout).setVisibility(visible);
        requireView().findViewById<LinearLayout>(R.id.stateSpinnerLLBilling).setVisibility(visible);
        requireView().findViewById<LinearLayout>(R.id.countrySpinnerLLBilling).setVisibility(visible);
    }


    /**
     * A result with code 0 updates billing and any other code updates shipping; findDistrict is
     * passed 0 for billing lookups and 1 for shipping ones. Each side is ignored while its
     * international flag is set.
     */
    override fun districtInfoCallback(result: DistrictInfo) {
        if (result.code == 0) {
            if (!isInternationalBilling) {
                requireView().findViewById<LinearLayout>(R.id.countrySpinnerLLBilling).setVisibility(View.VISIBLE);
                // 225 is USA_COUNTRY_ID minus one under the id-minus-one position rule.
                requireView().findViewById<Spinner>(R.id.countrySpinnerBilling).setSelection(225);
                // A stateId of 0 leaves state and city untouched. Otherwise, for example, stateId
                // 10 selects position 9 and the city text is replaced.
                if (result.stateId != 0) {
                    requireView().findViewById<Spinner>(R.id.stateSpinnerBilling).setSelection((result.stateId - 1))
                    requireView().findViewById<TextInputLayout>(R.id.cityAfterZipInputLayout).editText?.setText(result.city);
                }
            }
        }
        else {
            // Shipping branch, which applies the same country, state and city updates to the
            // shipping controls.
            if (!isInternationalShipping) {
                requireView().findViewById<LinearLayout>(R.id.countrySpinnerLLShipping).setVisibility(View.VISIBLE);
                requireView().findViewById<Spinner>(R.id.countrySpinnerShipping).setSelection(225);
                if (result.stateId != 0) {
                    requireView().findViewById<Spinner>(R.id.stateSpinnerShipping).setSelection((result.stateId - 1));
                    requireView().findViewById<TextInputLayout>(R.id.cityInputLayoutShip).editText?.setText(result.city);
                    countriesAdapterShipping?.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Keeps the international and same-as-billing flags in step with the three checkboxes and
     * shows the matching field groups. It fires for user taps and for the programmatic isChecked
     * changes in onViewCreated and updateFields.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (compoundButton.id) {
            R.id.addressIsAlsoMyShipping -> {
                if (isChecked) {
                    isAddressIsAlsoMyShipping = true
                    requireView().findViewById<LinearLayout>(R.id.notAlsoMyShippingLL).setVisibility(View.GONE);
                    requireView().findViewById<LinearLayout>(R.id.internationalShippingLL).setVisibility(View.GONE);
                }
                else {
                    isAddressIsAlsoMyShipping = false
                    requireView().findViewById<LinearLayout>(R.id.notAlsoMyShippingLL).setVisibility(View.VISIBLE);
                    // Which shipping form reappears depends on isInternationalShipping, so the
                    // international choice survives hiding and reshowing the section.
                    if (isInternationalShipping) {
                        requireView().findViewById<LinearLayout>(R.id.internationalShippingLL)
                            .setVisibility(View.VISIBLE);
                    }
                    if (!isInternationalShipping) {
                        requireView().findViewById<LinearLayout>(R.id.notInternationalShippingLL)
                            .setVisibility(View.VISIBLE);
                    }
                }
            }

            R.id.haveAnInternShipping -> {
                // International shipping replaces the state spinner with a free-text state field
                // and shows the international group.
                if (isChecked) {
                    requireView().findViewById<LinearLayout>(R.id.notInternationalShippingLL).setVisibility(View.GONE);
                    requireView().findViewById<LinearLayout>(R.id.internationalShippingLL).setVisibility(View.VISIBLE);

                    requireView().findViewById<LinearLayout>(R.id.stateSpinnerLLShipping).setVisibility(View.GONE);
                    requireView().findViewById<TextInputLayout>(R.id.stateProvinceInputLayout2Ship)
                        .setVisibility(View.VISIBLE);
                    isInternationalShipping = true
                }
                else {
                    requireView().findViewById<LinearLayout>(R.id.notInternationalShippingLL)
                        .setVisibility(View.VISIBLE);
                    requireView().findViewById<LinearLayout>(R.id.internationalShippingLL).setVisibility(View.GONE);

                    requireView().findViewById<TextInputLayout>(R.id.stateProvinceInputLayout2Ship)
                        .setVisibility(View.GONE);
                    isInternationalShipping = false

                    // When switching back to standard, the state, city and country groups reappear
                    // only if the zip has at least five trimmed characters, the same threshold
                    // findDistrictByZipShipping uses. Unlike billing, no new lookup is started
                    // here.
                    if (requireView().findViewById<TextInputLayout>(R.id.zipInputLayout2).editText!!.text.toString()
                            .trim().length > 4
                    ) {
                        requireView().findViewById<LinearLayout>(R.id.stateSpinnerLLShipping).setVisibility(View.VISIBLE);
                        requireView().findViewById<TextInputLayout>(R.id.cityInputLayoutShip).setVisibility(View.VISIBLE);
                        requireView().findViewById<LinearLayout>(R.id.countrySpinnerLLShipping)
                            .setVisibility(View.VISIBLE);
                    }
                    else {
                        requireView().findViewById<LinearLayout>(R.id.countrySpinnerLLShipping).setVisibility(View.GONE);
                        requireView().findViewById<TextInputLayout>(R.id.cityInputLayoutShip).setVisibility(View.GONE);
                        requireView().findViewById<LinearLayout>(R.id.stateSpinnerLLShipping).setVisibility(View.GONE);
                    }
                }
            }

            R.id.haveAnInternBilling -> {
                // International billing hides the standard fields, shows the typed state and city
                // fields and the country spinner, and hides the state spinner.
                if (isChecked) {
                    requireView().findViewById<LinearLayout>(R.id.standardAddressesFieldsLL)
                        .setVisibility(View.GONE);
                    requireView().findViewById<LinearLayout>(R.id.internationalBillingLL)
                        .setVisibility(View.VISIBLE);
                    isInternationalBilling = true
                    requireView().findViewById<TextInputLayout>(R.id.stateAfterZipInputLayout)
                        .setVisibility(View.VISIBLE);
                    requireView().findViewById<TextInputLayout>(R.id.cityAfterZipInputLayout)
                        .setVisibility(View.VISIBLE);
                    requireView().findViewById<LinearLayout>(R.id.stateSpinnerLLBilling).setVisibility(View.GONE);
                    requireView().findViewById<LinearLayout>(R.id.countrySpinnerLLBilling)
                        .setVisibility(View.VISIBLE);
                }
                else {
                    requireView().findViewById<LinearLayout>(R.id.standardAddressesFieldsLL)
                        .setVisibility(View.VISIBLE);
                    requireView().findViewById<LinearLayout>(R.id.internationalBillingLL).setVisibility(View.GONE);
                    isInternationalBilling = false

                    // Uses the same five-character threshold as findDistrictByZipBilling to decide
                    // whether the district groups show.
                    if (requireView().findViewById<TextInputLayout>(R.id.zipInputLayout).editText!!.text.toString()
                            .trim().length > 4
                    ) {
                        requireView().findViewById<LinearLayout>(R.id.countrySpinnerLLBilling)
                            .setVisibility(View.VISIBLE);
                        requireView().findViewById<LinearLayout>(R.id.stateSpinnerLLBilling)
                            .setVisibility(View.VISIBLE);
                        requireView().findViewById<TextInputLayout>(R.id.cityAfterZipInputLayout)
                            .setVisibility(View.VISIBLE);
                    }
                    else {
                        requireView().findViewById<LinearLayout>(R.id.countrySpinnerLLBilling)
                            .setVisibility(View.GONE);
                        requireView().findViewById<TextInputLayout>(R.id.stateAfterZipInputLayout)
                            .setVisibility(View.GONE);
                        requireView().findViewById<TextInputLayout>(R.id.cityAfterZipInputLayout)
                            .setVisibility(View.GONE);
                    }

                    // Re-runs the billing lookup now that the box reads unchecked, so a zip typed
                    // while international was on gets its district resolved.
                    if (requireView().findViewById<EditText>(R.id.zipBilling) != null) {
                        findDistrictByZipBilling(requireView().findViewById<EditText>(R.id.zipBilling).getText().toString())
                    }
                }

            }
        }
    }

    /**
     * The cast requires the host activity to be a BaseActivity; otherwise it throws
     * ClassCastException.
     */
    override fun firstStepCheckOutSuccessCallback(result: CheckOutFirstStepResponse) {
        val activity = requireActivity()
        (activity as BaseActivity).changeFragment(PaymentFragment())
    }
}
