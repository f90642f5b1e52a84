/*
 * Resolves AccountActivityView by calling the module's provider on every get(), with no caching of
 * its own; any scoping is left to the component holding the factory.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.AccountActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the account activity view the module was built with; it depends only on the module
 * instance.
 */
public final class AccountActivityModule_ProvideView$app_prodReleaseFactory implements Factory<AccountActivityView> {
    private final AccountActivityModule module;

    public AccountActivityModule_ProvideView$app_prodReleaseFactory(AccountActivityModule module) {
        this.module = module;
    }

    @Override
    public AccountActivityView get() {
        return provideView$app_prodRelease(module);
    }

    public static AccountActivityModule_ProvideView$app_prodReleaseFactory create(AccountActivityModule module) {
        return new AccountActivityModule_ProvideView$app_prodReleaseFactory(module);
    }

    public static AccountActivityView provideView$app_prodRelease(AccountActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideView$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
