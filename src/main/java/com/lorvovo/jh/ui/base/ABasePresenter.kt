/*
 * Base presenter holding a nullable view and a CompositeDisposable. bindView attaches a view, and
 * end detaches it and clears subscriptions, after which view calls do nothing. showError turns a
 * failed request into a dialog on the view.
 */
package com.lorvovo.jh.ui.base

import android.util.Log
import com.lorvovo.jh.response.ErrorResponse
import com.lorvovo.jh.utils.Logs
import com.google.gson.GsonBuilder
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import retrofit2.HttpException

abstract class ABasePresenter<T : BaseView> : IBasePresenter<T> {
    override var view: T? = null
    override val compositeDisposable = CompositeDisposable()

    override fun bindView(view: T) {
        this.view = view
    }

    override fun end() {
        view = null
        // clear disposes current subscriptions but keeps the container usable, so the presenter
        // can be bound again.
        compositeDisposable.clear()
    }

    override fun showError(error: Throwable) {
        view?.hideProgressbar()
        // Only an explicit false counts as offline; with no bound view the null result falls
        // through to the error handling.
        if (view?.isNetworkOn() == false) {
            view?.showDialog("No internet connection", null)
            return
        }

        error.printStackTrace()
        try {
            // Error types other than these two show no dialog; only the progress bar is hidden.
            when (error) {
                is HttpException -> {
                    if (error.code() == 500) {
                        view?.showDialog("Error", "500")
                        return
                    }
                    // The body is read as ErrorResponse JSON, and the first message of the first
                    // error group is shown; an exception here, such as a missing body or bad JSON,
                    // is caught below and only logged.
                    val timeout = error.response()?.errorBody()!!.string()

                    Log.e("JH_TEST", "showError - message = $timeout")

                    val gson = GsonBuilder().create()
                    val errors = gson.fromJson(timeout, ErrorResponse::class.java)

                    view?.showDialog("Error", errors.errors?.get(0)?.errors?.get(0))
                }
                is SocketTimeoutException -> view?.showDialog("Error", "Timeout")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logs.d("catch error:$e")
        }


    }

}
