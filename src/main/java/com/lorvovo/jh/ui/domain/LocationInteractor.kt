package com.lorvovo.jh.ui.domain

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.realm.RealmManager
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class LocationInteractor @Inject constructor(private val api : ApiManager,
											 private val realm : RealmManager) : ILocationInteractor {

	/**
	 * Fetches from the API only when no local countries set exists; with one stored it
	 * completes at once without a request.
	 */
	override fun getCountries() : Completable {
		val noLocalCountries = realm.getCountries() == null
		return when {
			!noLocalCountries -> Completable.complete()
			else -> {
				api.getCountries()
					.observeOn(AndroidSchedulers.mainThread())
					.flatMapCompletable {
						// Saving runs on the main thread because of the observeOn above, so the
						// local store is written from that thread.
						it.data.apply {
							realm.save(this)
						}
						Completable.complete()
					}
			}
		}
	}

	/**
	 * Same rule as getCountries: a request is made only when no local states exist, otherwise it
	 * completes immediately.
	 */
	override fun getStates() : Completable {
		val noLocalStates = realm.getStates() == null
		return when {
			!noLocalStates -> Completable.complete()
			else -> {
				api.getStates()
					.observeOn(AndroidSchedulers.mainThread())
					.flatMapCompletable {
						it.data.apply {
							realm.save(this)
						}
						Completable.complete()
					}
			}
		}
	}

}
