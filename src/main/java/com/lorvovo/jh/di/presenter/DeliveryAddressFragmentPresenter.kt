/*
 * Drives the delivery-address step of checkout: it loads country and state lists, fills in the
 * user's email and any earlier checkout answer, then validates the billing and shipping forms and
 * posts the result. bind starts the flow. It fetches both lists when either is missing from the
 * local store, and loads checkout data only after both lists have arrived. The billing send
 * methods create a CheckoutModel and, when shipping matches billing, also fill its shipping
 * fields; the shipping send methods only fill a model that already exists. sendDeliveryAddress
 * posts that model and keeps the reply in the activity view's checkOutData, which later loads
 * reuse instead of fetching again.
 */
package com.lorvovo.jh.di.presenter

import android.util.Patterns
import android.widget.CheckBox
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.view.CheckoutActivityView
import com.lorvovo.jh.model.CheckOutFirstStepResponse
import com.lorvovo.jh.model.CheckoutModel
import com.lorvovo.jh.model.CountryModel
import com.lorvovo.jh.model.DistrictInfo
import com.lorvovo.jh.model.StateModel
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.Utils
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

/**
 * Every form method adds its rules to the one injected AwesomeValidation and then calls
 * validate(), so the validator is state shared across calls.
 */
class DeliveryAddressFragmentPresenter @Inject constructor(var activityView: CheckoutActivityView, var prefsManager: PrefsManager, var apiManager: ApiManager, var realmManager: RealmManager, var mAwesomeValidation: AwesomeValidation) : IDeliveryAddressFragmentPresenter {
    /**
     * Set only by bind, so bind must run before any method that touches the view; otherwise it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var view: IDeliveryAddressFragmentView
    private var progressBar: IProgressBar
    private val activity: BaseActivity
    /**
     * Each flag turns true only after a non-null list arrives, and the two together gate the
     * checkout load in stateResponses and countryResponses.
     */
    private var countryLoad: Boolean = false
    private var statesLoad: Boolean = false

    /**
     * Built by a billing send method and then extended by shipTo; it stays null until a billing
     * form passes validation.
     */
    private var checkoutModel: CheckoutModel? = null

    /**
     * The activity view must be a BaseActivity. It serves both as the progress indicator and as
     * the activity passed to ApiManager, and any other type makes construction throw
     * ClassCastException.
     */
    init {
        progressBar = activityView as BaseActivity
        activity = activityView as BaseActivity
    }

    /**
     * getEmail runs before the lists load, so the email field is set even while the lists are
     * still on their way.
     */
    override fun bind(view: IDeliveryAddressFragmentView) {
        this.view = view
        getEmail()
        // If either cached list is missing, both are fetched again and the checkout load waits for
        // their callbacks. With both cached, the lists and the checkout data are applied at once.
        if (realmManager.getStates() == null || realmManager.getCountries() == null) {
            getCountries()
            getStates()
        } else {
            // The casts assume the realm manager returns ArrayList instances; any other List type
            // would throw ClassCastException.
            val countries = realmManager.getCountries() as ArrayList<CountryModel>
            view.countryListCallback(countries)
            val states = realmManager.getStates() as ArrayList<StateModel>
            view.statesListCallback(states)
            getCheckOutResponse()
        }
    }

    /**
     * Shows progress while the district lookup runs; a null result only hides the progress and
     * leaves the view unchanged.
     */
    override fun findDistrict(text: String, code: Int) {
        progressBar.beginProgress()
        apiManager.getDistrictInfo(activity, text, code, object : OnRequestListener<DistrictInfo> {
            override fun onCallBack(result: DistrictInfo?) {
                progressBar.endProgress()
                if (result != null) {
                    view.districtInfoCallback(result)
                }
            }
        })

    }

    /**
     * Each fetch starts its own progress call, which the matching response handler ends, so begin
     * and end calls stay paired per request.
     */
    private fun getStates() {
        progressBar.beginProgress()
        apiManager.getStates(activity, ::stateResponses)
    }

    private fun getCountries() {
        progressBar.beginProgress()
        apiManager.getCountries(activity, ::countryResponses)
    }

