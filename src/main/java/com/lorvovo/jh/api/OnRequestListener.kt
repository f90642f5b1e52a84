package com.lorvovo.jh.api

/**
 * Callback of the listener forms of ApiManager; gets null (or false) when the request failed.
 */
interface OnRequestListener<in T> {
    /**
     * result is nullable even when T is not, so implementations must always check it.
     */
    fun onCallBack(result: T?)
}
