/*
 * Contract for switching marketing pushes on or off; emits a User.
 */
package com.lorvovo.jh.ui.domain

import com.lorvovo.jh.model.User
import io.reactivex.Single

interface IMarketInteractor {
    fun setMarketPushes(isEnable: Boolean): Single<User>
}