    /**
     * Fetches from the server only when the activity has no cached checkout data; otherwise the
     * cached data fills the fields without a request.
     */
    fun getCheckOutResponse() {
        if (activityView!!.checkOutData == null) {
            progressBar.beginProgress()
            apiManager.getCheckout(activity, object : OnRequestListener<CheckOutFirstStepResponse> {
                override fun onCallBack(result: CheckOutFirstStepResponse?) {
                    progressBar.endProgress()
                    // A reply without a billing address is dropped: it is neither cached nor
                    // shown, so a later call fetches again.
                    if (result != null && result!!.billingAddress != null) {
                        activityView!!.checkOutData = result
                        view.updateFields(result!!)
                    }
                }
            })
        } else {
            view.updateFields(activityView!!.checkOutData!!)
        }
    }

    // The checkout data is shown only once both states and countries have been loaded
    private fun stateResponses(states: ArrayList<StateModel>?) {
        progressBar.endProgress()
        if (states != null) {
            view.statesListCallback(states)
            statesLoad = true
            // statesLoad was just set, so this checks whether countries came first; whichever list
            // arrives second triggers the checkout load. If either reply is null, its flag stays
            // false and this path never loads the checkout data.
            if (statesLoad && countryLoad) {
                if (activityView!!.checkOutData != null) {
                    view.updateFields(activityView!!.checkOutData!!)
                } else {
                    getCheckOutResponse()
                }
            }
        }
    }

    private fun countryResponses(countries: ArrayList<CountryModel>?) {
        progressBar.endProgress()
        if (countries != null) {
            view.countryListCallback(countries)
            countryLoad = true
            // Mirror of stateResponses. For example, states arrive first and set statesLoad; then
            // countries arrive here and, with both flags true, fill the fields from cached data or
            // fetch it.
            if (statesLoad && countryLoad) {
                if (activityView!!.checkOutData != null) {
                    view.updateFields(activityView!!.checkOutData!!)
                } else {
                    getCheckOutResponse()
                }
            }
        }
    }

    /**
     * Validates the international billing form. When any rule fails it returns false and leaves
     * checkoutModel alone; otherwise it stores a new model and returns true.
     */
    override fun sendInternationalBillingAddress(
        issameAddress: Boolean,
        isBillingInternational: Boolean,
        isDefAddr: Boolean,
        firstNameInputLayout2: TextInputLayout,
        lastNameInputLayout2: TextInputLayout,
        companyInputLayout3: TextInputLayout,
        addressInputLayout: TextInputLayout,
        addressInputLayout2: TextInputLayout,
        addressInputLayout3: TextInputLayout,
        cityInputLayout: TextInputLayout,
        stateProvinceInputLayout2: TextInputLayout,
        zipCodeInputLayout3: TextInputLayout,
        countryId: Int,
        phoneInputLayout2: TextInputLayout,
        billInternationalState: TextInputLayout,
        whereShouldEmailInputLayout: TextInputLayout
    ): Boolean {
        // The regex requires the whole text to have 1 to 50 characters, so an empty first name
        // fails and so does one of 51 characters.
        mAwesomeValidation.addValidation(activity, firstNameInputLayout2.id, "^.{1,50}$", R.string.fname_must_be_between)
        mAwesomeValidation.addValidation(activity, lastNameInputLayout2.id, "^.{1,50}$", R.string.lname_must_be_between)
        mAwesomeValidation.addValidation(activity, addressInputLayout.id, "^.{2,150}$", R.string.street_must_be_between)
        mAwesomeValidation.addValidation(activity, cityInputLayout.id, "^.{2,50}$", R.string.city_must_be_between)
        // A postal code abroad is not held to the five-character US zip.
        mAwesomeValidation.addValidation(activity, zipCodeInputLayout3.id, "^.{1,10}$", R.string.postal_code_must_be_between)
        mAwesomeValidation.addValidation(activity,  stateProvinceInputLayout2.id, "^.{2,100}$", R.string.state_must_be_between)
        // Phone and email use Android's Patterns matchers instead of a length rule.
        mAwesomeValidation.addValidation(activity,  phoneInputLayout2.id, Patterns.PHONE, R.string.phone_not_valid)
        mAwesomeValidation.addValidation(activity,  whereShouldEmailInputLayout.id, android.util.Patterns.EMAIL_ADDRESS, R.string.email_not_valid)

        // Company is optional: an empty value passes, and any other text is judged by
        // Utils.checkLength with bounds 2 and 100.
        mAwesomeValidation.addValidation(activity, companyInputLayout3.id, SimpleCustomValidation {
            if (it == null || it.length == 0) {
                true
            } else Utils.checkLength(
                companyInputLayout3,
                2,
                100
            )
        }, R.string.company_must_be_between)
        mAwesomeValidation.addValidation(activity, stateProvinceInputLayout2.id, SimpleCustomValidation {
            if (it == null || it.length == 0) {
                true
            } else Utils.checkLength(
                stateProvinceInputLayout2,
                2,
                100
            )
        }, R.string.state_must_be_between)

        // validate() checks every rule added to the shared validator and reports errors on the
        // fields; a false result stops here, before any model is built.
        if (!mAwesomeValidation.validate()) {
            return false
        }

        // A fresh model replaces any earlier one, so a repeated billing submit discards shipping
        // fields set before.
        checkoutModel = CheckoutModel(sameAddress = issameAddress, isBillingInternational = isBillingInternational,
                isDefAddr = isDefAddr, email = whereShouldEmailInputLayout.editText?.text.toString(),
                shipPhoneNumber = phoneInputLayout2.editText?.text.toString())
        // When shipping equals billing, the billing fields are copied as the shipping address. The
        // non-null state field marks it international, and stateId is passed as 0.
        if (issameAddress) shipTo(firstNameInputLayout2, lastNameInputLayout2, companyInputLayout3,
                listOf(addressInputLayout, addressInputLayout2, addressInputLayout3), cityInputLayout,
                zipCodeInputLayout3, countryId, 0, stateProvinceInputLayout2)
        return true
    }

