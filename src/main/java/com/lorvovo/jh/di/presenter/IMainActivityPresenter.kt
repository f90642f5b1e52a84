/*
 * Declares main screen queries for login, authorization, email and counts, plus logout, cart count
 * refresh and photo picking.
 */
package com.lorvovo.jh.di.presenter

interface IMainActivityPresenter {
    fun isLogged(): Boolean
    fun isAuthorized(): Boolean
    fun getUserEmail(): String
    fun logout()
    fun getCartCount(): Int
    fun getMessageCount(): Int
    fun updateCartCount()
    fun pickPhoto()
}
