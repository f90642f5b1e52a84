/*
 * Enables or disables market pushes through the API, storing the returned value in Realm before
 * passing it on.
 */
package com.lorvovo.jh.ui.domain

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.realm.RealmManager
import javax.inject.Inject

class MarketInteractor @Inject constructor(private val apiManager : ApiManager,
										   private val realmManager : RealmManager) : IMarketInteractor {
	/**
	 * singleOrError fails the Single if the API emits no item or more than one.
	 */
	override fun setMarketPushes(isEnable: Boolean) =

		apiManager
			.setMarketPushes(isEnable)
			.map {
				realmManager.save(it)
				return@map it
			}
			.singleOrError()

}
