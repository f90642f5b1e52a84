/*
 * Base for the app's activities, which runs the subclass's Dagger setup, swaps fragments in
 * R.id.container, drives a progress bar with an optional touch lock and routes activity results. A
 * permission or settings check stores its follow-up Runnable in runnableAction, and
 * onActivityResult runs it when the settings request returns OK. Any other unmatched result
 * notifies the registered location listener through onCancelGPS. A Google Pay result flows from
 * onActivityResult through checkGooglePay and handleGooglePayActivityResult to createNonce, which
 * posts the nonce on the default EventBus or ends progress and shows an error dialog.
 */
package com.lorvovo.jh.activity

import com.lorvovo.jh.utils.Constants
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.location.LocationService
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.Event
import com.lorvovo.jh.utils.Utils
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import org.greenrobot.eventbus.EventBus
import sqip.Callback
import sqip.GooglePay
import sqip.GooglePayNonceResult

abstract class BaseActivity : AppCompatActivity(), IProgressBar {
    /**
     * Written by checkPermission and startResolutionForResult and read by onActivityResult, it
     * keeps only the latest action and stays set after it runs.
     */
    var runnableAction: Runnable? = null
    /**
     * A single DialogUtil per activity is reused by every startShowDialog call and dismissed in
     * onDestroy.
     */
    private val dialogUtil: DialogUtil = DialogUtil()
    /**
     * True from beginProgress until endProgress, and exposed through isLock.
     */
    private var lock = false
    private var isProgressRun = false
    private var locationListener: LocationService.OnLocationUpdateListener? = null
    protected abstract fun setupComponent(appComponent: AppComponent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after super.onCreate so the subclass's injected fields are ready before the
        // rest of its onCreate body runs.
        setupComponent(App.appComponent)
    }

    override fun onDestroy() {
        dialogUtil.dismissDialog()
        super.onDestroy()
    }

