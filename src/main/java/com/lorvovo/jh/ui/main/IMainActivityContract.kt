/*
 * Defines the contract between the main screen and its presenter: the view receives badge counts
 * as text, photo-send outcomes and a logout signal, while the presenter answers login and count
 * queries and starts the actions behind them.
 */
package com.lorvovo.jh.ui.main

import android.net.Uri
import com.lorvovo.jh.ui.base.BaseView
import com.lorvovo.jh.ui.base.IBasePresenter

interface IMainActivityContract {

    interface View: BaseView {
        fun showMsgCantSendPhoto()
        fun showMsgPhotoSend()
        fun setCartBadge(count: String)
        fun setMessageBadge(count: String)
        fun logout()
    }

    interface Presenter: IBasePresenter<View> {
        fun init()
        fun updateCartCount()
        fun getMessageCount(): Int
        fun getHelloText(): String
        fun isAuthorized(): Boolean
        fun isLogged(): Boolean
        fun getCartCount(): Int
        fun getUnreadComments()
        fun sendPhoto(selectedImage: Uri?)
        fun logout()
    }
}
