/*
 * Wraps a Glide future as a Callable; call() blocks until the bitmap load finishes and rethrows
 * its failure.
 */
package com.lorvovo.jh.api

import android.graphics.Bitmap
import com.bumptech.glide.request.FutureTarget
import java.util.concurrent.Callable

internal class DownloadImageCallable<out V>(private val futureTarget: FutureTarget<Bitmap>) : Callable<Bitmap> {
    override fun call(): Bitmap {
        return futureTarget.get()
    }
}
