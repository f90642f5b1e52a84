/*
 * Presenter for the account settings screen: it loads shipping addresses page by page and credit
 * cards into two adapters, handles the edit, remove and set-default callbacks those adapters send
 * back, and submits profile edits for email, password, name, notification and marketing settings.
 * Every network call shares one IProgressBar lock: it checks isLock, calls beginProgress and
 * releases the lock in its callback, so a second request started while one is running is dropped.
 * Profile edits all end in userCallBack, which stores the returned user and leaves the screen on
 * success. bindFragment must run before any call that reaches the fragment; onResume dereferences
 * it directly.
 */
package com.lorvovo.jh.di.presenter

import com.lorvovo.jh.utils.Constants
import android.content.Context
import android.content.Intent
import android.widget.CheckBox
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.AddressActivity
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.CreditCardActivity
import com.lorvovo.jh.adapters.AccountAddressAdapter
import com.lorvovo.jh.adapters.CreditCardsAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.view.AccountActivityView
import com.lorvovo.jh.fragment.AccountSettingsFragment
import com.lorvovo.jh.model.CreditCard
import com.lorvovo.jh.model.CreditCardFromList
import com.lorvovo.jh.model.IAddress
import com.lorvovo.jh.model.ShippingAddress
import com.lorvovo.jh.model.User
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.response.DataResponseList
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.Logs
import com.lorvovo.jh.utils.Utils
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import javax.inject.Inject

