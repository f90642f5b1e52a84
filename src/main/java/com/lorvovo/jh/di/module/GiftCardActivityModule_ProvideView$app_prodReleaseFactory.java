/*
 * Hands Dagger the gift card screen's view by asking GiftCardActivityModule for it. The instance
 * get() and the static provideView method share one null-checked module call.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.GiftCardActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the gift card activity view the module was built with; it depends only on the module
 * instance.
 */
public final class GiftCardActivityModule_ProvideView$app_prodReleaseFactory implements Factory<GiftCardActivityView> {
    /**
     * No providers: the module alone supplies the view.
     */
    private final GiftCardActivityModule module;

    public GiftCardActivityModule_ProvideView$app_prodReleaseFactory(GiftCardActivityModule module) {
        this.module = module;
    }

    @Override
    public GiftCardActivityView get() {
        return provideView$app_prodRelease(module);
    }

    public static GiftCardActivityModule_ProvideView$app_prodReleaseFactory create(GiftCardActivityModule module) {
        return new GiftCardActivityModule_ProvideView$app_prodReleaseFactory(module);
    }

    public static GiftCardActivityView provideView$app_prodRelease(GiftCardActivityModule instance) {
        // Throws a NullPointerException with this message when the module returns null, so no null
        // view is handed out.
        return Preconditions.checkNotNull(instance.provideView$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
