package com.lorvovo.jh.di.view

import com.lorvovo.jh.model.SearchItem

interface SearchAutocompleteView {
    /**
     * The list may be null.
     */
    fun updateResultList(result: List<SearchItem>?)
}
