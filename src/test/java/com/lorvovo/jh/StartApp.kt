package com.lorvovo.jh

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorvovo.jh.ui.main.MainActivity
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: the local shop server, App and the launcher MainActivity under Robolectric. Prints the texts
 * of the first screen once the server's home page is in, and saves the screen as target/start.png.
 * Run with `mvn -B -o test -Dtest=StartApp`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : ShopTest() {
    @Test
    fun start() {
        val main = open(MainActivity::class.java)
        // A list with no adapter counts as empty.
        waitFor("the home page") { list(main, R.id.home_rv).adapter?.itemCount ?: 0 > 0 }
        // Lets delayed main-thread work run before the screen is captured.
        settle(1000)
        val root = main.window.decorView
        // Measured again at exactly 1080×1920, so the view fills the bitmap below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val texts = ArrayList<String>()
        fun collect(view: View) {
            // Hidden views and their whole subtrees are skipped, both INVISIBLE and GONE.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        println("First screen:\n  " + texts.joinToString("\n  "))
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/start.png")
    }
}
