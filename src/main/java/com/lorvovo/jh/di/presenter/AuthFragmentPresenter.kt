/*
 * Runs the auth screen's email login, Facebook login, registration and activation from a link, and
 * checks field input before each API call. Every login path ends in loginCallBack. It stores the
 * token and user, sends the Firebase instance token to the server, fetches the cart count and then
 * decides where the activity goes. The view passed in must also be a Context, a BaseActivity and
 * an IProgressBar, because it is cast to each of them. While the progress bar is locked, login and
 * register send no second request.
 */
package com.lorvovo.jh.di.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.util.Patterns
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.AuthActivity
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.AuthToken
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.view.AuthActivityView
import com.lorvovo.jh.fragment.BaseFragment
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.User
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.Logs
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import javax.inject.Inject

class AuthFragmentPresenter @Inject constructor(view: AuthActivityView,
                                                private val prefs: PrefsManager,
                                                private val apiManager: ApiManager,
                                                private val fbManager: FBManager,
                                                private val realmManager: RealmManager,
                                                private val mAwesomeValidation: AwesomeValidation
) : IAuthFragmentPresenter {

    private var progressBar:IProgressBar
    /**
     * Both casts throw ClassCastException at construction if the injected view is not of these
     * types.
     */
    private val context:Context = view as Context
    private val activity:BaseActivity = view as BaseActivity

    init {
        progressBar = view as IProgressBar
        // The presenter starts with progress ended, so the first login or register call is not
        // blocked by isLock.
        progressBar.endProgress()
    }


    override fun login(email: TextInputLayout, password: TextInputLayout) {

        // The password rule's regex needs at least six characters, so "abc12" fails and "abc123"
        // passes.
        mAwesomeValidation.addValidation(activity, email.id, Patterns.EMAIL_ADDRESS, R.string.email_not_valid)
        mAwesomeValidation.addValidation(activity, password.id, "^.{6,}$", R.string.password_is_too_short)

        // The request goes out only when no progress is running and every registered rule passes.
        // Otherwise the call does nothing, and any errors are shown by the validation library.
        if(!progressBar.isLock() && mAwesomeValidation.validate()) {
            progressBar.beginProgress()
            apiManager.login(context, email.editText?.text.toString(), password.editText?.text.toString(), this::loginCallBack)
        }

    }

    override fun loginFb(fragment: BaseFragment) {
        // Facebook login skips field validation and the progress lock. fbManager reports back to
        // the same loginCallBack as email login.
        fbManager.login(context, fragment, this::loginCallBack)
    }

    override fun register(
        firstName: TextInputLayout,
        lastName: TextInputLayout,
        email: TextInputLayout,
        password: TextInputLayout
    ) {
        mAwesomeValidation.addValidation(activity, email.id, Patterns.EMAIL_ADDRESS, R.string.email_not_valid)
        // Both name rules need at least three characters, so "Al" is rejected.
        mAwesomeValidation.addValidation(activity, firstName.id, "^.{3,}$", R.string.name_is_too_short)
        mAwesomeValidation.addValidation(activity, lastName.id, "^.{3,}$", R.string.name_is_too_short)
        mAwesomeValidation.addValidation(activity, password.id, "^.{6,}$", R.string.password_is_too_short)

        if(!progressBar.isLock() && mAwesomeValidation.validate()) {
            progressBar.beginProgress()
            apiManager.register(
                context, email.editText?.text.toString(),
                password.editText?.text.toString(),
                firstName.editText?.text.toString(),
                lastName.editText?.text.toString(),
                this::registerCallBack
            )
        }
    }

    override fun activate(intent: Intent?) {
        // Only links whose data string contains "jandh" are handled. The hash and client id are
        // the third and fourth "/"-separated segments, so "a/b/HASH/ID" gives "HASH" and "ID". A
        // link with fewer segments makes get throw.
        if(!intent?.dataString.isNullOrEmpty() && intent?.dataString!!.contains("jandh")) {
            val params = intent?.dataString?.split("/")
            val hash = params?.get(2)
            val clientId = params?.get(3)
            apiManager.activate(context, hash, clientId, this::loginCallBack)
        }
    }

    /**
     * This callback serves login, Facebook login and activation. A null token only ends progress.
     * If the token is present but the user is null, user!! throws, and the catch below only prints
     * the stack trace.
     */
    private fun loginCallBack(token: AuthToken?, user: User?) {
        progressBar.endProgress()
        try {
            if(token!=null) {
                Logs.d("Social token received")
                prefs.open().addToken(token.accessToken).addUserId(user!!.idUser)

                // A refresh token is stored only when the API returned one.
                if(token.refreshToken!=null) {
                    prefs.addRefreshToken(token.refreshToken)
                }

                prefs.close()
                realmManager.save(user)

                handleFirebaseToken()

                // Progress starts again for the cart request and is ended in its callback.
                progressBar.beginProgress()
                apiManager.getCart(context, object : OnRequestListener<Cart>{
                    override fun onCallBack(cart: Cart?) {
                        progressBar.endProgress()
                        // The cart count is stored only when both the cart and its totalItems are
                        // non-null.
                        cart?.totalItems?.let { prefs.open().setCartCount(it).close() }
                        val intent = activity.intent
                        // An "auth" action means the screen was opened to sign in for a caller. It
                        // reports RESULT_OK and then finishes below.
                        if (intent.action == "auth") {
                            activity.setResult(Activity.RESULT_OK)
                        }
                        else{
                            // When this is the task's only activity and it was opened with
                            // fromCart, MainActivity is started with openCart. The early return
                            // stops the shared finish below from running a second time.
                            if(activity.isTaskRoot && (activity as AuthActivity).intent.getBooleanExtra("fromCart", false)) {
                                //переход в главное активити с открытием корзины
                                activity.startActivity(Intent(context, MainActivity::class.java)
                                    .putExtra("openCart", true))
                                activity.finish()
                                return
                            }
                            // When other activities sit below this one, finishing it is enough to
                            // return to them.
                            if (activity.isTaskRoot) {
                                //переход после авторизации в главное активити
                                activity.startActivity(Intent(context, MainActivity::class.java))
                            }
                        }

                        activity.finish()
                    }
                })

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleFirebaseToken() {
        // The instance id arrives asynchronously. task.result throws if the task failed, and the
        // catch turns that into a log line.
        FirebaseApp.initializeApp(context)
        val instanceId = FirebaseInstanceId.getInstance()
        val instanceIdResult = instanceId.instanceId
        instanceIdResult.addOnCompleteListener( object : OnCompleteListener<InstanceIdResult>{
            override fun onComplete(task: Task<InstanceIdResult>) {
                try{
                    Log.d("AuthFragmentPresenter", "handleFirebaseToken  " + (task.result?.token ?: "task result is null "))
                    if (task.result != null) {
                        val token : String? = task.result?.token
                        // The token is saved locally first and then sent to the server.
                        saveToPrefs(token!!)
                        sendToServer(token)
                    }
                }
                catch (e:Exception){
                    Log.d("AuthFragmentPresenter", "handleFirebaseToken failed " + e.message)
                }
            }
        } )

    }

    private fun sendToServer( token: String) {
        // The device's ANDROID_ID is sent with the token.
        val deviceId = Settings.Secure.getString(activity.contentResolver,
            Settings.Secure.ANDROID_ID)
        apiManager.sendFirebaseToken( context, token, deviceId )
    }

    private fun saveToPrefs( token: String ) {
        prefs.open().saveFirebaseToken( token )
        prefs.close()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results that carry data reach fbManager.
        if (data != null) {
            fbManager.checkResult(requestCode, resultCode, data)
        }
    }

    private fun registerCallBack(user: User?){
        progressBar.endProgress()
        // A successful registration does not log the user in. It only shows a dialog that names
        // the registered email. A null user just ends progress.
        if(user!=null) {
            DialogUtil(context, null,
                context.getString(R.string.registration_confirmation, user.email)).show(null)
        }
    }
}