    protected fun addFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, fragment, fragment.javaClass.name)
            .commit()
        // Runs the commit synchronously, so the fragment is attached and findable by its
        // class-name tag when addFragment returns.
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * @param fragment - fragment
     */
    internal fun changeFragment(fragment: Fragment) {
        // A null argument cannot match the String-typed overloads, so this call resolves to the
        // String? overload and replaces the fragment with no back stack entry.
        changeFragment(fragment, null, false)
    }

    /**
     * with differentiation by Fragment class
     *
     * @param fragment - fragment
     * @param backStack  - needs addToBackStack
     */
    internal fun changeFragment(fragment: Fragment, backStack: String) {
        // A non-null String makes the isReplace overload the most specific match, so the fragment
        // is added on top and a named back stack entry is recorded; for example, onContinue adds
        // VerificationFragment under "VerificationFragment".
        changeFragment(fragment, backStack, false)
    }

    /**
     * with differentiation by Fragment class
     *
     * @param fragment - fragment
     * @param isReplace - replace
     * @param backStack   - needs addToBackStack
     */
    internal fun changeFragment(fragment: Fragment, backStack: String, isReplace: Boolean) {
        changeFragment(fragment, backStack, false, isReplace)
    }

    /**
     * @param fragment - fragment
     * @param backStack        - needs addToBackStack
     */
    fun changeFragment(fragment: Fragment, backStack: String?, isReload: Boolean) {
        // Always replaces the fragment; for example, changeFragment(f, null, false) swaps f in
        // without a back stack entry.
        changeFragment(fragment, backStack, isReload, true)
    }

    fun isProgressRunState(): Boolean {
        return isProgressRun
    }

    fun changeFragment(fragment: Fragment, backStack: String?, isReload: Boolean, isReplace: Boolean) {
        // Tagging by class name lets removeFragment find the fragment by its type.
        val replaceTag = fragment.javaClass.name
        val ft = supportFragmentManager.beginTransaction()
        if (backStack != null) {
            ft.addToBackStack(backStack)
        }
        if (isReplace) {
            ft.replace(R.id.container, fragment, replaceTag)
        } else {
            ft.add(R.id.container, fragment, replaceTag)
        }
        // Unlike addFragment, this commit is asynchronous, so the change is applied on a later
        // main-thread pass.
        ft.commit()
    }

    fun removeAllFragments() {
        for (fragment in supportFragmentManager.fragments) {
            // Each fragment is removed in its own transaction, and back stack entries are left in
            // place.
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    /**
     * with differentiation by Fragment class
     *
     * @param fragment - fragment
     */
    fun removeFragment(fragment: Fragment) {
        val tag = fragment.javaClass.name
        // Checks that some fragment carries this class's tag, then removes the instance that was
        // passed in.
        if (supportFragmentManager.findFragmentByTag(tag) != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    /**
     * bind toolbar to attached activity
     *
     * @param toolbar - toolbar
     */
    fun bindToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)

    }

    /**
     * show button back
     * @param show - true -if you need to show button, false otherwise
     */
    fun showHome(show: Boolean) {
        // Needs a support action bar, so bindToolbar must run first or the !! operator throws.
        supportActionBar!!.setDisplayHomeAsUpEnabled(show)
    }

    /**
     * bind toolbar and show button
     *
     * @param toolbar - toolbar
     */
    fun bindToolbarShowHome(toolbar: Toolbar) {
        bindToolbar(toolbar)
        showHome(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * clear stack of fragments
     */
    fun clearBackStack() {
        val manager = supportFragmentManager
        if (manager.backStackEntryCount > 0) {
            val first = manager.getBackStackEntryAt(0)
            // Popping inclusively up to the first entry empties the whole back stack in one call.
            manager.popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    fun showProgressBar(show: Boolean) {
        showProgressBar(show, false)
    }

    /**
     * show progress bar
     *
     * @param show - true -if you need to show progress bar, false otherwise
     * @param isPreventUserInteraction - if you want to block touches on screen
     */
    private fun showProgressBar(show: Boolean, isPreventUserInteraction: Boolean) {
        isProgressRun = show
        // The layout must contain a ProgressBar with the id progressBar, or the !! operator
        // throws.
        val mProgressBar = findViewById<ProgressBar>(R.id.progressBar)
        mProgressBar!!.visibility = if (show) View.VISIBLE else View.GONE

        // The touch lock is set only on a show with isPreventUserInteraction and cleared only on a
        // hide without it; for example, beginProgress(true) sets FLAG_NOT_TOUCHABLE and
        // endProgress clears it through showProgressBar(false, false).
        if (isPreventUserInteraction) {
            if (show) {
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        } else {
            if (!show) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }
    }

    override fun beginProgress() {
        lock = true
        showProgressBar(true)
    }

    override fun beginProgress(isPreventUserInteraction: Boolean) {
        lock = true
        showProgressBar(true, isPreventUserInteraction)
    }

    override fun endProgress() {
        lock = false
        showProgressBar(false)
    }

    override fun isLock(): Boolean {
        return lock
    }

    /**
     * Check requested permissions
     * @param permitAction - action incase of success
     * @param permissions - array of Manifest.permission
     */
    fun checkPermission(permitAction: Runnable, vararg permissions: String) {
        runnableAction = permitAction
        // If the permissions are granted the action runs at once; otherwise the location listener,
        // if one is set, gets onCancelGPS.
        if (Utils.checkPermission(this, *permissions)) {
            permitAction.run()
        } else {
            locationListener?.onCancelGPS()
        }
    }

    @Throws(IntentSender.SendIntentException::class)
    fun startResolutionForResult(permitAction: Runnable, resolvable: ResolvableApiException) {
        runnableAction = permitAction
        // The user's answer comes back to onActivityResult with Constants.REQUEST_CHECK_SETTINGS,
        // where RESULT_OK runs the stored action.
        resolvable.startResolutionForResult(this, Constants.REQUEST_CHECK_SETTINGS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A settings result other than RESULT_OK falls to the last branch, and so do the codes of
        // subclasses that call super first, such as AuthActivity's Facebook request.
        if (requestCode == Constants.REQUEST_CHECK_SETTINGS && resultCode == Activity.RESULT_OK) {
            runnableAction!!.run()
        } else if (requestCode == 991 && resultCode == Activity.RESULT_OK) {
            // When data is null with RESULT_OK, nothing happens and progress keeps running.
            data?.let { checkGooglePay(resultCode, it)}
        } else if (requestCode == 991 && resultCode == Activity.RESULT_CANCELED) {
            endProgress()
        } else locationListener?.onCancelGPS()
    }

    /**
     * @param resultCode resultCode
     * @param data data
     */
    private fun checkGooglePay(resultCode: Int, data: Intent) {
        when (resultCode) {
            Activity.RESULT_OK -> handleGooglePayActivityResult(resultCode, data)
            Activity.RESULT_CANCELED -> endProgress()
            AutoResolveHelper.RESULT_ERROR -> {
                // The error dialog shows the status message from the intent, which may be null.
                val status = AutoResolveHelper.getStatusFromIntent(data)
                startShowDialog(
                    getString(R.string.error),
                    status?.statusMessage
                )
            }
        }
    }

    private fun handleGooglePayActivityResult(resultCode: Int, data: Intent) {
        if (resultCode == Activity.RESULT_OK) {
            val paymentData: PaymentData? = PaymentData.getFromIntent(data)
            // A missing PaymentData is only logged, and progress is left as it is.
            if (paymentData == null) {
                Log.d("JH_TEST", "BaseActivity - handleGooglePayActivityResult - paymentData == null")
                return
            }
            createNonce(paymentData)
        } else {
            Log.d("JH_TEST", "BaseActivity - handleGooglePayActivityResult - resultCode != RESULT_OK")
        }
    }

    /**
     * Exchanges Google Pay data for a nonce; on success the nonce is posted as an Event on the
     * default EventBus. On error it is logged, progress is ended and an error dialog is shown.
     */
    fun createNonce(paymentData: PaymentData){
        GooglePay.requestGooglePayNonce(paymentData).enqueue(
            Callback<GooglePayNonceResult> { result ->
                if (result.isSuccess) {
                    val googlePayNonce = result.successValue.nonce
                    Log.d("JH_TEST", "BaseActivity - createNonce PAY NONCE received")
                    // Progress is not ended on this path.
                    EventBus.getDefault().post(Event(googlePayNonce))
                } else if (result.isError) {
                    Log.d("JH_TEST", "BaseActivity - createNonce PAY NONCE - result.isError()")
                    endProgress()
                    startShowDialog(getString(R.string.error), result.errorValue.message)
                }
            }
        )
    }

    fun setLocationListener(locationListener: LocationService.OnLocationUpdateListener) {
        this.locationListener = locationListener
    }

    /**
     * showing dialog with message and title. If necessary then you can execute receiverCode
     * @param title    - top label
     * @param message - message
     * @param callback - for receiver result
     */
    fun startShowDialog(
        title: String?,
        message: String?,
        callback: DialogUtil.DialogPositiveCallback? = null) {
        // The context is set on every call because the DialogUtil instance is shared.
        dialogUtil.setContext(this)
        dialogUtil.setTitle(title)
        dialogUtil.setMessage(message)
        dialogUtil.show(callback)
    }
}
