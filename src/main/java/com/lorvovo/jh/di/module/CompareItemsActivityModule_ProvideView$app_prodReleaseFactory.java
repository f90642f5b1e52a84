/*
 * Hands Dagger the compare items screen's view by asking CompareItemsActivityModule for it. get()
 * delegates to the static provideView method, so the module call and its null check sit in one
 * place.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.CompareItemsActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the compare items activity view the module was built with; it depends only on the
 * module instance.
 */
public final class CompareItemsActivityModule_ProvideView$app_prodReleaseFactory implements Factory<CompareItemsActivityView> {
    /**
     * Sole dependency; no providers are needed because the view comes from the module itself.
     */
    private final CompareItemsActivityModule module;

    public CompareItemsActivityModule_ProvideView$app_prodReleaseFactory(CompareItemsActivityModule module) {
        this.module = module;
    }

    @Override
    public CompareItemsActivityView get() {
        return provideView$app_prodRelease(module);
    }

    public static CompareItemsActivityModule_ProvideView$app_prodReleaseFactory create(CompareItemsActivityModule module) {
        return new CompareItemsActivityModule_ProvideView$app_prodReleaseFactory(module);
    }

    public static CompareItemsActivityView provideView$app_prodRelease(CompareItemsActivityModule instance) {
        // A null view from the module raises a NullPointerException with this message instead of
        // being returned.
        return Preconditions.checkNotNull(instance.provideView$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
