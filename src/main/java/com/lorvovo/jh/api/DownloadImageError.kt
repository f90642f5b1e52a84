/*
 * Passes a failed image download's localized message, which may be null, to the listener's onFail.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.utils.OnImageDownloadListener

internal class DownloadImageError(private val callBack: OnImageDownloadListener) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callBack.onFail(it.localizedMessage)
    }
}
