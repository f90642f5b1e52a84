/*
 * Adds Kotlin extensions on RxJava 2 types that run upstream work on a chosen scheduler and
 * deliver results on the Android main thread. They also register disposables with a
 * CompositeDisposable and subscribe with error handlers that either drop failures or reuse the
 * success action.
 */
package com.lorvovo.jh.utils

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * subscribeOn sets the thread for subscription and upstream work, and observeOn moves downstream
 * signals, errors included, onto the main thread.
 */
fun <T> Observable<T>.ioToUi(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.ioToUi(): Single<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Maybe<T>.ioToUi(): Maybe<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * The caller picks the upstream scheduler instead of io.
 */
fun <T> Observable<T>.certainToUi(scheduler: Scheduler): Observable<T> =
        subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())


fun <T> Single<T>.certainToUi(scheduler: Scheduler): Single<T> =
        subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())

fun Completable.certainToUi(scheduler: Scheduler): Completable =
        subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())

fun Completable.ioToUi(): Completable =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Returns the receiver so the call can end a subscribe chain.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

/**
 * The empty error lambda consumes failures, so they vanish instead of reaching RxJava's default
 * error handler.
 */
fun <T : Any> Single<T>.subscribeWithoutError(action: (T) -> Unit): Disposable =
        subscribe(
                { action(it) },
                {})

fun <T : Any> Observable<T>.subscribeWithoutError(action: (T) -> Unit) =
        subscribe(
                { action(it) },
                {})

fun Completable.subscribeWithoutError(action: () -> Unit): Disposable =
        subscribe(
                { action() },
                {})

/**
 * The action runs on completion and on error alike, so the callback cannot tell which one
 * happened.
 */
fun Completable.subscribeWithSameAction(action: () -> Unit): Disposable =
        subscribe(
                { action() },
                { action() })
