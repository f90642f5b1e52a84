/*
 * Returns the AuthActivityView from AuthActivityModule, with get() routed through the static
 * method so one null check covers both entry points.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.AuthActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the auth activity view the module was built with; it depends only on the module
 * instance.
 */
public final class AuthActivityModule_ProvideView$app_prodReleaseFactory implements Factory<AuthActivityView> {
    private final AuthActivityModule module;

    public AuthActivityModule_ProvideView$app_prodReleaseFactory(AuthActivityModule module) {
        this.module = module;
    }

    @Override
    public AuthActivityView get() {
        return provideView$app_prodRelease(module);
    }

    public static AuthActivityModule_ProvideView$app_prodReleaseFactory create(AuthActivityModule module) {
        return new AuthActivityModule_ProvideView$app_prodReleaseFactory(module);
    }

    /**
     * Throws NullPointerException with the quoted message if the module's
     * provideView$app_prodRelease returns null; otherwise returns that view unchanged.
     */
    public static AuthActivityView provideView$app_prodRelease(AuthActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideView$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
