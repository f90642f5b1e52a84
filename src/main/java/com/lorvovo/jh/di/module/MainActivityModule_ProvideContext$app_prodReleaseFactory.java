/*
 * Supplies Dagger with a Context that MainActivityModule derives from the
 * IMainActivityContract.View yielded by viewProvider. The static helper makes the module call and
 * throws a NullPointerException if it returns null.
 */
package com.lorvovo.jh.di.module;

import android.content.Context;

import com.lorvovo.jh.ui.main.IMainActivityContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideContext$app_prodReleaseFactory implements Factory<Context> {
    private final MainActivityModule module;
    private final Provider<IMainActivityContract.View> viewProvider;

    public MainActivityModule_ProvideContext$app_prodReleaseFactory(MainActivityModule module, Provider<IMainActivityContract.View> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    @Override
    public Context get() {
        // The view is fetched on every call, so the Context comes from whichever view the provider
        // returns at that moment.
        return provideContext$app_prodRelease(module, viewProvider.get());
    }

    public static MainActivityModule_ProvideContext$app_prodReleaseFactory create(MainActivityModule module, Provider<IMainActivityContract.View> viewProvider) {
        return new MainActivityModule_ProvideContext$app_prodReleaseFactory(module, viewProvider);
    }

    public static Context provideContext$app_prodRelease(MainActivityModule instance, IMainActivityContract.View view) {
        // Only the null check is added here. The conversion from view to Context lives in the
        // module.
        return Preconditions.checkNotNull(instance.provideContext$app_prodRelease(view), "Cannot return null from a non-@Nullable @Provides method");
    }
}
