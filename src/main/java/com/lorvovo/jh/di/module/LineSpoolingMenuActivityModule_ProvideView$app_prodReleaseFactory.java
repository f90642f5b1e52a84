/*
 * Supplies Dagger with the LineSpoolingMenuActivityView returned by
 * LineSpoolingMenuActivityModule. It needs no other dependencies, so get() just forwards the
 * stored module to the static helper, which rejects a null view.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.LineSpoolingMenuActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LineSpoolingMenuActivityModule_ProvideView$app_prodReleaseFactory implements Factory<LineSpoolingMenuActivityView> {
    private final LineSpoolingMenuActivityModule module;

    public LineSpoolingMenuActivityModule_ProvideView$app_prodReleaseFactory(LineSpoolingMenuActivityModule module) {
        this.module = module;
    }

    @Override
    public LineSpoolingMenuActivityView get() {
        return provideView$app_prodRelease(module);
    }

    public static LineSpoolingMenuActivityModule_ProvideView$app_prodReleaseFactory create(LineSpoolingMenuActivityModule module) {
        return new LineSpoolingMenuActivityModule_ProvideView$app_prodReleaseFactory(module);
    }

    public static LineSpoolingMenuActivityView provideView$app_prodRelease(LineSpoolingMenuActivityModule instance) {
        // A null view from the module becomes a NullPointerException here, so whatever consumes
        // this factory never receives a null view.
        return Preconditions.checkNotNull(instance.provideView$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
