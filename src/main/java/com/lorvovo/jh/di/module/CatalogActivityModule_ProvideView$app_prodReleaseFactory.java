/*
 * Returns the CatalogActivityView from CatalogActivityModule, with get() delegating to the static
 * method so both paths share the null check.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.CatalogActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the catalog activity view the module was built with; it depends only on the module
 * instance.
 */
public final class CatalogActivityModule_ProvideView$app_prodReleaseFactory implements Factory<CatalogActivityView> {
    private final CatalogActivityModule module;

    public CatalogActivityModule_ProvideView$app_prodReleaseFactory(CatalogActivityModule module) {
        this.module = module;
    }

    @Override
    public CatalogActivityView get() {
        return provideView$app_prodRelease(module);
    }

    public static CatalogActivityModule_ProvideView$app_prodReleaseFactory create(CatalogActivityModule module) {
        return new CatalogActivityModule_ProvideView$app_prodReleaseFactory(module);
    }

    /**
     * A null from the module's provideView$app_prodRelease becomes a NullPointerException with the
     * quoted message rather than a null view handed to the caller.
     */
    public static CatalogActivityView provideView$app_prodRelease(CatalogActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideView$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
