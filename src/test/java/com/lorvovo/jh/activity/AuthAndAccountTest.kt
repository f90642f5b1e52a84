package com.lorvovo.jh.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.lorvovo.jh.App
import com.lorvovo.jh.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sqip.Card
import sqip.CardDetails
import sqip.CardEntry
import sqip.CardEntryActivityResult
import stubs.server.ShopServer
import stubs.server.ShopServer.USER_EMAIL
import stubs.server.ShopServer.USER_PASSWORD

/** Sign-in, registration, activation, password recovery and the account screens against the local server. */
@RunWith(RobolectricTestRunner::class)
class AuthAndAccountTest {
    private lateinit var server: ShopServer
    private val prefs get() = App.appComponent.prefsManager()

    @Before
    fun startServer() {
        server = ShopServer.start()
    }

    @After
    fun stopServer() {
        server.stop()
        ShopServer.resetRegistrations()
        CardEntry.setResultForTest(null)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun type(activity: Activity, id: Int, text: String) =
        activity.findViewById<TextInputLayout>(id).editText!!.setText(text)

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()) =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun dialogMessage(): String? {
        waitFor("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    private fun signIn(email: String = USER_EMAIL, password: String = USER_PASSWORD): AuthActivity {
        val activity = start(AuthActivity::class.java, Intent("auth").putExtra("showAuth", 1))
        type(activity, R.id.signInEmailInputLayout, email)
        type(activity, R.id.signInPasswordInputLayout, password)
        click(activity, R.id.signIn)
        return activity
    }

    private fun signedIn() = signIn().also { waitFor("the stored token") { prefs.getToken() != null } }

    private fun list(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id).also {
        it.measure(0, 0)
        it.layout(0, 0, 1000, 4000)
    }

    @Test
    fun signInStoresTokenAndUser() {
        signedIn()
        assertTrue(prefs.getToken()!!.isNotEmpty())
        assertEquals(1, prefs.getUserId())
        val user = App.appComponent.realmManager().getUser(1)!!
        assertEquals("Sam", user.name)
        assertEquals(USER_EMAIL, user.email)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val activity = signIn(password = "wrong-password")
        assertEquals("These credentials do not match our records.", dialogMessage())
        assertTrue(!activity.isFinishing)
        assertNull(prefs.getToken())
    }

    @Test
    fun shortPasswordIsRefusedBeforeAnyRequest() {
        val activity = signIn(password = "abc")
        val field = activity.findViewById<TextInputLayout>(R.id.signInPasswordInputLayout)
        assertEquals(activity.getString(R.string.password_is_too_short), field.error)
        assertTrue(!activity.isProgressRunState())
    }

    @Test
    fun registerThenActivateFromTheLinkSignsIn() {
        val activity = start(AuthActivity::class.java)
        type(activity, R.id.firstNameInputLayout, "Nora")
        type(activity, R.id.lastNameInputLayout, "Banks")
        type(activity, R.id.emailInputLayout, "nora@example.com")
        type(activity, R.id.passwordInputLayout, "tight-lines")
        click(activity, R.id.register)
        assertEquals(activity.getString(R.string.registration_confirmation, "nora@example.com"), dialogMessage())

        val link = server.activationLink("nora@example.com")
        start(AuthActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        waitFor("activation") { prefs.getToken() != null }
        assertEquals("Nora", App.appComponent.realmManager().getUser(prefs.getUserId())!!.name)
    }

    @Test
    fun recoverPasswordThenSetANewOneFromTheLink() {
        val activity = start(AuthActivity::class.java, Intent().putExtra("showAuth", 1))
        activity.toForgotPassword(View(activity))
        shadowOf(Looper.getMainLooper()).idle()
        type(activity, R.id.recoverEmailInputLayout, USER_EMAIL)
        click(activity, R.id.recoverPassBtn)
        assertEquals("We have e-mailed your password reset link!", dialogMessage())
        ShadowDialog.getLatestDialog().dismiss()

        val reset = start(AuthActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(server.passwordResetLink(USER_EMAIL))))
        type(reset, R.id.newPassInputLayout, "new-leader-line")
        click(reset, R.id.saveNewPassBtn)
        assertEquals("Your password has been reset!", dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        type(reset, R.id.signInEmailInputLayout, USER_EMAIL)
        type(reset, R.id.signInPasswordInputLayout, "new-leader-line")
        click(reset, R.id.signIn)
        waitFor("sign-in with the new password") { prefs.getToken() != null }
        assertEquals(1, prefs.getUserId())
    }

    @Test
    fun changeNameInAccount() {
        signedIn()
        val account = start(AccountActivity::class.java, Intent().putExtra("account", "name"))
        type(account, R.id.firstNameInputLayout, "Samuel")
        click(account, R.id.saveNameChangesBtn)
        waitFor("the new name") { App.appComponent.realmManager().getUser(1)?.name == "Samuel" }
        assertEquals("Rivers", App.appComponent.realmManager().getUser(1)!!.surname)
    }

    @Test
    fun aTooShortNameIsRefused() {
        signedIn()
        val account = start(AccountActivity::class.java, Intent().putExtra("account", "name"))
        type(account, R.id.firstNameInputLayout, "")
        click(account, R.id.saveNameChangesBtn)
        assertEquals(account.getString(R.string.name_is_too_short),
            account.findViewById<TextInputLayout>(R.id.firstNameInputLayout).error)
        assertEquals("Sam", App.appComponent.realmManager().getUser(1)!!.name)
    }

    @Test
    fun addAnAddressAndSeeItInTheAddressBook() {
        signedIn()
        val account = start(AccountActivity::class.java, Intent().putExtra("account", "address_book"))
        waitFor("the address book") { list(account, R.id.addressList).adapter!!.itemCount == 1 }
        click(account, R.id.addAddress)
        val form = shadowOf(account).nextStartedActivityForResult
        val address = start(AddressActivity::class.java, form.intent)
        waitFor("the countries") { address.findViewById<Spinner>(R.id.countrySpinnerBilling).count > 0 }
        type(address, R.id.firstNameInputLayout1, "Sam")
        type(address, R.id.lastNameInputLayout, "Rivers")
        type(address, R.id.streetInputLayout, "350 Fifth Ave")
        type(address, R.id.zipInputLayout, "10001")
        type(address, R.id.phoneInputLayout, "2125550123")
        waitFor("the city from the zip") { address.findViewById<TextView>(R.id.cityAfterZip).text.toString() == "New York" }
        click(address, R.id.buttonSaveNewBillingAddress)
        waitFor("the saved address") { address.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(address).resultCode)

        shadowOf(account).receiveResult(form.intent, Activity.RESULT_OK, null)
        waitFor("the new address in the book") { list(account, R.id.addressList).adapter!!.itemCount == 2 }
        val row = list(account, R.id.addressList).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("New York, NY 10001", row.findViewById<TextView>(R.id.item_address_address1).text.toString())
    }

    @Test
    fun saveACardThenDeleteItFromTheAccount() {
        signedIn()
        ShopServer.registerPaid("cnon:card-ok")
        CardEntry.setResultForTest(CardEntryActivityResult(CardDetails("cnon:card-ok", Card())))
        val cardForm = start(CreditCardActivity::class.java, Intent().putExtra("account", true))
        waitFor("the billing addresses") { list(cardForm, R.id.billingAddressList).adapter!!.itemCount == 1 }
        click(cardForm, R.id.buttonEnterCard)
        shadowOf(cardForm).callOnActivityResult(1, Activity.RESULT_OK, null)
        waitFor("the saved card") { cardForm.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(cardForm).resultCode)

        val account = start(AccountActivity::class.java, Intent().putExtra("account", "credit_cards"))
        waitFor("the card list") { list(account, R.id.creditCardList).adapter!!.itemCount == 1 }
        list(account, R.id.creditCardList).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.btn_address_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        waitFor("the empty card list") { list(account, R.id.creditCardList).adapter!!.itemCount == 0 }
    }
}
