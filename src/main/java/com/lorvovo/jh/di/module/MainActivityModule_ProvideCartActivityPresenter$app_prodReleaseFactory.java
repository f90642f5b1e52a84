/*
 * Supplies Dagger with an OldICartFragmentPresenter from MainActivityModule. Each get() resolves
 * four providers (a BaseActivity, a PrefsManager, an ApiManager and a RealmManager) and passes
 * them to the static helper, which calls the module's provides method and rejects null. The
 * BaseActivity arrives through a field named viewProvider, so the activity itself is the
 * presenter's view argument.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.activity.BaseActivity;
import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.realm.RealmManager;
import com.lorvovo.jh.ui.old.OldICartFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideCartActivityPresenter$app_prodReleaseFactory implements Factory<OldICartFragmentPresenter> {
    private final MainActivityModule module;
    /**
     * Named for the presenter's view role, though it yields a BaseActivity rather than a contract
     * view interface.
     */
    private final Provider<BaseActivity> viewProvider;
    private final Provider<PrefsManager> prefsProvider;
    private final Provider<ApiManager> apiManagerProvider;
    private final Provider<RealmManager> realmManagerProvider;

    public MainActivityModule_ProvideCartActivityPresenter$app_prodReleaseFactory(MainActivityModule module, Provider<BaseActivity> viewProvider, Provider<PrefsManager> prefsProvider, Provider<ApiManager> apiManagerProvider, Provider<RealmManager> realmManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.prefsProvider = prefsProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.realmManagerProvider = realmManagerProvider;
    }

    @Override
    public OldICartFragmentPresenter get() {
        // Providers are resolved left to right in the order view, prefs, apiManager, realm,
        // matching the helper. If any provider throws, the call stops before the module is
        // reached.
        return provideCartActivityPresenter$app_prodRelease(module, viewProvider.get(), prefsProvider.get(), apiManagerProvider.get(), realmManagerProvider.get());
    }

    public static MainActivityModule_ProvideCartActivityPresenter$app_prodReleaseFactory create(MainActivityModule module, Provider<BaseActivity> viewProvider, Provider<PrefsManager> prefsProvider, Provider<ApiManager> apiManagerProvider, Provider<RealmManager> realmManagerProvider) {
        return new MainActivityModule_ProvideCartActivityPresenter$app_prodReleaseFactory(module, viewProvider, prefsProvider, apiManagerProvider, realmManagerProvider);
    }

    public static OldICartFragmentPresenter provideCartActivityPresenter$app_prodRelease(MainActivityModule instance, BaseActivity view, PrefsManager prefs, ApiManager apiManager, RealmManager realm) {
        // A null from the module surfaces here as a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideCartActivityPresenter$app_prodRelease(view, prefs, apiManager, realm), "Cannot return null from a non-@Nullable @Provides method");
    }
}
