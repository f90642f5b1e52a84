/*
 * Declares one bind call that receives the screen's root view.
 */
package com.lorvovo.jh.di.presenter

import android.view.View

interface IMultiLineSpoolingFragmentPresenter {
    fun bind(view: View)
}
