package com.lorvovo.jh.utils;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry point for the app's image loads. Each with call hands back the GlideRequests that Glide
 * builds through the generated request manager factory, so loads chain as GlideRequest.
 */
public final class GlideApp {
    /**
     * Static entry points only; never instantiated.
     */
    private GlideApp() {
    }

    /**
     * Tied to the application lifecycle unless the context is an activity.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast only holds while Glide's request manager factory returns GlideRequests. A plain
        // RequestManager here throws ClassCastException.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        // Loads end with this activity's lifecycle.
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Follows the fragment or activity that holds the view.
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }
}
