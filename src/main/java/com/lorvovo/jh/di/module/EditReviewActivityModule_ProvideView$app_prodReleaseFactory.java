/*
 * Hands Dagger the edit review screen's view by asking EditReviewActivityModule for it. get() goes
 * through the static provideView method, so both paths share one null check.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.EditReviewActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the edit review activity view the module was built with; it depends only on the
 * module instance.
 */
public final class EditReviewActivityModule_ProvideView$app_prodReleaseFactory implements Factory<EditReviewActivityView> {
    /**
     * Sole dependency; the view comes straight from the module, with no provider involved.
     */
    private final EditReviewActivityModule module;

    public EditReviewActivityModule_ProvideView$app_prodReleaseFactory(EditReviewActivityModule module) {
        this.module = module;
    }

    @Override
    public EditReviewActivityView get() {
        return provideView$app_prodRelease(module);
    }

    public static EditReviewActivityModule_ProvideView$app_prodReleaseFactory create(EditReviewActivityModule module) {
        return new EditReviewActivityModule_ProvideView$app_prodReleaseFactory(module);
    }

    public static EditReviewActivityView provideView$app_prodRelease(EditReviewActivityModule instance) {
        // If the module yields null, checkNotNull throws a NullPointerException with this message
        // instead of returning it.
        return Preconditions.checkNotNull(instance.provideView$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
