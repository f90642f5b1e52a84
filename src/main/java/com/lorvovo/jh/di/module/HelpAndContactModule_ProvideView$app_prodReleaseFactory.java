/*
 * Hands Dagger the help screen's view by asking HelpAndContactModule for it. get() and the static
 * provideView method end in the same null-checked call.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.HelpActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the help activity view the module was built with; it depends only on the module
 * instance.
 */
public final class HelpAndContactModule_ProvideView$app_prodReleaseFactory implements Factory<HelpActivityView> {
    /**
     * No providers: the module alone supplies the view.
     */
    private final HelpAndContactModule module;

    public HelpAndContactModule_ProvideView$app_prodReleaseFactory(HelpAndContactModule module) {
        this.module = module;
    }

    @Override
    public HelpActivityView get() {
        return provideView$app_prodRelease(module);
    }

    public static HelpAndContactModule_ProvideView$app_prodReleaseFactory create(HelpAndContactModule module) {
        return new HelpAndContactModule_ProvideView$app_prodReleaseFactory(module);
    }

    public static HelpActivityView provideView$app_prodRelease(HelpAndContactModule instance) {
        // Throws a NullPointerException with this message when the module yields null, so no null
        // view is returned.
        return Preconditions.checkNotNull(instance.provideView$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
