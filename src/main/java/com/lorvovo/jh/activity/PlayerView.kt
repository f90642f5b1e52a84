/*
 * Plays one YouTube video full screen and reports where playback stopped. The video id and start
 * second come from the "videoId" and "seekTo" extras and are loaded once the player is ready,
 * which is also when the tracker is attached. Pressing back reads the tracker's current second and
 * returns it as "seek_to", together with the caller's "id" extra.
 */
package com.lorvovo.jh.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.lorvovo.jh.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class PlayerView : AppCompatActivity() {

    val tracker: YouTubePlayerTracker = YouTubePlayerTracker()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.player_view)
        findViewById<YouTubePlayerView>(R.id.youTubePlayerView).addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                val videoId = intent.getStringExtra("videoId")
                val seekTo = intent.getFloatExtra("seekTo", 0f)
                // A missing "videoId" extra throws here; seekTo defaults to 0 seconds.
                youTubePlayer.loadVideo(videoId!!, seekTo)
                youTubePlayer.addListener(tracker)
            }
        })
    }

    override fun onBackPressed() {
        // If the player never became ready, the tracker was never attached and still holds its
        // initial value.
        val playerPosition = tracker.currentSecond
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra("seek_to", playerPosition)
                .putExtra("id", intent.getIntExtra("id", 0))
        )
        super.onBackPressed()
    }

}
