/*
 * Declares one paged fetch that takes a page number and a limit.
 */
package com.lorvovo.jh.di.presenter

interface ISalesPromotionsActivityPresenter {
    fun getDate(page: Int, limit: Int)
}
