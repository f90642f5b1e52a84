/*
 * Drives the sign-in, registration, activation, password-recovery, Facebook and account screens
 * end to end under Robolectric, against the stub shop server that ShopTest sets up. Each test
 * opens an activity, fills its TextInputLayouts, clicks through and then checks what the app kept:
 * the token and user id in prefs, the Realm user record, the text of the latest dialog or toast,
 * or the item count of a list. Links the server would e-mail (activation, password reset) come
 * back as ACTION_VIEW intents to AuthActivity. Screens started for a result are opened by hand
 * from the recorded intent, and their results are handed back with receiveResult.
 */
package com.lorvovo.jh.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.FacebookInitProvider
import com.facebook.internal.ProfileInformationCache
import com.google.android.material.textfield.TextInputLayout
import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.ShopTest
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sqip.Card
import sqip.CardDetails
import sqip.CardEntry
import sqip.CardEntryActivityResult
import stubs.server.ShopServer
import stubs.server.ShopServer.USER_EMAIL

/** Sign-in, registration, activation, password recovery and the account screens against the local server. */
class AuthAndAccountTest : ShopTest() {

    @Test
    fun signInAndSeeTheAccountName() {
        // Signs in as the server's default user, whose stored id is expected to be 1.
        signIn()
        assertEquals(1, prefs.getUserId())
        // Opened only after sign-in, so the screen loads the stored user's name and e-mail.
        val account = open(AccountActivity::class.java)
        waitFor("the account name") { text(account, R.id.name) == "Sam Rivers" }
        assertEquals(USER_EMAIL, text(account, R.id.accEmail))
        // Rotated while editing the name, Back comes to the account screen with its data.
        click(account, R.id.btnNameEdit)
        // recreate returns a plain Activity, so it is cast back to reach the fragment manager and
        // back dispatcher.
        val again = recreate(account) as AccountActivity
        again.onBackPressedDispatcher.onBackPressed()
        // After Back, the last fragment in the manager is the one now showing.
        val top = again.supportFragmentManager.fragments.last().requireView()
        waitFor("the account name again") { top.findViewById<TextView>(R.id.name).text.toString() == "Sam Rivers" }
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        // A failed sign-in still returns the auth activity, which must stay open so the user can
        // try again.
        val activity = signIn(password = "wrong-password")
        assertEquals("These credentials do not match our records.", dialogMessage())
        assertTrue(!activity.isFinishing)
        // No token is stored when the server refuses the credentials.
        assertNull(prefs.getToken())
    }

