/*
 * Callback reporting a download as a Bitmap on success, or an error string.
 */
package com.lorvovo.jh.utils

import android.graphics.Bitmap

interface OnImageDownloadListener {
    fun onImageDownloaded(bitmap: Bitmap)
    fun onFail(error: String)
}
