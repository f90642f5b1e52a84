/*
 * One fragment class serves several account screens, picking one by the "page" string that
 * newInstance stores in its arguments: "base", "name", "email", "password", "address_book" or
 * "credit_cards". The page chooses the layout in onCreateView, the title in onResume, whether the
 * add-address menu item shows, and which views get click listeners in onViewCreated. Loading,
 * saving and list adapters are handed to the injected presenter, which is bound to the fragment
 * with its page and can call back into setUserData and setDefaultAddress. Rows on the base page
 * open another instance of this fragment through BaseActivity, and add buttons start activities
 * whose OK result reloads the matching list.
 */
package com.lorvovo.jh.fragment

import com.lorvovo.jh.utils.Constants
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.activity.AddressActivity
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.CreditCardActivity
import com.lorvovo.jh.di.component.AccountActivityComponent
import com.lorvovo.jh.di.presenter.AccountSettingsFragmentPresenter
import com.lorvovo.jh.model.IAddress
import com.lorvovo.jh.model.ShippingAddress
import com.lorvovo.jh.model.User

import javax.inject.Inject

/**
 * Argument key written by newInstance and read back in onCreate.
 */
private const val PAGE = "page"

class AccountSettingsFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set once in onCreate from the arguments. It stays null when no arguments were given, and
     * getLayout and getTitle then treat it as the general account settings screen.
     */
    private var page: String? = null
    private var addressMenuItem: MenuItem? = null
    /**
     * Filled by the component's inject call and null until then, so every use goes through a safe
     * call.
     */
    @set:Inject
    var presenter: AccountSettingsFragmentPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs here on a fresh create; after recreation it runs in onViewCreated, once
        // the activity has built the component.
        if (savedInstanceState == null)
            getComponent(AccountActivityComponent::class.java).inject(this)

        setHasOptionsMenu(true)
        arguments?.let {
            page = it.getString(PAGE)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.address_menu, menu)
        // Takes the first item of address_menu as the add-address action. Every page inflates the
        // menu, but the item is visible only on the address book page.
        addressMenuItem = menu.getItem(0)
        addressMenuItem?.isVisible = page == "address_book"
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns true for every item id. Only the add-address action does work, and it starts the
     * same shipping-address request as the in-page add button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.action_add_address -> {
                startActivityForResult(Intent(activity!!, AddressActivity::class.java)
                    .putExtra("address_type", "shipping"), Constants.ADDRESS_REQUEST)
            }
        }

        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // getLayout maps null, "base" and any unknown page to the account settings layout.
        return inflater.inflate(getLayout(page), null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a fresh create, presenter is already set here, so injection is not repeated.
        if (presenter == null) getComponent(AccountActivityComponent::class.java).inject(this)

        presenter?.bindFragment(this, page)
        // Each branch wires only views found in that page's own layout. A page with no branch,
        // such as null, gets no listeners even though it still shows the account settings layout.
        when(page) {
            "base" -> {
                requireView().findViewById<Button>(R.id.btnNameEdit).setOnClickListener(this)
                requireView().findViewById<LinearLayout>(R.id.passwordContainer).setOnClickListener(this)
                requireView().findViewById<LinearLayout>(R.id.emailContainer).setOnClickListener(this)
                requireView().findViewById<Button>(R.id.btnAccountSave).setOnClickListener(this)
                requireView().findViewById<RelativeLayout>(R.id.addressBook).setOnClickListener(this)
                requireView().findViewById<RelativeLayout>(R.id.creditCard).setOnClickListener(this)
                requireView().findViewById<CheckBox>(R.id.isPromotionNeededCheckBox).setOnClickListener(this)

                // Only the base page requests shipping addresses on creation. onActivityResult
                // repeats this same call after an address is saved.
                presenter?.getShippingAddresses(true)
            }
            "name" -> {
                requireView().findViewById<Button>(R.id.saveNameChangesBtn)
                    .setOnClickListener(this)
                presenter?.setNames(requireView().findViewById(R.id.firstNameInputLayout),
                    requireView().findViewById(R.id.lastNameInputLayout))
            }
            "email" -> requireView().findViewById<Button>(R.id.saveEmailChangesBtn)
                .setOnClickListener(this)
            "password" -> requireView().findViewById<Button>(R.id.savePasswordChangesBtn)
                .setOnClickListener(this)
            "address_book" -> {
                // The adapter comes from the presenter, which also receives the scroll view. If
                // the presenter is null, the list gets a null adapter.
                requireView().findViewById<RecyclerView>(R.id.addressList).adapter =
                    presenter?.getAddressAdapter(requireView().findViewById(R.id.scrollView))
                requireView().findViewById<Button>(R.id.addAddress).setOnClickListener(this)
            }
            "credit_cards" -> {
                requireView().findViewById<RecyclerView>(R.id.creditCardList).adapter =
                    presenter?.getCreditCardsAdapter()
                requireView().findViewById<Button>(R.id.addCreditCard).setOnClickListener(this)
            }
        }
    }

    /**
     * Needs a live view, since requireView throws otherwise. The name line shows "name surname"
     * only when name is non-null, else a single space. An empty or null newEmail falls back to
     * email. Each notification box is checked only when its value equals 1, so a null user or 0
     * leaves it unchecked.
     */
    fun setUserData(user: User?) {
        requireView().findViewById<TextView>(R.id.name).text = if (user?.name != null)
            String.format("%s %s", user.name, user.surname) else " "

        requireView().findViewById<TextView>(R.id.accEmail).text = if(user?.newEmail.isNullOrEmpty()) user?.email else user?.newEmail
        requireView().findViewById<CheckBox>(R.id.chGetBlogResponses).isChecked = user?.notificationBlog == 1
        requireView().findViewById<CheckBox>(R.id.chGetQuestionsResponses).isChecked = user?.notificationAnswers == 1
        requireView().findViewById<CheckBox>(R.id.isPromotionNeededCheckBox).isChecked = user?.isMarketingPushes ?: false
    }


    /**
     * Navigation rows replace this screen with a new instance for the target page, passing a tag
     * and true to changeFragment. Add buttons start activities for a result, and the three save
     * buttons share one branch.
     */
    override fun onClick(view: View) {
        when(view.id) {
            R.id.creditCard -> (activity as BaseActivity).changeFragment(newInstance("credit_cards"), "creditCard", true)
            R.id.addressBook -> (activity as BaseActivity).changeFragment(newInstance("address_book"), "addressBook", true)
            R.id.btnNameEdit -> (activity as BaseActivity).changeFragment(newInstance("name"), "accountName", true)
            R.id.emailContainer -> (activity as BaseActivity).changeFragment(newInstance("email"), "accountEmail", true)
            R.id.passwordContainer -> (activity as BaseActivity).changeFragment(newInstance("password"), "accountPassword", true)
            R.id.addAddress -> {
                startActivityForResult(
                    Intent(activity, AddressActivity::class.java).putExtra("address_type", "shipping"),
                    Constants.ADDRESS_REQUEST
                )
            }
            R.id.addCreditCard -> {
                startActivityForResult(Intent(activity, CreditCardActivity::class.java).putExtra(
                    "account", true), Constants.CREDIT_CARD_REQUEST)
            }
            // The current page, not the button id, picks the presenter call. For example, on the
            // "email" page this calls editEmail with the password field first and the email field
            // second.
            R.id.saveEmailChangesBtn, R.id.saveNameChangesBtn, R.id.savePasswordChangesBtn -> {
                when(page) {
                    "name" -> presenter?.editName(requireView().findViewById(R.id.firstNameInputLayout),
                        requireView().findViewById(R.id.lastNameInputLayout))
                    "email" -> presenter?.editEmail(requireView().findViewById(R.id.passwordInputLayout),
                        requireView().findViewById(R.id.emailInputLayout))
                    "password" -> presenter?.editPassword(requireView().findViewById(R.id.currentPasswordInputLayout),
                        requireView().findViewById(R.id.newPasswordInputLayout))
                }
            }
            // Both notification boxes are read only when save is pressed. The promotion box is
            // different: it is sent on every tap.
            R.id.btnAccountSave -> {
                presenter?.editNotifications(requireView().findViewById(R.id.chGetBlogResponses),
                    requireView().findViewById(R.id.chGetQuestionsResponses))
            }
            // The box has already toggled when the click arrives, so isChecked is the new value.
            R.id.isPromotionNeededCheckBox -> {
                presenter?.setMarketingPushes(requireView().findViewById<CheckBox>(R.id.isPromotionNeededCheckBox).isChecked)
            }
        }
    }

    /**
     * Only RESULT_OK reloads anything, and each request code reloads only its own list. A
     * cancelled result leaves the lists unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == Constants.ADDRESS_REQUEST && resultCode == Activity.RESULT_OK)
            presenter?.getShippingAddresses(true)
        if (requestCode == Constants.CREDIT_CARD_REQUEST && resultCode == Activity.RESULT_OK)
            presenter?.getCreditCards()
    }

    companion object {
        @JvmStatic
        fun newInstance(page: String) : AccountSettingsFragment {
            val fragment = AccountSettingsFragment()

            val args = Bundle()
            args.putString(PAGE, page)
            fragment.arguments = args

            return fragment
        }
    }

    private fun getLayout(page: String?) = when(page) {
        "credit_cards" -> R.layout.credit_cards_list
        "name" -> R.layout.edit_name_layout
        "email" -> R.layout.edit_email_layout
        "password" -> R.layout.edit_password_layout
        "address_book" -> R.layout.address_book
        else -> R.layout.account_settings
    }

    override fun onResume() {
        super.onResume()
        // Setting the title on every resume restores it when this screen returns from the back
        // stack. "base" has its own title, while null or unknown pages get the account settings
        // title.
        requireActivity().title = getTitle(page)
        presenter?.onResume()
    }

    private fun getTitle(page: String?): String {
        return when(page) {
            "name" -> getString(R.string.edit_name)
            "email" -> getString(R.string.edit_email)
            "password" -> getString(R.string.edit_password)
            "address_book" -> getString(R.string.back)
            "credit_cards" -> getString(R.string.payment_and_billing)
            "base" -> getString(R.string.your_account)
            else -> getString(R.string.account_settings)
        }
    }

    /**
     * A null address does nothing, leaving the block as the layout set it. A non-null address must
     * be a ShippingAddress, or the cast throws ClassCastException. The company is appended after a
     * comma only when it is non-empty.
     */
    fun setDefaultAddress(address: IAddress?) {
        if(address != null) {
            val shipAddress = address as ShippingAddress
            requireView().findViewById<LinearLayout>(R.id.addressAccountBlock).visibility = View.VISIBLE
            if(!shipAddress.company.isNullOrEmpty())
                requireView().findViewById<TextView>(R.id.nameShipping).text = String.format("%s %s, %s", shipAddress.firstName, shipAddress.lastName, shipAddress.company)
            else
                requireView().findViewById<TextView>(R.id.nameShipping).text = String.format("%s %s", shipAddress.firstName, shipAddress.lastName)
            // Country 226 is shown with state name and code instead of city
            if(shipAddress.countryId != 226)
                requireView().findViewById<TextView>(R.id.address1).text = String.format("%s, %s", shipAddress.city, shipAddress.zipCode)
            else
                requireView().findViewById<TextView>(R.id.address1).text = String.format("%s, %s %s",
                    shipAddress.state?.name, shipAddress.state?.code, shipAddress.zipCode)
            requireView().findViewById<TextView>(R.id.address2).text = shipAddress.country?.name
            // The phone number is passed as the format argument of the phone_field string
            // resource.
            requireView().findViewById<TextView>(R.id.phone).text = context?.getString(R.string.phone_field, shipAddress.phoneNumber)
        }
    }

}
