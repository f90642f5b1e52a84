package com.lorvovo.jh.ui.domain

import android.content.Context
import android.net.Uri
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.utils.Utils
import io.reactivex.Completable
import java.util.Calendar
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class PhotoInteractor @Inject constructor(private val context : Context,
										  private val api : ApiManager) : IPhotoInteractor {

	/**
	 * openInputStream may return null, and the !! then throws; the work runs on subscription,
	 * so such errors are delivered inside the stream.
	 */
	override fun sendPhoto(selectedImage : Uri) : Completable = Completable.defer {
		val stringImagePath = selectedImage.toString()
		val mimeType = Utils.getMimeType(stringImagePath, context)
		// Name is the current time in milliseconds plus the MIME value, e.g. 1700000000000.jpeg
		// when mimeType is "jpeg".
		val imageName = Calendar.getInstance().timeInMillis.toString() + "." + mimeType
		val inputStream = context.contentResolver.openInputStream(selectedImage)!!

		val tempImage = Utils.getTmpFile(imageName, ext = mimeType)
		val imageFile = Utils.moveImageToLocal(imageName, inputStream, tempImage)
		val requestFile = imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
		val multipartBody = MultipartBody.Part.createFormData("image", imageName, requestFile)

		// Nothing is copied or sent until subscription.
		Completable.fromObservable(api.postPhoto(multipartBody))
	}
}
