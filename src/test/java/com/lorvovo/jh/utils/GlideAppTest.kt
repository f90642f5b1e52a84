package com.lorvovo.jh.utils

import android.app.Application
import android.widget.ImageView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Glide starts with the app's generated module, so GlideApp hands out the app's typed requests. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlideAppTest {

    @Test
    fun withContextAndViewGiveTypedRequests() {
        val context = RuntimeEnvironment.getApplication()
        val request = GlideApp.with(context).load("file:///android_asset/none.png").centerInside()
        assertTrue(request is GlideRequest<*>)
        assertTrue(GlideApp.with(ImageView(context)).asBitmap() is GlideRequest<*>)
    }
}
