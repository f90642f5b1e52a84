/*
 * Hands out the AdditionalProductListsActivityView obtained from the module, with get() delegating
 * to the static method so both paths share one null check.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.AdditionalProductListsActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the additional product lists activity view the module was built with; it depends only
 * on the module instance.
 */
public final class AdditionalProductListsActivityModule_ProvideView$app_prodReleaseFactory implements Factory<AdditionalProductListsActivityView> {
    private final AdditionalProductListsActivityModule module;

    public AdditionalProductListsActivityModule_ProvideView$app_prodReleaseFactory(AdditionalProductListsActivityModule module) {
        this.module = module;
    }

    @Override
    public AdditionalProductListsActivityView get() {
        return provideView$app_prodRelease(module);
    }

    public static AdditionalProductListsActivityModule_ProvideView$app_prodReleaseFactory create(AdditionalProductListsActivityModule module) {
        return new AdditionalProductListsActivityModule_ProvideView$app_prodReleaseFactory(module);
    }

    /**
     * If the module's provideView$app_prodRelease returns null, checkNotNull throws a
     * NullPointerException with the quoted message instead of passing null to whoever asked for
     * the view.
     */
    public static AdditionalProductListsActivityView provideView$app_prodRelease(AdditionalProductListsActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideView$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
