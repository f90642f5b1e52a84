/*
 * Contract exposing the current user's email, greeting, login state and record, plus saving a
 * user.
 */
package com.lorvovo.jh.ui.domain

import com.lorvovo.jh.model.User

interface IUserInteractor {
	val userEmail : String
	val helloText : String
	val isUserLogin : Boolean
	val user : User?
	fun saveUser(user : User)
}
