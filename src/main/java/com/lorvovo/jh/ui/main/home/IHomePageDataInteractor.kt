/*
 * Contract for loading the home page response for a given state id.
 */
package com.lorvovo.jh.ui.main.home

import com.lorvovo.jh.response.HomePageResponse

import io.reactivex.Single

interface IHomePageDataInteractor {
    fun getHomePage(stateId: Int): Single<HomePageResponse>
}
