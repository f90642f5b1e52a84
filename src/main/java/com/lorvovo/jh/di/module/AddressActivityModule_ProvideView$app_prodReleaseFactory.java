/*
 * Returns the AddressActivityView from AddressActivityModule, with get() delegating to the static
 * method so both paths share the same null check.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.AddressActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the address activity view the module was built with; it depends only on the module
 * instance.
 */
public final class AddressActivityModule_ProvideView$app_prodReleaseFactory implements Factory<AddressActivityView> {
    private final AddressActivityModule module;

    public AddressActivityModule_ProvideView$app_prodReleaseFactory(AddressActivityModule module) {
        this.module = module;
    }

    @Override
    public AddressActivityView get() {
        return provideView$app_prodRelease(module);
    }

    public static AddressActivityModule_ProvideView$app_prodReleaseFactory create(AddressActivityModule module) {
        return new AddressActivityModule_ProvideView$app_prodReleaseFactory(module);
    }

    /**
     * A null result from the module's provideView$app_prodRelease is turned into a
     * NullPointerException with the quoted message rather than returned.
     */
    public static AddressActivityView provideView$app_prodRelease(AddressActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideView$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
