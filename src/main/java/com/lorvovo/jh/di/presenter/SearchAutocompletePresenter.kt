/*
 * Turns a stream of typed search text into autocomplete requests: each emission first clears the
 * view's results, only text of four or more characters passes, and each passing value is delayed
 * 500 ms in order before the API manager is called with this presenter as the listener. Results
 * come back through onCallBack into the view, and the subscription is kept in a composite
 * disposable.
 */
package com.lorvovo.jh.di.presenter

import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.view.SearchAutocompleteView
import com.lorvovo.jh.model.SearchItem
import com.lorvovo.jh.response.SearchBody
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SearchAutocompletePresenter(
        private var view: SearchAutocompleteView,
        private var apiManager: ApiManager
) : ISearchAutocompletePresenter, OnRequestListener<List<SearchItem>?> {

    private val disposableList = CompositeDisposable()
    /**
     * One body object is reused and overwritten for every request rather than built anew.
     */
    private var searchBody: SearchBody = SearchBody("", 0, 0)

    override fun searchMatches(request: Observable<String>, idMan: Int?, idAssortment: Int?) {
        val disposable = request
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter {
                    // The list is cleared on every emission, including text too short to search.
                    view.updateResultList(ArrayList())
                    it.length >= 4
                }
                .concatMap { Observable.just(it).delay(500, TimeUnit.MILLISECONDS) }
                .doOnNext { searchText ->
                    searchBody.term = searchText
                    // A null manufacturer or assortment id is sent as 0.
                    searchBody.idMan = idMan ?: 0
                    searchBody.idAssortment = idAssortment ?: 0
                    // The view must also be a BaseActivity, or this cast throws
                    // ClassCastException.
                    apiManager.getProductsAutocomplete(view as BaseActivity, searchBody, this)
                }
                .doOnError { System.out.println(it.message) }
                .subscribe()
        disposable.addTo(disposableList)
    }

    override fun onCallBack(result: List<SearchItem>?) {
        // A null result is passed to the view unchanged.
        view.updateResultList(result)
    }
}
