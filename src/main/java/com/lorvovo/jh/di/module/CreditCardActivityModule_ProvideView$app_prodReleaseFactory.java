/*
 * Hands Dagger the credit card screen's view by asking CreditCardActivityModule for it. get()
 * delegates to the static provideView method, which holds the null check.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.CreditCardActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the credit card activity view the module was built with; it depends only on the
 * module instance.
 */
public final class CreditCardActivityModule_ProvideView$app_prodReleaseFactory implements Factory<CreditCardActivityView> {
    /**
     * Sole dependency, since the view comes from the module rather than from another provider.
     */
    private final CreditCardActivityModule module;

    public CreditCardActivityModule_ProvideView$app_prodReleaseFactory(CreditCardActivityModule module) {
        this.module = module;
    }

    @Override
    public CreditCardActivityView get() {
        return provideView$app_prodRelease(module);
    }

    public static CreditCardActivityModule_ProvideView$app_prodReleaseFactory create(CreditCardActivityModule module) {
        return new CreditCardActivityModule_ProvideView$app_prodReleaseFactory(module);
    }

    public static CreditCardActivityView provideView$app_prodRelease(CreditCardActivityModule instance) {
        // A null view from the module is turned into a NullPointerException with this message
        // rather than returned.
        return Preconditions.checkNotNull(instance.provideView$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
