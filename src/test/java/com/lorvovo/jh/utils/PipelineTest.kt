/*
 * Runs under Robolectric with a plain Application, so the app's own start-up and graph are not
 * used. One test inflates a layout and reads a string through the generated R. The other
 * subscribes through ioToUi and pumps the main looper until the value arrives, then checks which
 * thread delivered it.
 */
package com.lorvovo.jh.utils

import android.os.Looper
import android.view.LayoutInflater
import android.widget.ExpandableListView
import org.robolectric.RuntimeEnvironment
import com.lorvovo.jh.R
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.app.Application

/** The build's pipeline end to end: aapt's resources and R under Robolectric, and the app's Rx threading rule. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PipelineTest {

    @Test
    fun layoutInflatesAndStringsResolve() {
        val context = RuntimeEnvironment.getApplication()
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_category, null)
        assertNotNull(view.findViewById<ExpandableListView>(R.id.expandableLV))
        assertTrue(context.getString(R.string.app_name).isNotEmpty())
    }

    @Test
    fun ioToUiDeliversOnTheMainThread() {
        var thread: Thread? = null
        var value = 0
        Observable.fromCallable { 42 }.ioToUi().subscribe { thread = Thread.currentThread(); value = it }
        // Robolectric runs posted main-looper work only when the test idles the looper, so this
        // loop idles it every 10 ms until the callback has run or 5 seconds have passed.
        val deadline = System.currentTimeMillis() + 5000
        while (thread == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(42, value)
        assertEquals(Looper.getMainLooper().thread, thread)
    }
}
