package com.lorvovo.jh.ui.base

/**
 * Contract that presenters call on screens for progress, connectivity and dialogs.
 */
interface BaseView {
    fun showProgressBar()
    fun hideProgressbar()

    fun isNetworkOn(): Boolean
    fun showDialog(title: String?, msg: String?)

    val isProgressRun: Boolean
}
