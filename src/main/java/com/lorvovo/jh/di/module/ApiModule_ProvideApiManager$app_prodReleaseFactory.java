/*
 * Produces the ApiManager by handing the Application, PrefsManager and RealmManager from their
 * providers to ApiModule's provideApiManager$app_prodRelease. get() and the static method share
 * one path. The static method throws if the module yields null, so no null ApiManager leaves this
 * factory.
 */
package com.lorvovo.jh.di.module;

import android.app.Application;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds ApiManager from the application, PrefsManager and RealmManager. This factory caches
 * nothing; the component wraps it in DoubleCheck, so one ApiManager is shared.
 */
public final class ApiModule_ProvideApiManager$app_prodReleaseFactory implements Factory<ApiManager> {
    /**
     * Module whose provideApiManager$app_prodRelease builds the manager; stored without a null
     * check.
     */
    private final ApiModule module;
    private final Provider<Application> appProvider;
    private final Provider<PrefsManager> prefsManagerProvider;
    private final Provider<RealmManager> realmManagerProvider;

    /**
     * Only stores references; no provider is read here, so construction order of the dependencies
     * does not matter until get().
     */
    public ApiModule_ProvideApiManager$app_prodReleaseFactory(ApiModule module, Provider<Application> appProvider, Provider<PrefsManager> prefsManagerProvider, Provider<RealmManager> realmManagerProvider) {
        this.module = module;
        this.appProvider = appProvider;
        this.prefsManagerProvider = prefsManagerProvider;
        this.realmManagerProvider = realmManagerProvider;
    }

    @Override
    public ApiManager get() {
        // The application is read first, then PrefsManager, then RealmManager.
        return provideApiManager$app_prodRelease(module, appProvider.get(), prefsManagerProvider.get(), realmManagerProvider.get());
    }

    public static ApiModule_ProvideApiManager$app_prodReleaseFactory create(ApiModule module, Provider<Application> appProvider, Provider<PrefsManager> prefsManagerProvider, Provider<RealmManager> realmManagerProvider) {
        return new ApiModule_ProvideApiManager$app_prodReleaseFactory(module, appProvider, prefsManagerProvider, realmManagerProvider);
    }

    /**
     * Static entry for callers that already hold the three dependencies; a null return from the
     * module raises NullPointerException with the quoted message.
     */
    public static ApiManager provideApiManager$app_prodRelease(ApiModule instance, Application app, PrefsManager prefsManager, RealmManager realmManager) {
        return Preconditions.checkNotNull(instance.provideApiManager$app_prodRelease(app, prefsManager, realmManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
