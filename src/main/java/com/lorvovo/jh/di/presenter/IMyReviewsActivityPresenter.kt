/*
 * Declares one query that returns the user name as a String.
 */
package com.lorvovo.jh.di.presenter

interface IMyReviewsActivityPresenter {
    fun getUserName(): String
}