    /**
     * Sets the email only when a user id other than 0 is stored and both that user and their email
     * are found locally; otherwise the view is left alone.
     */
    override fun getEmail() {
        if (prefsManager.getUserId() != 0 && realmManager.getUser(prefsManager.getUserId()) != null) {
            if (realmManager.getUser(prefsManager.getUserId())?.email != null) {
                view.setEmail(realmManager.getUser(prefsManager.getUserId())?.email ?: null)
            }
        }
    }


    /**
     * Same contract as the international billing method, but for the US-style form: it takes a
     * numeric stateId instead of a free-text state, and a fixed-length zip.
     */
    override fun sendStandardBillingAddress(
        issameAddress: Boolean,
        isBillingInternational: Boolean,
        isDefAddr: Boolean,
        firstNameInputLayout1: TextInputLayout,
        lastNameInputLayout: TextInputLayout,
        companyInputLayout: TextInputLayout,
        streetInputLayout: TextInputLayout,
        apartmentInputLayout: TextInputLayout,
        zipInputLayout: TextInputLayout,
        countryId: Int,
        cityAfterZipInputLayout: TextInputLayout,
        stateId: Int,
        phoneInputLayout: TextInputLayout,
        whereShouldEmailInputLayout: TextInputLayout,
        haveAnInternBilling: CheckBox
    ): Boolean {
        mAwesomeValidation.addValidation(activity, firstNameInputLayout1.id, "^.{1,50}$", R.string.fname_must_be_between)
        mAwesomeValidation.addValidation(activity, lastNameInputLayout.id, "^.{1,50}$", R.string.lname_must_be_between)
        mAwesomeValidation.addValidation(activity, streetInputLayout.id, "^.{2,150}$", R.string.street_must_be_between)
        // Exactly five characters are needed, so '1234' and '123456' both fail, while any five
        // characters pass, digits or not.
        mAwesomeValidation.addValidation(activity, zipInputLayout.id, "^.{5}$", R.string.zip_must_be_between)
        mAwesomeValidation.addValidation(activity,  phoneInputLayout.id, Patterns.PHONE, R.string.phone_not_valid)
        mAwesomeValidation.addValidation(activity,  whereShouldEmailInputLayout.id, Patterns.EMAIL_ADDRESS, R.string.email_not_valid)

        mAwesomeValidation.addValidation(activity, companyInputLayout.id, SimpleCustomValidation {
            if (it == null || it.length == 0) {
                true
            } else
                Utils.checkLength(companyInputLayout, 2, 100)
        }, R.string.company_must_be_between)

        // The apartment line is optional; non-empty text goes to Utils.checkLength with bounds 0
        // and 50.
        mAwesomeValidation.addValidation(activity, apartmentInputLayout.id, SimpleCustomValidation {
            if (it == null || it.length == 0) {
                true
            } else Utils.checkLength(
                apartmentInputLayout,
                0,
                50
            )
        }, R.string.apartment_must_be_between)

            // City is optional here and is checked by Utils.checkLength with bounds 3 and 50 only
            // when text is present.
            mAwesomeValidation.addValidation(activity, cityAfterZipInputLayout.id, SimpleCustomValidation {
                if (it == null || it.length == 0) {
                    true
                } else {
                    Utils.checkLength(cityAfterZipInputLayout, 3, 50)
                }
            }, R.string.city_must_be_between)
        if (!mAwesomeValidation.validate()) {
            return false
        }

        checkoutModel = CheckoutModel(sameAddress = issameAddress, isBillingInternational = isBillingInternational,
                isDefAddr = isDefAddr, email = whereShouldEmailInputLayout.editText?.text.toString(),
                shipPhoneNumber = phoneInputLayout.editText?.text.toString())
        // Copies billing as shipping with two street lines and a null state field, so
        // isShippingInternational becomes 0 and the chosen stateId is kept.
        if (issameAddress) shipTo(firstNameInputLayout1, lastNameInputLayout, companyInputLayout,
                listOf(streetInputLayout, apartmentInputLayout), cityAfterZipInputLayout, zipInputLayout,
                countryId, stateId, null)
        return true
    }

