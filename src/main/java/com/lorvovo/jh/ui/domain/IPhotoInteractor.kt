/*
 * Contract for sending an image by its Uri, reporting only completion or error.
 */
package com.lorvovo.jh.ui.domain

import android.net.Uri
import io.reactivex.Completable

interface IPhotoInteractor {
    fun sendPhoto(selectedImage: Uri): Completable
}
