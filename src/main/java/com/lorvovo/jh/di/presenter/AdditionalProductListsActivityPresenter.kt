/*
 * Handles add-to-cart requests for a view that must be a Context and a BaseActivity implementing
 * IProgressBar; progress starts before the ApiManager call, and the callback ends it.
 */
package com.lorvovo.jh.di.presenter

import android.content.Context
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.view.AdditionalProductListsActivityView
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.utils.IProgressBar
import javax.inject.Inject

class AdditionalProductListsActivityPresenter
@Inject
constructor(val view : AdditionalProductListsActivityView,
            private val apiManager : ApiManager) : IAdditionalProductListsActivityPresenter {
    private var progressBar : IProgressBar
    private val context : Context
    init {
        // The view is expected to be the hosting activity
        context = view as Context
        // Both casts throw ClassCastException at construction if the view is not such an activity.
        progressBar = view as BaseActivity as IProgressBar
    }
    override fun addToCart(id: String, quantity: Int) {
        progressBar.beginProgress()
        apiManager.addToCart(context,id,quantity,null){cartResponse(it)}
    }

    private fun cartResponse(cartResponse : Cart?) {
        progressBar.endProgress()
        // A null Cart only stops progress, with no dialog.
        if(cartResponse != null) view.showCartDialog()
    }

}
