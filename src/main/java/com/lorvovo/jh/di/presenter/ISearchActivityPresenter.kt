/*
 * Declares binding the presenter to an AppCompat SearchView widget.
 */
package com.lorvovo.jh.di.presenter

import androidx.appcompat.widget.SearchView

interface ISearchActivityPresenter {
    fun bind(searchView: SearchView)
}
