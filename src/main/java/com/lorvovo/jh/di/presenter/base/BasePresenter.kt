/*
 * Base class for presenters that live as ViewModels and talk to one view through a nullable
 * reference tied to that view's Lifecycle. Subclasses call attachView first; the presenter then
 * observes the lifecycle and drops the view and lifecycle on ON_DESTROY, so view() returns null
 * afterwards. RxJava subscriptions collected in disposables are cleared only when the ViewModel
 * itself is cleared. showError turns failures into dialogs for no network, HTTP 500, timeouts, or
 * any other HTTP code, using the first message in the error body.
 */
package com.lorvovo.jh.di.presenter.base

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.AuthActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.response.ErrorResponse
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.Logs
import com.lorvovo.jh.utils.Utils
import com.google.gson.GsonBuilder
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import javax.inject.Inject
import retrofit2.HttpException

abstract class BasePresenter<View>(var apiManager: ApiManager) : ViewModel(), LifecycleObserver {
    private var view: View? = null
    private var viewLifecycle: Lifecycle? = null
    val disposables = CompositeDisposable()
    
    @Inject
    lateinit var prefs: PrefsManager
    
    /**
     * Must run before view() returns anything; registering as an observer is what later clears the
     * view on destroy.
     */
    fun attachView(view: View, viewLifecycle: Lifecycle) {
        this.view = view
        this.viewLifecycle = viewLifecycle
        viewLifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroyed() {
        view = null
        viewLifecycle = null
    }

    /**
     * Null before attachView and after ON_DESTROY, so callers must null-check.
     */
    protected fun view(): View? {
        return view
    }

    /**
     * Disposables are cleared here, not on view destroy, so subscriptions can outlive one attached
     * view.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
    
    fun showError(error: Throwable, context: Context) {
        if (!Utils.isNetworkAvailable(context)) {
            showDialog(context, context.getString(R.string.no_internet_connection), null)
            return
        }
        error.printStackTrace()
        try {
            if (error is HttpException) {
                when (error.code()) {
                    500 -> {
                        showDialog(context, context.getString(R.string.error), "500")
                        return
                    }
                    401 -> {
                        // Relogin is skipped on AuthActivity, when prefs was never injected, and
                        // when userId is 0; the body message below is still shown afterwards.
                        if (context !is AuthActivity && this::prefs.isInitialized && prefs.userId != 0) {
                            apiManager.relogin(context)
                        }
                    }
                }
                // Any other code, 401 included, shows the first message from the error body
                val errorString = error.response()?.errorBody()!!.string()
                val element = GsonBuilder().create().fromJson(errorString, ErrorResponse::class.java)
                // An empty errors list or missing body throws here, lands in the catch, and no
                // dialog appears.
                showDialog(context, context.getString(R.string.error), element.errors!![0].errors!![0])
            } else if (error is SocketTimeoutException) {
                showDialog(context, context.getString(R.string.error), "Timeout")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logs.d("catch error:$e")
        }
    }
    
    private fun showDialog(context: Context, title: String, message: String?): DialogUtil {
        val dialogUtil = DialogUtil()
        dialogUtil.context = context
        dialogUtil.title = title
        dialogUtil.message = message
        dialogUtil.show(null)
        return dialogUtil
    }
}
