/*
 * Contract for logging out asynchronously and checking login state synchronously.
 */
package com.lorvovo.jh.ui.domain

import io.reactivex.Completable

interface ILogoutInteractor {

     fun logout(): Completable

     fun isLogged(): Boolean

}
