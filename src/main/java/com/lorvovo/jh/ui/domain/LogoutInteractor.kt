/*
 * Logs the user out as one Completable chain: it resets the marketing-push flag, deletes the
 * server-side Firebase token if one is stored, and calls the logout endpoint. Only then does it
 * wipe preferences, the stored User and the FB session. isLogged reads only the stored user id.
 */
package com.lorvovo.jh.ui.domain

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.FBManager
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.model.User
import com.lorvovo.jh.realm.RealmManager
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class LogoutInteractor @Inject constructor(private val prefs : PrefsManager,
										   private val fbManager : FBManager,
										   private val realmManager : RealmManager,
										   private val apiManager : ApiManager) : ILogoutInteractor {

	/**
	 * Each step starts only after the previous completes, so if a network call fails, clearAllData
	 * never runs and local data stays. The local wipe is subscribed on the main thread.
	 */
	override fun logout() : Completable {
		return Completable
			.fromAction { prefs.open().setMarketingPushesShowed(false).close() }
			.andThen(removeFCMToken())
			.andThen(startLogout())
			.observeOn(AndroidSchedulers.mainThread())
			.andThen(clearAllData())
	}

	override fun isLogged() : Boolean {
		return prefs.userId != 0
	}

	/**
	 * With no stored token id this yields an already complete Completable, so the chain moves on
	 * without a request.
	 */
	private fun removeFCMToken() =
		prefs.firebaseTokenId
			?.let { intValue ->
				return@let Completable.fromObservable(apiManager.deleteFirebaseToken(intValue))
			} ?: Completable.complete()

	private fun startLogout() = Completable.fromObservable(apiManager.logout())

	private fun clearAllData() : Completable {
		return Completable.fromAction {
			prefs.open().clear().close()
			realmManager.delete(User::class.java)
			fbManager.logout()
		}
	}
}
