/*
 * Drives an address form screen: it fills the state and country pickers, looks up district data
 * for typed text, and validates and submits either a standard or an international address as
 * shipping or billing. The injected view is also used as the Context, the BaseActivity and the
 * IProgressBar, so each request begins the progress bar and its response ends it. Both send
 * methods rebuild the validator, check the fields, then pick one of eight ApiManager calls by the
 * type string, the view's edit mode and the form kind. All eight calls report to one shared
 * callback that closes the screen with RESULT_OK on success.
 */
package com.lorvovo.jh.di.presenter

import android.app.Activity
import android.content.Context
import android.util.Patterns
import android.widget.Toast
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.view.AddressActivityView
import com.lorvovo.jh.model.BillingAddress
import com.lorvovo.jh.model.CountryModel
import com.lorvovo.jh.model.DistrictInfo
import com.lorvovo.jh.model.ShippingAddress
import com.lorvovo.jh.model.StateModel
import com.lorvovo.jh.model.toInternationalAddress
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.Utils
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

class AddressActivityPresenter @Inject constructor(private val view: AddressActivityView,
                                                   private val apiManager: ApiManager,
                                                   private val realmManager: RealmManager,
                                                   var mAwesomeValidation: AwesomeValidation) : IAddressActivityPresenter {

    private var statesLoad = false
    private var countryLoad = false

    /**
     * The view is cast into three roles, so the object behind AddressActivityView must be a
     * Context, a BaseActivity and an IProgressBar at once, or construction fails with a
     * ClassCastException.
     */
    private val context = view as Context
    private val activity = view as BaseActivity
    private val progressBar = view as IProgressBar

    /**
     * Shared by all eight save and edit requests. On true it shows the added or edited toast, sets
     * RESULT_OK and finishes the activity; on false only the progress bar ends and the form stays
     * open for another try.
     */
    private val callBack = object: OnRequestListener<Boolean> {
        override fun onCallBack(result: Boolean?) {
            progressBar.endProgress()
            if (result!!) {
                makeToast()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }

    /**
     * The Realm cache is used only when both lists are present; if either is missing, both are
     * fetched again, so cached states with no countries still lead to two network requests and two
     * progress begins.
     */
    override fun bind() {
        if (realmManager.getStates() == null || realmManager.getCountries() == null) {
            getStates()
            getCountries()
        } else {
            val states = realmManager.getStates()
            view.statesListCallback(states as ArrayList<StateModel>)
            val countries = realmManager.getCountries()
            view.countryListCallback(countries as ArrayList<CountryModel>)
        }
    }

    /**
     * Starts progress and passes stateResponses as the callback; the matching endProgress happens
     * there, also when the result is null.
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
     * A null list ends progress but leaves the view without states and statesLoad false.
     */
    private fun stateResponses(states: ArrayList<StateModel>?) {
        progressBar.endProgress()
        if (states == null) return
        view.statesListCallback(states)
        statesLoad = true
    }

    /**
     * Same handling as stateResponses: progress always ends, and only a non-null list reaches the
     * view and sets countryLoad.
     */
    private fun countryResponses(countries: ArrayList<CountryModel>?) {
        progressBar.endProgress()
        if (countries == null) return
        view.countryListCallback(countries)
        countryLoad = true
    }

    /**
     * Returns at once while progressBar.isLock() is true; otherwise text and code go to
     * getDistrictInfo, a non-null result is passed to view.districtInfoCallback, and a null one
     * only ends progress.
     */
    override fun findDistrict(text: String, code: Int) {
        if (progressBar.isLock()) return
        progressBar.beginProgress()
        apiManager.getDistrictInfo(activity, text, code,
                object : OnRequestListener<DistrictInfo?> {
            override fun onCallBack(result: DistrictInfo?) {
                progressBar.endProgress()
                if (result == null) return
                view.districtInfoCallback(result)
            }
        })
    }

    override fun sendStandardAddress(isDefAddr: Boolean,
                                     firstNameInputLayout1: TextInputLayout,
                                     lastNameInputLayout: TextInputLayout,
                                     streetInputLayout: TextInputLayout,
                                     apartmentInputLayout: TextInputLayout,
                                     zipInputLayout: TextInputLayout,
                                     countryAfterZipInputLayout: Int,
                                     cityAfterZipInputLayout: TextInputLayout,
                                     stateId: Int,
                                     phoneInputLayout: TextInputLayout,
                                     type: String) {
        // Each send starts a fresh validator, so rules from an earlier send or the other form do not stay.
        mAwesomeValidation = AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT)
        // Each regex covers the whole text: "^.{1,50}$" accepts 1 to 50 characters, so an empty
        // first name fails and a 51-character one fails too.
        mAwesomeValidation.addValidation(activity, firstNameInputLayout1.id, "^.{1,50}$", R.string.fname_must_be_between)
        mAwesomeValidation.addValidation(activity, lastNameInputLayout.id, "^.{1,50}$", R.string.lname_must_be_between)
        mAwesomeValidation.addValidation(activity, streetInputLayout.id, "^.{2,150}$", R.string.street_must_be_between)
        // The zip must be exactly five characters of any kind, so "1234" and "123456" fail while
        // "ABCDE" passes.
        mAwesomeValidation.addValidation(activity, zipInputLayout.id, "^.{5}$", R.string.zip_must_be_between)
        mAwesomeValidation.addValidation(activity, phoneInputLayout.id, Patterns.PHONE, R.string.phone_not_valid)

        // The apartment is optional: null or empty text passes at once, and only non-empty text
        // goes to Utils.checkLength with the bounds 0 and 50.
        mAwesomeValidation.addValidation(activity, apartmentInputLayout.id, object: SimpleCustomValidation {
            override fun compare(s: String?): Boolean {
                return if (s.isNullOrEmpty()) true else {
                    Utils.checkLength(apartmentInputLayout, 0, 50)
                }
            }
        }, R.string.apartment_must_be_between)

        // The city is optional here too; when it is filled, Utils.checkLength with bounds 3 and 50
        // decides.
        mAwesomeValidation.addValidation(activity, cityAfterZipInputLayout.id, object: SimpleCustomValidation {
            override fun compare(s: String?): Boolean {
                return if (s.isNullOrEmpty()) true else {
                    Utils.checkLength(cityAfterZipInputLayout, 3, 50)
                }
            }
        }, R.string.city_must_be_between)

        // validate() runs first, so field errors are shown even when the && then stops the send
        // because progressBar.isLock() is true; nothing is sent unless every rule passes.
        if (mAwesomeValidation.validate() && !progressBar.isLock()) {
            progressBar.beginProgress()
            // Any type other than "shipping" is sent as a billing address.
            if (type == "shipping") {
                // Only the numeric countryId identifies the country.
                val shippingAddress = ShippingAddress(
                        phoneNumber = phoneInputLayout.editText?.text.toString(),
                        address1 = streetInputLayout.editText?.text.toString(),
                        zipCode = zipInputLayout.editText?.text.toString(),
                        lastName = lastNameInputLayout.editText?.text.toString(),
                        firstName = firstNameInputLayout1.editText?.text.toString(),
                        address2 = checkIfCanAdd(apartmentInputLayout.editText?.text.toString()),
                        city = cityAfterZipInputLayout.editText?.text.toString(),
                        countryId = countryAfterZipInputLayout,
                        stateId = stateId,
                        isDefault = isDefAddr)

                // In edit mode the id of the address the view holds goes with the new data, so
                // that address must have a non-null id; otherwise the address goes to
                // saveShippingAddress.
                if (view.isEdit()) {
                    apiManager.editShippingAddress(context,
                            view.getShippingAddress().id!!,
                            shippingAddress, callBack)
                } else {
                    apiManager.saveShippingAddress(context, shippingAddress, callBack)
                }

            } else {
                // Built from the same fields as the shipping address; only the class and the
                // endpoints differ.
                val billingAddress = BillingAddress(
                        phoneNumber = phoneInputLayout.editText?.text.toString(),
                        address1 = streetInputLayout.editText?.text.toString(),
                        zipCode = zipInputLayout.editText?.text.toString(),
                        lastName = lastNameInputLayout.editText?.text.toString(),
                        firstName = firstNameInputLayout1.editText?.text.toString(),
                        address2 = checkIfCanAdd(apartmentInputLayout.editText?.text.toString()),
                        city = cityAfterZipInputLayout.editText?.text.toString(),
                        countryId = countryAfterZipInputLayout,
                        stateId = stateId,
                        isDefault = isDefAddr
                )

                if (view.isEdit()) {
                    apiManager.editBillingAddress(context,
                            view.getBillingAddress().id!!,
                            billingAddress, callBack)
                } else {
                    apiManager.saveBillingAddress(context, billingAddress, callBack)
                }
            }
        }
    }

    /**
     * Mirrors sendStandardAddress for the international form: the state is free text instead of a
     * stateId, the postal code rule is looser, and the data reaches the international endpoints
     * after toInternationalAddress.
     */
    override fun sendInternationalAddress(isDefAddr: Boolean,
                                          firstNameInputLayout2: TextInputLayout,
                                          lastNameInputLayout2: TextInputLayout,
                                          streetInputLayout2: TextInputLayout,
                                          apartmentInputLayout: TextInputLayout,
                                          cityInputLayout: TextInputLayout,
                                          zipCodeInputLayout3: TextInputLayout,
                                          countryInputLayout: Int,
                                          phoneInputLayout2: TextInputLayout,
                                          billInternationalState: TextInputLayout,
                                          type: String) {
        mAwesomeValidation = AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT)
        mAwesomeValidation.addValidation(activity, firstNameInputLayout2.id, "^.{1,50}$", R.string.fname_must_be_between)
        mAwesomeValidation.addValidation(activity, lastNameInputLayout2.id, "^.{1,50}$", R.string.lname_must_be_between)
        mAwesomeValidation.addValidation(activity, streetInputLayout2.id, "^.{2,150}$", R.string.street_must_be_between)
        // A postal code abroad is not held to the five-character US zip.
        mAwesomeValidation.addValidation(activity, zipCodeInputLayout3.id, "^.{1,10}$", R.string.postal_code_must_be_between)
        // Unlike the standard form, the state here is typed text and is required, 1 to 50
        // characters.
        mAwesomeValidation.addValidation(activity, billInternationalState.id, "^.{1,50}$", R.string.international_state_must_be_between)
        mAwesomeValidation.addValidation(activity, phoneInputLayout2.id, Patterns.PHONE, R.string.phone_not_valid)

        mAwesomeValidation.addValidation(activity, apartmentInputLayout.id, object: SimpleCustomValidation {
            override fun compare(s: String?): Boolean {
                return if (s.isNullOrEmpty()) true else {
                    Utils.checkLength(apartmentInputLayout, 0, 50)
                }
            }
        }, R.string.apartment_must_be_between)

        // Same optional city rule as the standard form: empty text passes, filled text goes to
        // Utils.checkLength with bounds 3 and 50.
        mAwesomeValidation.addValidation(activity, cityInputLayout.id, object: SimpleCustomValidation {
            override fun compare(s: String?): Boolean {
                return if (s.isNullOrEmpty()) true else {
                    Utils.checkLength(cityInputLayout, 3, 50)
                }
            }
        }, R.string.city_must_be_between)

        // Same order as the standard send: validate first, then skip the request while
        // progressBar.isLock() is true.
        if (mAwesomeValidation.validate() && !progressBar.isLock()) {
            progressBar.beginProgress()
            if (type == "shipping") {
                // isInternational = 1 marks the address as international before it is converted for the
                // international endpoints.
                val shippingAddress = ShippingAddress(
                        phoneNumber = phoneInputLayout2.editText?.text.toString(),
                        address1 = streetInputLayout2.editText?.text.toString(),
                        zipCode = zipCodeInputLayout3.editText?.text.toString(),
                        lastName = lastNameInputLayout2.editText?.text.toString(),
                        firstName = firstNameInputLayout2.editText?.text.toString(),
                        address2 = checkIfCanAdd(apartmentInputLayout.editText?.text.toString()),
                        city = cityInputLayout.editText?.text.toString(),
                        countryId = countryInputLayout,
                        internationalState = billInternationalState.editText?.text.toString(),
                        isInternational = 1,
                        isDefault = isDefAddr)

                // In edit mode the view's shipping address id goes with the converted address to
                // editInternationalShippingAddress; otherwise the converted address goes to
                // saveInternationalShippingAddress.
                if (view.isEdit()) {
                    apiManager.editInternationalShippingAddress(context,
                            view.getShippingAddress().id!!,
                            shippingAddress.toInternationalAddress(), callBack)
                } else {
                    apiManager.saveInternationalShippingAddress(context, shippingAddress.toInternationalAddress(),
                            callBack)
                }

            } else {
                // No stateId is set for the international billing address; the state travels only
                // as internationalState text.
                val billingAddress = BillingAddress(
                        phoneNumber = phoneInputLayout2.editText?.text.toString(),
                        address1 = streetInputLayout2.editText?.text.toString(),
                        zipCode = zipCodeInputLayout3.editText?.text.toString(),
                        lastName = lastNameInputLayout2.editText?.text.toString(),
                        firstName = firstNameInputLayout2.editText?.text.toString(),
                        address2 = checkIfCanAdd(apartmentInputLayout.editText?.text.toString()),
                        city = cityInputLayout.editText?.text.toString(),
                        countryId = countryInputLayout,
                        internationalState = billInternationalState.editText?.text.toString(),
                        isInternational = 1,
                        isDefault = isDefAddr
                )

                if (view.isEdit()) {
                    apiManager.editInternationalBillingAddress(context,
                            view.getBillingAddress().id!!,
                            billingAddress.toInternationalAddress(), callBack)
                } else {
                    apiManager.saveInternationalBillingAddress(context,
                            billingAddress.toInternationalAddress(), callBack)
                }
            }
        }
    }

    /**
     * The message depends on isEdit when the request succeeds, so it matches whether the edit or
     * the save call was made.
     */
    private fun makeToast() {
        Toast.makeText(context, if (view.isEdit()) R.string.address_edited else R.string.address_added,
                Toast.LENGTH_SHORT).show()
    }

    // Blank optional fields are sent as null instead of whitespace
    private fun checkIfCanAdd(string: String): String? = if (string.trim().isEmpty()) null else string
}
