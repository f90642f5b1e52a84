// Stand-in for Android-VimeoPlayer (not served): an empty view in place of the player. It plays nothing, so
// every ready listener hears onInitFailed.
package com.ct7ct7ct7.androidvimeoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleObserver;

import com.ct7ct7ct7.androidvimeoplayer.listeners.VimeoPlayerReadyListener;

public class VimeoPlayerView extends FrameLayout implements LifecycleObserver {
    int videoId;
    String baseUrl;
    private boolean fullscreenVisible;
    private View.OnClickListener fullscreenClickListener;

    public VimeoPlayerView(Context context) {
        super(context);
    }

    public VimeoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * hideVimeoUi is ignored because this stub shows no player, while the real view uses it to
     * hide Vimeo's own controls.
     */
    public void initialize(boolean hideVimeoUi, int videoId, String baseUrl) {
        this.videoId = videoId;
        this.baseUrl = baseUrl;
    }

    public void addReadyListener(VimeoPlayerReadyListener listener) {
        listener.onInitFailed();
    }

    public void pause() {
    }

    public void setFullscreenVisibility(boolean visible) {
        fullscreenVisible = visible;
    }

    public void setFullscreenClickListener(View.OnClickListener listener) {
        fullscreenClickListener = listener;
    }
}