class AccountSettingsFragmentPresenter @Inject constructor(
    activityView: AccountActivityView,
    private val prefs: PrefsManager,
    private val realmManager: RealmManager,
    internal val apiManager: ApiManager
) : IAccountSettingsFragmentPresenter, AccountAddressAdapter.OnClickAddress,
    CreditCardsAdapter.OnClickCreditCard {

    /**
     * Set only by bindFragment. Until then, calls that go through view?. do nothing.
     */
    private var view: AccountSettingsFragment? = null
    /**
     * The injected activity view is cast to Context, BaseActivity and IProgressBar, so it must
     * implement all three or construction throws ClassCastException.
     */
    internal val context: Context = activityView as Context
    private val activity: BaseActivity = activityView as BaseActivity
    internal var progressBar: IProgressBar = activityView as IProgressBar
    /**
     * onResume compares this with "base" to decide whether to refresh user data.
     */
    private var page: String? = null
    private var user: User? = null

    /**
     * The server-reported count of all shipping addresses; the scroll listener compares it with
     * the loaded count to decide whether another page exists.
     */
    private var total: Int = 0

    /**
     * One validator is shared by all the edit methods; it finds fields by the view id of each
     * TextInputLayout.
     */
    private val mAwesomeValidation = AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT)

    private val addressAdapter: AccountAddressAdapter
    private val addressList: ArrayList<IAddress> = ArrayList()

    private val creditCardAdapter: CreditCardsAdapter
    internal val creditCards: ArrayList<CreditCardFromList> = ArrayList()

    /**
     * The adapters wrap these same list instances, so mutating addressList or creditCards and then
     * calling notifyDataSetChanged is how the UI is updated.
     */
    init {

        addressAdapter = AccountAddressAdapter(addressList, this)

        creditCardAdapter = CreditCardsAdapter(creditCards, this)

        // Releases any lock left on the shared progress bar, so the first request from this
        // presenter is not blocked.
        progressBar.endProgress()

    }

    override fun getAddressAdapter(scrollView: NestedScrollView): AccountAddressAdapter {
        // Loads the next page of addresses when scrolled down to the bottom
        scrollView.setOnScrollChangeListener(object :
            androidx.core.widget.NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: androidx.core.widget.NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Guards against a scroll view that has no child yet, since its content height is
                // read below.
                if (scrollView.getChildAt(scrollView.getChildCount() - 1) != null) {
                    // Stops paging once every address is loaded; for example, with total 25 and 20
                    // loaded, one more page is requested.
                    if (total > addressList.size) {
                        // The bottom is reached when scrollY is at least the content height minus
                        // the viewport height, for example 1500 - 1000 = 500 or more. It must also
                        // be a downward scroll.
                        if (scrollY >= scrollView.getChildAt(scrollView.childCount - 1).measuredHeight - scrollView.measuredHeight &&
                            scrollY > oldScrollY
                        ) {
                            getShippingAddresses(false)
                        }
                    }
                }
            }
        })
        // The first load replaces the list rather than appending to it.
        getShippingAddresses(true)
        return addressAdapter
    }

    override fun getCreditCardsAdapter(): CreditCardsAdapter {
        getCreditCards()
        return creditCardAdapter
    }

    /**
     * Reads the cached user, so it is false until setNames or onResume has loaded one.
     */
    val isMarketPushesEnabled: Boolean
        get() = user?.isMarketingPushes ?: false

    override fun setNames(
        firstNameInputLayout: TextInputLayout?,
        lastNameInputLayout: TextInputLayout?
    ) {
        // Caches the user from Realm under the id stored in prefs. isMarketPushesEnabled and
        // editNotifications read this cached copy.
        user = realmManager.getUser(prefs.userId)
        firstNameInputLayout?.editText?.setText(user?.name)
        lastNameInputLayout?.editText?.setText(user?.surname)
    }

    override fun getShippingAddresses(isClear: Boolean) {
        // If a request is already running, this returns without queuing, so scroll events during a
        // load are ignored.
        if (progressBar.isLock()) return
        progressBar.beginProgress()
        // The page to query comes from a page size of 10 and the number of addresses already
        // loaded, counted as none when clearing. It must match the page size of 10 passed with the request.
        val queryingPage = Utils.getQueryingPage(10, if (isClear) 0 else addressList.size)

        apiManager.getShippingAddresses(
            context,
            queryingPage,
            10,
            object : OnRequestListener<DataResponseList<ShippingAddress>> {
                override fun onCallBack(result: DataResponseList<ShippingAddress>?) {
                    // The lock is released before the null check, so a failed request does not
                    // leave the screen locked.
                    progressBar.endProgress()
                    if (result == null) return

                    // The list is cleared only when the response arrives, so the old addresses
                    // stay visible until new ones replace them.
                    if (isClear)
                        addressList.clear()

                    total = result!!.total

                    Utils.addToListNonRepeated(addressList, result!!.data)
                    addressAdapter.notifyDataSetChanged()
                    // The fragment is told about each address flagged as default, in list order.
                    for (address in addressList) {
                        if (address.isDefault)
                            view?.setDefaultAddress(address)
                    }
                }
            })
    }

    override fun getCreditCards() {
        if (progressBar.isLock()) return
        progressBar.beginProgress()

        // There is no paging here: each successful response replaces the whole card list.
        apiManager.getCreditCards(context, object : OnRequestListener<List<CreditCardFromList>> {
            override fun onCallBack(result: List<CreditCardFromList>?) {
                progressBar.endProgress()
                if (result == null) return

                creditCards.clear()
                creditCards.addAll(result)
                creditCardAdapter.notifyDataSetChanged()
            }
        })
    }


    override fun bindFragment(accountSettingsFragment: AccountSettingsFragment, page: String?) {
        this.view = accountSettingsFragment
        this.page = page
    }

    /**
     * Shared completion for the profile edits. It stores whatever user the API returned, and only
     * on a non-null user does it show the saved toast and navigate back.
     */
    fun userCallBack(user: User?) {
        progressBar.endProgress()
        realmManager.save(user)
        if (user != null) {
            Toast.makeText(
                context,
                context.getString(R.string.changes_saved),
                Toast.LENGTH_LONG
            ).show()
            activity.onBackPressed()
        }
    }

    override fun onEdit(position: Int) {
        // The address goes to AddressActivity as JSON with type "shipping". The result comes back
        // to the fragment under ADDRESS_REQUEST.
        view?.startActivityForResult(
            Intent(context, AddressActivity::class.java)
                .putExtra("item", Gson().toJson(addressList[position]))
                .putExtra("address_type", "shipping"), Constants.ADDRESS_REQUEST
        )
    }

    override fun onRemove(position: Int) {
        if (progressBar.isLock()) return
        progressBar.beginProgress()
        apiManager.removeShippingAddresses(context,
            (addressList[position] as ShippingAddress).id!!,
            object : OnRequestListener<Boolean> {
                override fun onCallBack(result: Boolean?) {
                    progressBar.endProgress()
                    // endProgress runs first so that the reload's own isLock check passes, and it
                    // reloads from the first page so the list matches the server.
                    if (result!!) getShippingAddresses(true)
                }
            })
    }

    override fun setDefault(address: IAddress, isDef: Boolean) {
        if (progressBar.isLock()) return
        progressBar.beginProgress()
        Logs.d("isDEF $isDef")
        val jsonObject = JsonObject()
        // The body is a single-field patch, for example {"ship_is_def_addr": true}.
        jsonObject.addProperty("ship_is_def_addr", isDef)
        apiManager.pathShippingAddress(
            context,
            (address as ShippingAddress).id!!,
            jsonObject,
            object : OnRequestListener<Boolean> {
                override fun onCallBack(result: Boolean?) {
                    progressBar.endProgress()
                    if (result!!) getShippingAddresses(true)
                }
            })
    }

    override fun onEditCard(position: Int) {
        // The card goes to CreditCardActivity as JSON with the "account" flag set. The result
        // returns under CREDIT_CARD_REQUEST.
        view?.startActivityForResult(
            Intent(context, CreditCardActivity::class.java)
                .putExtra("item", Gson().toJson(creditCards[position]))
                .putExtra("account", true), Constants.CREDIT_CARD_REQUEST
        )
    }

    override fun setDefaultCard(creditCardId: Int) {
        if (progressBar.isLock()) return
        progressBar.beginProgress()
        // The local flags change before the server replies: every card is cleared, then only the
        // one with a matching id is marked default. A request is sent only for that card.
        creditCards.forEach { it.isDefault = false }

        creditCards.forEach {
            if (it.id == creditCardId) {
                it.isDefault = true
                apiManager.setDefaultCreditCard(
                    context,
                    creditCardId,
                    object : OnRequestListener<CreditCard> {
                        override fun onCallBack(result: CreditCard?) {
                            progressBar.endProgress()
                            if (result != null)
                                Toast.makeText(context, "Set as default", Toast.LENGTH_LONG)
                                    .show()
                            creditCardAdapter.notifyDataSetChanged()
                        }
                    })
            }
        }
        // Refreshes straight away to show the local change; the callback refreshes again when the
        // request finishes.
        creditCardAdapter.notifyDataSetChanged()
    }

    override fun onRemoveCard(position: Int) {
        // Deletion waits for the user to confirm in the dialog, and the lock is checked only after
        // they agree.
        DialogUtil(
            context, 0, R.string.delete_credit_alert, R.string.ok, R.string.cancel
        ).show(object : DialogUtil.DialogPositiveCallback {
            override fun onAgree() {
                if (progressBar.isLock()) return
                progressBar.beginProgress()
                apiManager.deleteCreditCard(
                    context,
                    creditCards[position].id,
                    object : OnRequestListener<Boolean> {
                        override fun onCallBack(result: Boolean?) {
                            // The lock is released before getCreditCards so that the reload is not
                            // rejected by its own lock check.
                            progressBar.endProgress()
                            if (result == null) return
                            getCreditCards()
                        }
                    }
                )
            }
        })
    }

    override fun editEmail(password: TextInputLayout, email: TextInputLayout) {
        // The email must match Android's EMAIL_ADDRESS pattern, and the password needs six or more
        // characters, for example "abc12" fails and "abc123" passes.
        mAwesomeValidation.addValidation(
            activity
            , email.id
            , android.util.Patterns.EMAIL_ADDRESS
            , R.string.email_not_valid
        )
        mAwesomeValidation.addValidation(
            activity,
            password.id,
            "^.{6,}$",
            R.string.password_is_too_short
        )
        // The lock is checked first, so validation messages are not shown while a request is
        // running.
        if (!progressBar.isLock() && mAwesomeValidation.validate()) {
            progressBar.beginProgress()
            apiManager.editEmail(
                context,
                email.editText?.text.toString(),
                password.editText?.text.toString(),
                this::userCallBack
            )
        }
    }

    override fun setMarketingPushes(isNeeded: Boolean) {
        if (progressBar.isLock()) return
        progressBar.beginProgress()
        apiManager.setMarketPushes(context, isNeeded, this::userCallBack)
    }

    override fun editPassword(password: TextInputLayout, newPassword: TextInputLayout) {
        mAwesomeValidation.addValidation(
            activity,
            password.id,
            "^.{6,}$",
            R.string.password_is_too_short
        )
        mAwesomeValidation.addValidation(
            activity,
            newPassword.id,
            "^.{6,}$",
            R.string.password_is_too_short
        )

        if (!progressBar.isLock() && mAwesomeValidation.validate()) {
            progressBar.beginProgress()
            // The new password is passed before the current one, the reverse of this method's
            // parameter order.
            apiManager.editPassword(
                context,
                newPassword.editText?.text.toString(),
                password.editText?.text.toString(),
                this::userCallBack
            )
        }
    }

    override fun editName(layout: TextInputLayout, surName: TextInputLayout) {
        // Both names need at least three characters, so "Al" fails and "Ali" passes.
        mAwesomeValidation.addValidation(
            activity,
            layout.id,
            "^.{3,}$",
            R.string.name_is_too_short
        )
        mAwesomeValidation.addValidation(
            activity,
            surName.id,
            "^.{3,}$",
            R.string.name_is_too_short
        )
        if (!progressBar.isLock() && mAwesomeValidation.validate()) {
            progressBar.beginProgress()
            apiManager.editName(
                context,
                layout.editText?.text.toString(),
                surName.editText?.text.toString(),
                this::userCallBack
            )
        }
    }

    override fun editNotifications(notificationBlog: CheckBox, notificationAnswers: CheckBox) {
        // The server stores these flags as 1 or 0. Each is compared with its checkbox, and nothing
        // is sent when neither changed. With no cached user both comparisons see false, so it
        // returns only when both boxes are unchecked.
        if (user?.notificationBlog == 1 == notificationBlog.isChecked &&
            user?.notificationAnswers == 1 == notificationAnswers.isChecked
        ) return

        progressBar.beginProgress()
        apiManager.editNotifications(
            context,
            if (notificationBlog.isChecked) 1 else 0,
            if (notificationAnswers.isChecked) 1 else 0,
            this::userCallBack
        )
    }

    /**
     * Only a page bound as "base" reloads the user from Realm and pushes it to the fragment, which
     * must already be bound or the !! throws.
     */
    override fun onResume() {
        if (page.equals("base")) {
            user = realmManager.getUser(prefs.userId)
            view!!.apply { setUserData(user) }
        }
    }
}
