/*
 * Contract for loading countries and states, reporting only completion or error.
 */
package com.lorvovo.jh.ui.domain

import io.reactivex.Completable

interface ILocationInteractor {
    fun getCountries(): Completable
    fun getStates(): Completable
}