    /**
     * Fills only the shipping fields and creates no model. When no billing step has run, shipTo
     * finds checkoutModel null and stores nothing, yet this method still returns true.
     */
    override fun sendStandardShippingAddress(
        isInternationalShipping: Boolean,
        firstNameInputLayout: TextInputLayout,
        lastNameInputLayout1: TextInputLayout,
        companyInputLayout2: TextInputLayout,
        streetAddressInputLayout2: TextInputLayout,
        apartmentInputLayout2: TextInputLayout,
        zipInputLayout2: TextInputLayout,
        stateId: Int,
        cityInputLayout: TextInputLayout,
        checkedCountryShipping: Int
    ): Boolean {
        mAwesomeValidation.addValidation(activity, firstNameInputLayout.id, "^.{1,50}$", R.string.fname_must_be_between)
        mAwesomeValidation.addValidation(activity, lastNameInputLayout1.id, "^.{1,50}$", R.string.lname_must_be_between)
        mAwesomeValidation.addValidation(activity, streetAddressInputLayout2.id, "^.{2,150}$", R.string.street_must_be_between)
        mAwesomeValidation.addValidation(activity, zipInputLayout2.id, "^.{5}$", R.string.zip_must_be_between)
        // Unlike the billing forms, company is required here at 2 to 100 characters, so an empty
        // value fails.
        mAwesomeValidation.addValidation(activity, companyInputLayout2.id, "^.{2,100}$", R.string.company_must_be_between)

        if (!mAwesomeValidation.validate()) {
            return false
        }
        shipTo(firstNameInputLayout, lastNameInputLayout1, companyInputLayout2,
                listOf(streetAddressInputLayout2, apartmentInputLayout2), cityInputLayout, zipInputLayout2,
                checkedCountryShipping, stateId, null)
        return true
    }

