package com.lorvovo.jh.api

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Ends the callback forms of ApiManager: their doOnNext/doOnError have already handled the result,
 * so this only keeps an error from reaching RxJava's global handler.
 */
class ErrorWrapper : Observer<Any?> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: Any) {}

    /**
     * Any error not handled upstream in doOnError goes unreported once it reaches here.
     */
    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
