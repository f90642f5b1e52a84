/*
 * Dagger module for the autocomplete screen. It exposes the view given at construction and binds
 * the presenter interface to a SearchAutocompletePresenter.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.ISearchAutocompletePresenter
import com.lorvovo.jh.di.presenter.SearchAutocompletePresenter
import com.lorvovo.jh.di.view.SearchAutocompleteView

import dagger.Module
import dagger.Provides

@Module
class SearchAutocompleteActivityModule(private val activity: SearchAutocompleteView) {

    @Provides
    internal fun provideView() = activity

    /**
     * Because of the declared return type, injection sites must request
     * ISearchAutocompletePresenter, not the concrete class.
     */
    @Provides
    internal fun providePresenter(
            view: SearchAutocompleteView,
            apiManager: ApiManager
    ): ISearchAutocompletePresenter
            = SearchAutocompletePresenter(view, apiManager)
}
