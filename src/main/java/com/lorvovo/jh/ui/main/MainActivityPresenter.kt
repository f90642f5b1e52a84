/*
 * Connects the main screen to several interactors by running each request as an Rx stream through
 * ioToUi and reporting its outcome to the view. Every subscription goes into compositeDisposable,
 * and every error goes to showError. Results reach the view through the nullable view reference,
 * so they are dropped while no view is attached.
 */
package com.lorvovo.jh.ui.main

import android.net.Uri
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.ui.base.ABasePresenter
import com.lorvovo.jh.ui.domain.ICartInteractor
import com.lorvovo.jh.ui.domain.ICommentsInteractor
import com.lorvovo.jh.ui.domain.ILocationInteractor
import com.lorvovo.jh.ui.domain.ILogoutInteractor
import com.lorvovo.jh.ui.domain.IPhotoInteractor
import com.lorvovo.jh.ui.domain.IUserInteractor
import com.lorvovo.jh.utils.ioToUi
import javax.inject.Inject

class MainActivityPresenter @Inject constructor(
    private val prefs: PrefsManager,
    private val locationInteractor: ILocationInteractor,
    private val logoutInteractor: ILogoutInteractor,
    private val userInteractor: IUserInteractor,
    private val photoInteractor: IPhotoInteractor,
    private val commentsInteractor: ICommentsInteractor,
    private val cartInteractor: ICartInteractor
) : ABasePresenter<IMainActivityContract.View>(), IMainActivityContract.Presenter {

    /**
     * Starts the country and state requests, which run independently of each other; neither result
     * is used here.
     */
    override fun init() {
        getCountries()
        getStates()
    }

    override fun updateCartCount() {
        // With no logged-in user, no request is made and the badge is not touched.
        if (!userInteractor.isUserLogin) return
        compositeDisposable.add(cartInteractor.updateCetCartCount()
            .ioToUi()
            .subscribe({
                // The count arrives as a value and the view receives its string form, e.g. 3
                // becomes "3".
                view?.setCartBadge(it.toString())
            },{
                showError(it)
            }))
    }

    override fun getMessageCount(): Int {
        return prefs.getMessageCount()
    }

    override fun getHelloText(): String {
        return userInteractor.helloText
    }

    override fun isAuthorized(): Boolean {
        // Depends only on a non-empty stored token, so it can disagree with isLogged, which asks
        // the user interactor instead.
        return !prefs.getToken().isNullOrEmpty()
    }

    override fun isLogged(): Boolean {
        return userInteractor.isUserLogin
    }

    override fun getCartCount(): Int {
        return cartInteractor.getCartCount()
    }

    override fun getUnreadComments() {
        if (!isLogged()) return
        compositeDisposable.add(commentsInteractor.getCommentCount()
            .ioToUi()
            .subscribe({
                view?.setMessageBadge(it.toString())
            }, {
                showError(it)
            }))
    }

    override fun sendPhoto(selectedImage: Uri?) {
        // A null Uri only shows a message: no progress bar is shown and nothing is sent.
        if (selectedImage == null) {
            view?.showMsgCantSendPhoto()
            return
        }
        view?.showProgressBar()
        compositeDisposable.add(photoInteractor.sendPhoto(selectedImage)
            .ioToUi()
            .subscribe({
                view?.showMsgPhotoSend()
                view?.hideProgressbar()
            }, {
                showError(it)
            })
        )
    }

    override fun logout() {
        compositeDisposable.add(logoutInteractor.logout()
            .ioToUi()
            .subscribe({
                view?.logout()
            }, {
                showError(it)
            })
        )
    }

    private fun getCountries() {
        compositeDisposable.add(locationInteractor.getCountries()
            .ioToUi()
            .subscribe({ }, {
                showError(it)
            })
        )
    }

    private fun getStates() {
        compositeDisposable.add(locationInteractor.getStates()
            .ioToUi()
            .subscribe({ }, {
                showError(it)
            })
        )
    }

}
