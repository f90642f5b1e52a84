/*
 * Sets out the filter screen: binding, resetting filters and applying changes.
 */
package com.lorvovo.jh.di.presenter

interface IFilterActivityPresenter {
    fun bind()
    fun resetFilter()
    fun applyChanges()
}
