package com.lorvovo.jh.ui.base

import io.reactivex.disposables.CompositeDisposable

/**
 * Presenter contract: bind a view, end to release it and its subscriptions, report errors.
 */
interface IBasePresenter<T : BaseView> {
    fun bindView(view: T)
    fun end()

    fun showError(error: Throwable)

    var view: T?

    val compositeDisposable: CompositeDisposable

}
