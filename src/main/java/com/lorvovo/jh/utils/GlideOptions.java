package com.lorvovo.jh.utils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions type that GlideRequests keeps as its stored options. The override only narrows
 * the return type; the work is done by the superclass.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Callers must keep using the returned value. The annotation flags calls that drop it, since
     * chaining depends on the result.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // The superclass returns this same instance, so the cast holds.
        return (GlideOptions) super.apply(options);
    }
}
