/*
 * Builds the edit review presenter from four dependencies: a view, a PrefsManager, an ApiManager
 * and a RealmManager, passed in that order to EditReviewActivityModule. The constructor and
 * create() only keep the providers. Each get() resolves them and routes through the static provide
 * method. Its null check applies whether the method is reached through get() or called directly.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.EditReviewActivityPresenter;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.di.view.EditReviewActivityView;
import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the write or edit review presenter.
 */
public final class EditReviewActivityModule_ProvideEditReviewActivityPresenter$app_prodReleaseFactory implements Factory<EditReviewActivityPresenter> {
    private final EditReviewActivityModule module;
    private final Provider<EditReviewActivityView> viewProvider;
    private final Provider<PrefsManager> prefsManagerProvider;
    private final Provider<ApiManager> apiManagerProvider;
    /**
     * RealmManager provider, resolved last in get() after the ApiManager; its instance becomes the
     * module's fourth argument.
     */
    private final Provider<RealmManager> realmManagerProvider;

    /**
     * Stores the providers without calling them, so a dependency that fails to build only surfaces
     * on the first get().
     */
    public EditReviewActivityModule_ProvideEditReviewActivityPresenter$app_prodReleaseFactory(EditReviewActivityModule module, Provider<EditReviewActivityView> viewProvider, Provider<PrefsManager> prefsManagerProvider, Provider<ApiManager> apiManagerProvider, Provider<RealmManager> realmManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.prefsManagerProvider = prefsManagerProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.realmManagerProvider = realmManagerProvider;
    }

    @Override
    public EditReviewActivityPresenter get() {
        // Each provider is read on every get(), in argument order; no instance is kept between
        // calls.
        return provideEditReviewActivityPresenter$app_prodRelease(module, viewProvider.get(), prefsManagerProvider.get(), apiManagerProvider.get(), realmManagerProvider.get());
    }

    public static EditReviewActivityModule_ProvideEditReviewActivityPresenter$app_prodReleaseFactory create(EditReviewActivityModule module, Provider<EditReviewActivityView> viewProvider, Provider<PrefsManager> prefsManagerProvider, Provider<ApiManager> apiManagerProvider, Provider<RealmManager> realmManagerProvider) {
        // Equivalent to calling the constructor; the argument order matches it exactly.
        return new EditReviewActivityModule_ProvideEditReviewActivityPresenter$app_prodReleaseFactory(module, viewProvider, prefsManagerProvider, apiManagerProvider, realmManagerProvider);
    }

    public static EditReviewActivityPresenter provideEditReviewActivityPresenter$app_prodRelease(EditReviewActivityModule instance, EditReviewActivityView view, PrefsManager prefsManager, ApiManager apiManager, RealmManager realmManager) {
        // Returns the module's presenter as is, or throws a NullPointerException with this message
        // when the module gives back null.
        return Preconditions.checkNotNull(instance.provideEditReviewActivityPresenter$app_prodRelease(view, prefsManager, apiManager, realmManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