    @Test
    fun registerThenActivateFromTheLinkSignsIn() {
        val activity = open(AuthActivity::class.java)
        type(activity, R.id.firstNameInputLayout, "Nora")
        type(activity, R.id.lastNameInputLayout, "Banks")
        type(activity, R.id.emailInputLayout, "nora@example.com")
        type(activity, R.id.passwordInputLayout, "tight-lines")
        click(activity, R.id.register)
        // The confirmation dialog puts the registered e-mail into its string.
        assertEquals(activity.getString(R.string.registration_confirmation, "nora@example.com"), dialogMessage())

        // The server builds the activation link for this e-mail, and it is opened as if tapped
        // from the mail.
        open(AuthActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(server.activationLink("nora@example.com"))))
        // A stored token is the sign that activation also signed the new user in.
        waitFor("activation") { prefs.getToken() != null }
        // The Realm user found under the stored id carries the first name typed at registration.
        assertEquals("Nora", App.appComponent.realmManager().getUser(prefs.getUserId())!!.name)
    }

    @Test
    fun recoverPasswordThenSetANewOneFromTheLink() {
        val activity = open(AuthActivity::class.java, Intent().putExtra("showAuth", 1))
        // Called directly with a throwaway View, because the method is a click handler that takes
        // the clicked view.
        activity.toForgotPassword(View(activity))
        // Gives the switch to the recovery form time to finish before its field is typed into.
        settle(50)
        type(activity, R.id.recoverEmailInputLayout, USER_EMAIL)
        click(activity, R.id.recoverPassBtn)
        assertEquals("We have e-mailed your password reset link!", dialogMessage())
        // Dismissed so that the later dialogMessage check reads the reset screen's dialog and not
        // this one.
        ShadowDialog.getLatestDialog().dismiss()

        // A second AuthActivity, opened from the reset link, carries the token the server issued
        // for USER_EMAIL.
        val reset = open(AuthActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(server.passwordResetLink(USER_EMAIL))))
        type(reset, R.id.newPassInputLayout, "new-leader-line")
        click(reset, R.id.saveNewPassBtn)
        assertEquals("Your password has been reset!", dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        type(reset, R.id.signInEmailInputLayout, USER_EMAIL)
        type(reset, R.id.signInPasswordInputLayout, "new-leader-line")
        click(reset, R.id.signIn)
        // Only the new password can succeed here, so a stored token shows the reset took effect.
        waitFor("sign-in with the new password") { prefs.getToken() != null }
        assertEquals(1, prefs.getUserId())
    }

    @Test
    fun facebookSignInWithARegisteredTokenSignsIn() {
        // No call to Facebook: the SDK's background requests (app settings, graph calls) and its timed event upload are held back.
        FacebookSdk.setExecutor {}
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY)
        // Android starts the manifest's providers (the Facebook SDK's start-up one) with the process; Robolectric does not.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.lorvovo.jh.FacebookInitProvider")
        // The cache dir is set by hand because the SDK would look it up on the executor that now
        // does nothing.
        FacebookSdk.setCacheDir(RuntimeEnvironment.getApplication().cacheDir) // the SDK looks its own up on the held-back executor
        // Makes the stub server accept this token as belonging to Pat Lake.
        ShopServer.registerFacebookToken("fb-token-1", "pat@example.com", "Pat", "Lake")
        // The SDK fetches the Facebook profile after a login; a cached one keeps it off the network.
        ProfileInformationCache.putProfileInformation("fb-token-1", JSONObject().put("id", "42").put("name", "Pat Lake"))
        // Same starting form as the recovery test, with the Facebook button on it.
        val activity = open(AuthActivity::class.java, Intent().putExtra("showAuth", 1))
        click(activity, R.id.signInFb)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the login starts after a delay
        // peek only checks that the login screen was requested; the next line takes that request
        // off the queue.
        waitFor("the Facebook login screen") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val login = shadowOf(activity).nextStartedActivityForResult
        // A cancelled login answers with no data and leaves the sign-in screen open.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        assertTrue(!activity.isFinishing)
        // What the Facebook login screen answers: a token result for the request the SDK sent it.
        val request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<Parcelable>("request")!!
        // The user id "42" matches the cached profile, and the token string is the one the stub
        // server knows.
        val token = AccessToken("fb-token-1", FacebookSdk.getApplicationId(), "42", listOf("public_profile", "email"), null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        // createTokenResult is reached by reflection and made accessible; null is passed as the
        // receiver for the static method.
        val result = Class.forName("com.facebook.login.LoginClient\$Result")
            .getDeclaredMethod("createTokenResult", request.javaClass, AccessToken::class.java)
            .apply { isAccessible = true }.invoke(null, request, token) as Parcelable
        // The result goes back to the same login intent, now with RESULT_OK and the token result
        // in its extras.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", result))
        // Both conditions have to hold: the app stored its own token, and the auth screen closed.
        waitFor("the end of Facebook sign-in") { prefs.getToken() != null && activity.isFinishing }
        assertEquals("Pat", App.appComponent.realmManager().getUser(prefs.getUserId())!!.name)
    }

    @Test
    fun aNewPasswordIsSavedAndSignsIn() {
        signIn()
        // The "password" extra opens the account screen on its password form.
        val account = open(AccountActivity::class.java, Intent().putExtra("account", "password"))
        type(account, R.id.currentPasswordInputLayout, ShopServer.USER_PASSWORD)
        type(account, R.id.newPasswordInputLayout, "braided-line")
        click(account, R.id.savePasswordChangesBtn)
        // The changes_saved toast is the only signal on screen that the server took the new
        // password.
        waitFor("the saved password") { ShadowToast.getTextOfLatestToast() == account.getString(R.string.changes_saved) }
        // Clearing prefs signs the app out locally, so the next sign-in starts with no token and
        // the check after it means something.
        prefs.open().clear().close()
        signIn(password = "braided-line")
        waitFor("sign-in with the new password") { prefs.getToken() != null }
        assertEquals(1, prefs.getUserId())
    }

    @Test
    fun anEmptyNameIsRefusedAndANewOneSaved() {
        signIn()
        val account = open(AccountActivity::class.java, Intent().putExtra("account", "name"))
        // An empty first name must be refused before anything reaches the server.
        type(account, R.id.firstNameInputLayout, "")
        click(account, R.id.saveNameChangesBtn)
        assertEquals(account.getString(R.string.name_is_too_short),
            account.findViewById<TextInputLayout>(R.id.firstNameInputLayout).error)
        // The stored first name stays "Sam" after the refused save.
        assertEquals("Sam", App.appComponent.realmManager().getUser(1)!!.name)

        type(account, R.id.firstNameInputLayout, "Samuel")
        click(account, R.id.saveNameChangesBtn)
        // The Realm user changes only after the save request comes back, so this waits.
        waitFor("the new name") { App.appComponent.realmManager().getUser(1)?.name == "Samuel" }
    }

    @Test
    fun addAnAddressAndSeeItInTheAddressBook() {
        signIn()
        val account = open(AccountActivity::class.java, Intent().putExtra("account", "address_book"))
        // The default user already has one address, so the list starts at one row.
        waitFor("the address book") { list(account, R.id.addressList).adapter!!.itemCount == 1 }
        click(account, R.id.addAddress)
        // The add button starts AddressActivity for a result; that intent is reused to open the
        // screen by hand.
        val form = shadowOf(account).nextStartedActivityForResult
        val address = open(AddressActivity::class.java, form.intent)
        waitFor("the countries") { address.findViewById<Spinner>(R.id.countrySpinnerBilling).count > 0 }
        // A form first sent as an address abroad, then switched back to the USA, still saves.
        val countries = address.findViewById<Spinner>(R.id.countrySpinnerBilling)
        // Remembers the preselected country, which the following comment takes to be the USA.
        val usa = countries.selectedItemPosition
        // Position 0 picks another country, turning the form into an address abroad.
        countries.setSelection(0)
        settle(50)
        // Saving the empty foreign form first is the step the test guards against leaving the form
        // stuck.
        click(address, R.id.buttonSaveNewBillingAddress)
        countries.setSelection(usa)
        settle(50)
        type(address, R.id.firstNameInputLayout1, "Sam")
        type(address, R.id.lastNameInputLayout, "Rivers")
        type(address, R.id.streetInputLayout, "350 Fifth Ave")
        type(address, R.id.zipInputLayout, "10001")
        type(address, R.id.phoneInputLayout, "2125550123")
        // For a US address the city is filled in from the zip code, so this waits for that lookup.
        waitFor("the city from the zip") { text(address, R.id.cityAfterZip) == "New York" }
        click(address, R.id.buttonSaveNewBillingAddress)
        // A successful save finishes the form with RESULT_OK.
        waitFor("the saved address") { address.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(address).resultCode)

        // The OK result is passed back to the account screen, which then reloads the address book.
        shadowOf(account).receiveResult(form.intent, Activity.RESULT_OK, null)
        // The list grows from one row to two.
        waitFor("the new address in the book") { list(account, R.id.addressList).adapter!!.itemCount == 2 }
        val row = list(account, R.id.addressList).findViewHolderForAdapterPosition(1)!!.itemView
        // The new row shows city, state and zip on one line, in the format "New York, NY 10001".
        assertEquals("New York, NY 10001", row.findViewById<TextView>(R.id.item_address_address1).text.toString())
    }

    @Test
    fun anAddressAbroadSavesWithItsOwnPostalCode() {
        signIn()
        // The address screen is opened on its own as a shipping address, without the account
        // screen in front of it.
        val address = open(AddressActivity::class.java, Intent().putExtra("address_type", "shipping"))
        waitFor("the countries") { address.findViewById<Spinner>(R.id.countrySpinnerBilling).count > 0 }
        address.findViewById<Spinner>(R.id.countrySpinnerBilling).setSelection(37) // Canada
        settle(50)
        type(address, R.id.firstNameInputLayout1, "Sam")
        type(address, R.id.lastNameInputLayout, "Rivers")
        type(address, R.id.streetInputLayout, "80 Wellington St")
        // Abroad, the city and state are typed into fields that a US zip would have filled.
        type(address, R.id.cityAfterZipInputLayout, "Ottawa")
        type(address, R.id.stateAfterZipInputLayout, "Ontario")
        // The postal code keeps its own format, letters and a space, and must still be accepted.
        type(address, R.id.zipInputLayout, "K1A 0A2")
        type(address, R.id.phoneInputLayout, "6135550123")
        click(address, R.id.buttonSaveNewBillingAddress)
        waitFor("the saved address") { address.isFinishing }
    }

    @Test
    fun saveACardThenDeleteItFromTheAccount() {
        signIn()
        // Tells the stub server to accept this card nonce.
        ShopServer.registerPaid("cnon:card-ok")
        // The preset result is what the card entry flow answers with, so no card screen is needed.
        CardEntry.setResultForTest(CardEntryActivityResult(CardDetails("cnon:card-ok", Card())))
        val cardForm = open(CreditCardActivity::class.java, Intent().putExtra("account", true))
        waitFor("the billing addresses") { list(cardForm, R.id.billingAddressList).adapter!!.itemCount == 1 }
        click(cardForm, R.id.buttonEnterCard)
        // The card entry result is delivered straight to the form with request code 1 and no data,
        // so the form reads the preset result.
        shadowOf(cardForm).callOnActivityResult(1, Activity.RESULT_OK, null)
        // Once the card is saved, the form closes with RESULT_OK.
        waitFor("the saved card") { cardForm.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(cardForm).resultCode)

        // The "credit_cards" extra opens the account screen on its card list, which should now
        // hold the saved card.
        val account = open(AccountActivity::class.java, Intent().putExtra("account", "credit_cards"))
        waitFor("the card list") { list(account, R.id.creditCardList).adapter!!.itemCount == 1 }
        // The delete button of the only card row asks for confirmation first.
        list(account, R.id.creditCardList).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.btn_address_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        // The card leaves the list only after the confirmed delete goes through.
        waitFor("the empty card list") { list(account, R.id.creditCardList).adapter!!.itemCount == 0 }
    }
}
