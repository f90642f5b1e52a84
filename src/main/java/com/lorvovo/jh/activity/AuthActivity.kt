/*
 * Hosts the sign-in flow in R.id.container and picks the first screen from the launching intent's
 * data string. A link containing "jandhpass" opens ChangePassFragment, a "jandhtackle.page.link"
 * link is resolved through Firebase Dynamic Links and handed to ProductPageActivity, and anything
 * else shows AuthFragment. setupComponent injects realm, prefs and apiManager, and
 * BaseActivity.onCreate runs it before this class's onCreate body reads prefs. The authFragment
 * field holds the AuthFragment that onActivityResult forwards Facebook login results to.
 */
package com.lorvovo.jh.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.lorvovo.jh.R
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.AuthActivityComponent
import com.lorvovo.jh.di.component.DaggerAuthActivityComponent
import com.lorvovo.jh.di.module.AuthActivityModule
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.di.view.AuthActivityView
import com.lorvovo.jh.fragment.AuthFragment
import com.lorvovo.jh.fragment.ChangePassFragment
import com.lorvovo.jh.fragment.RecoverPassFragment
import com.lorvovo.jh.fragment.VerificationFragment
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.utils.Constants
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import javax.inject.Inject

class AuthActivity : BaseActivity(), IHasComponent<AuthActivityComponent>, AuthActivityView {

    @Inject
    lateinit var realm: RealmManager
    @Inject
    lateinit var prefs: PrefsManager
    @Inject
    lateinit var apiManager: ApiManager
    override lateinit var component: AuthActivityComponent
    private var authFragment: AuthFragment? = null

    override fun setupComponent(appComponent: AppComponent) {
        component = DaggerAuthActivityComponent.builder()
            .appComponent(appComponent)
            .authActivityModule(AuthActivityModule(this))
            .build()
        // Fills the @Inject fields, so it must run before anything reads prefs or apiManager.
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        // A nonzero stored userId counts as signed in, and toMainActivity then finishes this
        // activity.
        if (prefs.userId != 0) {
            toMainActivity(null)
        }
        if (intent?.dataString?.isNotEmpty() == true && intent?.dataString?.contains("jandhpass")!!) {
            val changePassFragment = ChangePassFragment()
            addFragment(changePassFragment)
        } else if (intent?.dataString?.isNotEmpty() == true && intent?.dataString?.contains("jandhtackle.page.link")!!) {
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                    val deepLink: Uri? = pendingDynamicLinkData?.link
                    // The deep link's last path segment is sent as "url" and its encoded query as
                    // Constants.COMB_ID, and both extras are null when the link data is null.
                    finish()
                    startActivity(Intent(this@AuthActivity, ProductPageActivity::class.java)
                        .putExtra("url", deepLink?.lastPathSegment)
                        .putExtra(Constants.COMB_ID, deepLink?.encodedQuery)
                    )
                }
                .addOnFailureListener(this) { e -> Log.w("wowowo", "getDynamicLink:onFailure", e) }
        } else {
            authFragment = AuthFragment()
            addFragment(authFragment!!)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Storing the new intent makes later getIntent calls, such as the one in toAuthScreen, see
        // this link.
        setIntent(intent)

        if (intent?.dataString?.isNotEmpty() == true && intent?.dataString?.contains("jandhpass")!!) {
            val changePassFragment = ChangePassFragment()
            changeFragment(changePassFragment)
        } else if (intent?.dataString?.isNotEmpty() == true && !intent?.dataString?.contains("jandhtackle.page.link")!!) {
            if (intent?.dataString?.contains("jandh")!!) {
                val authFragment = AuthFragment()
                changeFragment(authFragment)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.LOGIN_FACE_BOOK) {
            authFragment?.setLoginFaceBookResult(requestCode, resultCode, data)
        }
    }

    fun onContinue(view: View) {
        val verificationFragment = VerificationFragment()
        // The single-tag changeFragment overload adds the fragment on top with a back stack entry,
        // so Back returns to the previous screen.
        changeFragment(verificationFragment, "VerificationFragment")
    }

    fun toForgotPassword(view: View) {
        val recoverPassFragment = RecoverPassFragment()
        changeFragment(recoverPassFragment, "RecoverPassFragment")
    }

    fun toAuthScreen(view: View) {
        val intent = getIntent()
        intent.putExtra("showAuth", 1)
        authFragment = AuthFragment()
        changeFragment(authFragment!!, "AuthFragment")
    }

    fun toMainActivity(view: View?) {
        // isTaskRoot is true when nothing sits below this activity in its task, so MainActivity is
        // started; otherwise finishing returns to the activity underneath.
        if (isTaskRoot) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
        finish()
    }
}
