/*
 * Loads categories from the interactor when init is called, shows the progress bar while loading
 * and passes the result to the bound view.
 */
package com.lorvovo.jh.ui.main.productlist

import com.lorvovo.jh.ui.base.ABasePresenter
import com.lorvovo.jh.ui.domain.CategoryInteractor
import com.lorvovo.jh.utils.ioToUi

import javax.inject.Inject

class CategoryPresenter @Inject constructor(private val categoryInteractor: CategoryInteractor) :
    ABasePresenter<IProductListFragmentContract.View>(), IProductListFragmentContract.Presenter {
    override fun init(){
        getCategories()
    }

    private fun getCategories(){
        view?.showProgressBar()

        val result = categoryInteractor.categories.ioToUi()
            .subscribe({
                // When the response has null data, neither the update nor hideProgressbar runs, so
                // the progress bar stays shown.
                it.data?.let {
                    view?.updateCategories(it)
                    view?.hideProgressbar()
                }
            },{
                showError(it)
            })

        // The subscription is kept in the base presenter's compositeDisposable.
        compositeDisposable.add(result)
    }


}
