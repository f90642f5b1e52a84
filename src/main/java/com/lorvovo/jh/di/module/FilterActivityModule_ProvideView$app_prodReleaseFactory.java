/*
 * Hands Dagger the filter screen's view by asking FilterActivityModule for it. The instance get()
 * and the static provideView method end in the same null-checked call.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.FilterActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the filter activity view the module was built with; it depends only on the module
 * instance.
 */
public final class FilterActivityModule_ProvideView$app_prodReleaseFactory implements Factory<FilterActivityView> {
    /**
     * No providers: the module alone supplies the view.
     */
    private final FilterActivityModule module;

    public FilterActivityModule_ProvideView$app_prodReleaseFactory(FilterActivityModule module) {
        this.module = module;
    }

    @Override
    public FilterActivityView get() {
        return provideView$app_prodRelease(module);
    }

    public static FilterActivityModule_ProvideView$app_prodReleaseFactory create(FilterActivityModule module) {
        return new FilterActivityModule_ProvideView$app_prodReleaseFactory(module);
    }

    public static FilterActivityView provideView$app_prodRelease(FilterActivityModule instance) {
        // Throws a NullPointerException with this message if the module yields null, so the filter
        // view is never returned as null.
        return Preconditions.checkNotNull(instance.provideView$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
