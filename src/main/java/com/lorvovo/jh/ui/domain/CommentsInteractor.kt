/*
 * Fetches unread comments, stores how many there are in prefs as the message count, and emits that
 * count; an empty list gives 0.
 */
package com.lorvovo.jh.ui.domain

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.PrefsManager
import io.reactivex.Single
import javax.inject.Inject

class CommentsInteractor @Inject constructor(private val api: ApiManager,
                                             private val prefs: PrefsManager)
    : ICommentsInteractor {
    override fun getCommentCount(): Single<Int> =
            api.getUnreadComments().map {
                val size = it.data.size
                prefs.`open`().setMessageCount(size).close()
                return@map size
            }.singleOrError()
}
