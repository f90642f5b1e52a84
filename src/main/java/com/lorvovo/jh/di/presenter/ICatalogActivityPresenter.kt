/*
 * Sets out catalog browsing: adding filters and sorts, a search query, and navigation to the
 * filter and search screens.
 */
package com.lorvovo.jh.di.presenter

import com.lorvovo.jh.model.Filter

interface ICatalogActivityPresenter {
    fun bind()
    fun addFilter(filter: Filter)
    fun setSerchQuery(query: String)
    fun addSort(sort: String)
    fun goToFilter()
    fun goToSearch()
}
