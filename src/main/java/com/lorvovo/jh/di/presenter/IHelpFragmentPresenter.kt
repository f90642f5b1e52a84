/*
 * Declares the single bind call a help screen presenter provides.
 */
package com.lorvovo.jh.di.presenter

interface IHelpFragmentPresenter {
    fun bind()
}
