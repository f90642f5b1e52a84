/*
 * Hands Dagger the checkout screen's view by asking CheckoutActivityModule for it. The instance
 * get() and the static provideView method both end in the same null-checked module call, so
 * neither path skips the check.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.CheckoutActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the checkout activity view the module was built with; it depends only on the module
 * instance.
 */
public final class CheckoutActivityModule_ProvideView$app_prodReleaseFactory implements Factory<CheckoutActivityView> {
    private final CheckoutActivityModule module;

    public CheckoutActivityModule_ProvideView$app_prodReleaseFactory(CheckoutActivityModule module) {
        this.module = module;
    }

    @Override
    public CheckoutActivityView get() {
        return provideView$app_prodRelease(module);
    }

    public static CheckoutActivityModule_ProvideView$app_prodReleaseFactory create(CheckoutActivityModule module) {
        return new CheckoutActivityModule_ProvideView$app_prodReleaseFactory(module);
    }

    public static CheckoutActivityView provideView$app_prodRelease(CheckoutActivityModule instance) {
        // When the module returns null, Preconditions.checkNotNull throws a NullPointerException
        // with this message, so no caller receives a null view.
        return Preconditions.checkNotNull(instance.provideView$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
