/*
 * Runs a Facebook login from a fragment and passes the resulting access token, together with the
 * caller's function, to ApiManager.social. login registers its callback on the single
 * CallbackManager created at construction, then starts the login 500 ms later with public_profile
 * and email permissions. The result reaches that callback only if the host forwards its
 * onActivityResult to checkResult. A cancel or an error is only logged.
 */
package com.lorvovo.jh.di.presenter

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.fragment.BaseFragment
import com.lorvovo.jh.utils.Logs
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.reflect.KFunction

class FBManager @Inject constructor(context: Context, apiManager: ApiManager) : IFBManagerPresenter {


    private val apiManager : ApiManager? = apiManager
    private var callbackManager: CallbackManager? = null

    init {
        callbackManager = CallbackManager.Factory.create();

    }

    fun login(context: Context, fragment: BaseFragment, kFunction1: KFunction<Unit>) {
        val callback1 = (object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult?) {
                val token = result!!.accessToken.token

                Log.e("FBManager", "FB login success")
               // kFunction1 is handed on unchanged, so what runs after the backend call is decided
               // by ApiManager.social.
               apiManager!!.social(context, token, kFunction1)

            }

            override fun onCancel() {
                Log.e("FBManager", "onCancel")
            }

            override fun onError(error: FacebookException?) {
                Log.e("FBManager", "onError: " + error!!.message)
            }
        })
        // Start the login flow after a short delay
        WeakReference(Handler()).get()!!.postDelayed( {
            LoginManager.getInstance().logInWithReadPermissions(fragment.activity,
                    listOf("public_profile", "email"))
        }, 500)

        // This registration runs synchronously, before the posted Runnable starts the login, so
        // the callback is already attached when the login result comes back.
        LoginManager.getInstance().registerCallback(callbackManager, callback1)
    }

    fun checkResult(requestCode: Int, resultCode: Int, data: Intent) {
        Logs.d("fb result:" + resultCode)
        // Without this forwarding, the FacebookCallback registered in login never receives the
        // outcome.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
    }

    fun logout() {
        LoginManager.getInstance().logOut()

    }
}
