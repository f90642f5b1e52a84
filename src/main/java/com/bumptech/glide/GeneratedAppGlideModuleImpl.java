/*
 * Creates one AppGlideModule when it is constructed and forwards applyOptions, registerComponents
 * and the manifest-parsing flag to it unchanged. It excludes no module classes. Each call to
 * getRequestManagerFactory returns a new GeneratedRequestManagerFactory, which is what ties Glide
 * to the app's GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

/**
 * Wraps the app's utils.AppGlideModule. Glide finds this class by name when it starts and takes
 * its request manager factory, so Glide.with returns the app's GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final com.lorvovo.jh.utils.AppGlideModule appGlideModule;

    /**
     * The context is not used; the wrapped module is built with its no-argument constructor.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new com.lorvovo.jh.utils.AppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // The empty set means no module class found by manifest parsing is skipped.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory is returned on each call; the factory keeps no state.
        return new GeneratedRequestManagerFactory();
    }
}