    /**
     * International shipping counterpart: three address lines, a free-text state and a postal code
     * of 1 to 10 characters, with the second and third address lines optional.
     */
    override fun sendInternationalShippingAddress(
        isInternationalShipping: Boolean,
        firstNameInputLayoutBill: TextInputLayout,
        lastNameInputLayout3Ship: TextInputLayout,
        companyInputLayout4Ship: TextInputLayout,
        addressInputLayout5: TextInputLayout,
        addressInputLayout4Ship: TextInputLayout,
        addressInputLayout6Ship: TextInputLayout,
        cityInputLayoutShip: TextInputLayout,
        stateProvinceInputLayout2Ship: TextInputLayout,
        zipCodeInputLayout3Ship: TextInputLayout,
        countryId: Int
    ): Boolean {
        mAwesomeValidation.addValidation(activity, firstNameInputLayoutBill.id, "^.{1,50}$", R.string.fname_must_be_between)
        mAwesomeValidation.addValidation(activity, lastNameInputLayout3Ship.id, "^.{1,50}$", R.string.lname_must_be_between)
        mAwesomeValidation.addValidation(activity, addressInputLayout5.id, "^.{2,150}$", R.string.street_must_be_between)
        mAwesomeValidation.addValidation(activity, zipCodeInputLayout3Ship.id, "^.{1,10}$", R.string.postal_code_must_be_between)
        mAwesomeValidation.addValidation(activity, companyInputLayout4Ship.id, "^.{2,100}$", R.string.company_must_be_between)

        // Empty extra lines pass; filled ones go through Utils.checkLength with bounds 2 and 100.
        mAwesomeValidation.addValidation(activity, addressInputLayout4Ship.id, SimpleCustomValidation {
            if (it == null || it.length == 0) {
                true
            } else Utils.checkLength(
                addressInputLayout4Ship,
                2,
                100
            )
        }, R.string.street_must_be_between)
        mAwesomeValidation.addValidation(activity, addressInputLayout6Ship.id, SimpleCustomValidation {
            if (it == null || it.length == 0) {
                true
            } else Utils.checkLength(
                addressInputLayout6Ship,
                2,
                100
            )
        }, R.string.street_must_be_between)

        if (!mAwesomeValidation.validate()) {
            return false
        }

        // Passing the state field marks the shipment international, and stateId 0 is stored
        // because the state is kept as text.
        shipTo(firstNameInputLayoutBill, lastNameInputLayout3Ship, companyInputLayout4Ship,
                listOf(addressInputLayout5, addressInputLayout4Ship, addressInputLayout6Ship), cityInputLayoutShip,
                zipCodeInputLayout3Ship, countryId, 0, stateProvinceInputLayout2Ship)
        return true
    }

    /**
     * Puts a shipping form into checkoutModel, which the billing step made before; a non-null
     * state field marks the address international.
     */
    private fun shipTo(first: TextInputLayout, last: TextInputLayout, company: TextInputLayout,
                       lines: List<TextInputLayout>, city: TextInputLayout, zip: TextInputLayout,
                       countryId: Int, stateId: Int, state: TextInputLayout?) {
        // Reads a field's text and turns blank input into null, so empty optional fields are sent
        // as absent.
        fun text(til: TextInputLayout) = checkIfCanAdd(til.editText?.text.toString())
        checkoutModel?.apply {
            // 1 when a free-text state field is given, 0 when a numeric state id is used instead.
            isShippingInternational = if (state != null) 1 else 0
            shipFirstName = text(first)
            shipLastName = text(last)
            shipCompany = text(company)
            shipAddress1 = text(lines[0])
            shipAddress2 = text(lines[1])
            // Two-line forms have no third entry, so getOrNull gives null and shipAddress3 stays
            // null.
            shipAddress3 = lines.getOrNull(2)?.let { text(it) }
            shipCity = text(city)
            shipZipCode = text(zip)
            shipCountryId = countryId
            shipStateId = stateId
            shipInternationalState = state?.let { text(it) }
        }
    }

    /**
     * Only the emptiness test trims: '  ' becomes null, while ' Apt 4 ' is returned as is, spaces
     * included.
     */
    private fun checkIfCanAdd(string: String): String? {
        return if (string.trim ().isNotEmpty()) string else null
    }

    /**
     * Posts the assembled model. On a non-null reply it caches the reply in the activity view,
     * where getCheckOutResponse later reuses it, and tells the view the first checkout step
     * succeeded; a null reply only hides the progress.
     */
    override fun sendDeliveryAddress() {
        progressBar.beginProgress()
        // checkoutModel is made by the billing step, which the fragment runs first.
        apiManager.postCheckout(activity, checkoutModel!!, object : OnRequestListener<CheckOutFirstStepResponse> {
            override fun onCallBack(result: CheckOutFirstStepResponse?) {
                progressBar.endProgress()
                if (result != null) {
                    activityView!!.checkOutData = result
                    view.firstStepCheckOutSuccessCallback(result)
                }
            }
        })
    }
}
