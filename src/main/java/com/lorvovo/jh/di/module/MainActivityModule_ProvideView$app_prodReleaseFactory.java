/*
 * Supplies Dagger with the IMainActivityContract.View returned by MainActivityModule, with no
 * other inputs. get() forwards the stored module to the static helper, which rejects a null view.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.ui.main.IMainActivityContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideView$app_prodReleaseFactory implements Factory<IMainActivityContract.View> {
    private final MainActivityModule module;

    public MainActivityModule_ProvideView$app_prodReleaseFactory(MainActivityModule module) {
        this.module = module;
    }

    @Override
    public IMainActivityContract.View get() {
        return provideView$app_prodRelease(module);
    }

    public static MainActivityModule_ProvideView$app_prodReleaseFactory create(MainActivityModule module) {
        return new MainActivityModule_ProvideView$app_prodReleaseFactory(module);
    }

    public static IMainActivityContract.View provideView$app_prodRelease(MainActivityModule instance) {
        // Throws a NullPointerException with this message if the module returns null, so consumers
        // of this factory never see a null view.
        return Preconditions.checkNotNull(instance.provideView$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
