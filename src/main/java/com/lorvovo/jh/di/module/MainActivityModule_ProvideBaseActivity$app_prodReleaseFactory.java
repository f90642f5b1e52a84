/*
 * Supplies Dagger with a BaseActivity that MainActivityModule obtains from the
 * IMainActivityContract.View pulled from viewProvider. The static helper makes the module call and
 * throws a NullPointerException if it returns null.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.activity.BaseActivity;
import com.lorvovo.jh.ui.main.IMainActivityContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideBaseActivity$app_prodReleaseFactory implements Factory<BaseActivity> {
    private final MainActivityModule module;
    /**
     * Source of the main activity view that the module turns into a BaseActivity. It is resolved
     * anew on every get().
     */
    private final Provider<IMainActivityContract.View> viewProvider;

    public MainActivityModule_ProvideBaseActivity$app_prodReleaseFactory(MainActivityModule module, Provider<IMainActivityContract.View> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    @Override
    public BaseActivity get() {
        return provideBaseActivity$app_prodRelease(module, viewProvider.get());
    }

    public static MainActivityModule_ProvideBaseActivity$app_prodReleaseFactory create(MainActivityModule module, Provider<IMainActivityContract.View> viewProvider) {
        return new MainActivityModule_ProvideBaseActivity$app_prodReleaseFactory(module, viewProvider);
    }

    public static BaseActivity provideBaseActivity$app_prodRelease(MainActivityModule instance, IMainActivityContract.View view) {
        // The module decides how the view maps to a BaseActivity. This layer only forwards the
        // argument and enforces a non-null return.
        return Preconditions.checkNotNull(instance.provideBaseActivity$app_prodRelease(view), "Cannot return null from a non-@Nullable @Provides method");
    }
}
