/*
 * Supplies Dagger with the MessagesActivityView returned by MessagesActivityModule. It depends
 * only on the module instance, and get() goes through the static helper, which turns a null return
 * into a NullPointerException.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.MessagesActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessagesActivityModule_ProvideView$app_prodReleaseFactory implements Factory<MessagesActivityView> {
    /**
     * Module whose provides method yields the view. It is set once and read on every get().
     */
    private final MessagesActivityModule module;

    public MessagesActivityModule_ProvideView$app_prodReleaseFactory(MessagesActivityModule module) {
        this.module = module;
    }

    @Override
    public MessagesActivityView get() {
        return provideView$app_prodRelease(module);
    }

    public static MessagesActivityModule_ProvideView$app_prodReleaseFactory create(MessagesActivityModule module) {
        return new MessagesActivityModule_ProvideView$app_prodReleaseFactory(module);
    }

    public static MessagesActivityView provideView$app_prodRelease(MessagesActivityModule instance) {
        // The module method takes no arguments, so the result depends only on the module's own
        // state.
        return Preconditions.checkNotNull(instance.provideView$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
