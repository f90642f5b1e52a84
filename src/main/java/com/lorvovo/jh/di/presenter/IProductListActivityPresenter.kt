/*
 * Declares binding the product list screen and opening search.
 */
package com.lorvovo.jh.di.presenter

interface IProductListActivityPresenter {
    fun bind()
    fun goToSearch()
}
