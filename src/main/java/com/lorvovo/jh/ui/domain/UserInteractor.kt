/*
 * Reads the current user from Realm by the user id kept in preferences. Each getter reloads the
 * user into cachedUser rather than reusing an earlier value, and saveUser writes straight to
 * Realm.
 */
package com.lorvovo.jh.ui.domain

import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.model.User
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.utils.emptyString
import javax.inject.Inject

class UserInteractor @Inject constructor(private val realmManager : RealmManager,
										 private val prefs : PrefsManager) : IUserInteractor {

	private var cachedUser : User? = null


	override val userEmail : String
		get() {
			cachedUser = realmManager.getUser(prefs.userId)
			return cachedUser?.email ?: emptyString()
		}

	override val helloText : String
		get() {
			cachedUser = realmManager.getUser(prefs.userId)
			// A missing or empty name gives an empty string; a name "Ann" gives "Hello Ann!".
			return cachedUser?.name?.takeIf { it.isNotEmpty() }?.let { "Hello $it!" } ?: ""
		}

	/**
	 * A stored id of 0 or 65210 counts as not logged in.
	 */
	override val isUserLogin : Boolean
		get() = prefs.userId != 0 && prefs.userId != 65210

	override val user : User?
		get() {
			cachedUser = realmManager.getUser(prefs.userId)
			return cachedUser
		}

	override fun saveUser(user : User) {
		realmManager.save(user)
	}
}
