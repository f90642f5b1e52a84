/*
 * Declares matching search text from an RxJava Observable, given optional manufactoryID and
 * categoryId.
 */
package com.lorvovo.jh.di.presenter

import io.reactivex.Observable

interface ISearchAutocompletePresenter {
    fun searchMatches(searchRequestObservable: Observable<String>, manufactoryID: Int?, categoryId: Int?)
}
