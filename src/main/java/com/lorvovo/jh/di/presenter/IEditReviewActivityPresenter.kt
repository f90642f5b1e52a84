/*
 * Sets out adding or editing a product review, where reviewId may be null.
 */
package com.lorvovo.jh.di.presenter

interface IEditReviewActivityPresenter {
    fun changeReview(text: String, reviewTitle: String, isPublic: Int,
                     productId:Int, reviewId: Int?, isAdd: Boolean)
}
