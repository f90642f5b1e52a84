package com.lorvovo.jh.di.view

import com.lorvovo.jh.model.SearchItem

interface SearchAutocompleteView {
    /**
     * Both the list and its items may be null.
     */
    fun updateResultList(result: List<SearchItem?>?)
}
