/*
 * Contract for getting the unread comment count as a Single.
 */
package com.lorvovo.jh.ui.domain

import io.reactivex.Single

interface ICommentsInteractor {
    fun getCommentCount(): Single<Int>
}
