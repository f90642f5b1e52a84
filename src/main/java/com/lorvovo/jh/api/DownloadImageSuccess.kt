/*
 * Forwards each downloaded bitmap unchanged to the listener, as a function usable wherever a
 * (Bitmap) -> Unit is expected.
 */
package com.lorvovo.jh.api

import android.graphics.Bitmap
import com.lorvovo.jh.utils.OnImageDownloadListener

internal class DownloadImageSuccess(private val callBack: OnImageDownloadListener) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        callBack.onImageDownloaded(bitmap)
    }
}
