// Stand-in for Android-VimeoPlayer (not served): the full-screen player screen, which shows nothing here.
package com.ct7ct7ct7.androidvimeoplayer.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class VimeoPlayerActivity extends Activity {
    public static Intent createIntent(Context context, String orientation, VimeoPlayerView player) {
        return new Intent(context, VimeoPlayerActivity.class)
                .putExtra("orientation", orientation)
                .putExtra("videoId", player.videoId)
                .putExtra("baseUrl", player.baseUrl);
    }
}
