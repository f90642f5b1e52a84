/*
 * Sets out binding category data into an ExpandableListView.
 */
package com.lorvovo.jh.di.presenter

import android.widget.ExpandableListView

interface ICategoryFragmentPresenter {
    fun bindFragment(expListView: ExpandableListView)
}
