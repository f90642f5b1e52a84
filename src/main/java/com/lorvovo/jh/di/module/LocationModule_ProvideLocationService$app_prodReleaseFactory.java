/*
 * Supplies Dagger with a LocationService that LocationModule assembles from four dependencies: the
 * Application, an ApiManager, a PrefsManager and a RealmManager. get() resolves each provider in
 * that order and passes the values to the static helper. The helper calls the module and turns a
 * null result into a NullPointerException. Nothing is cached, so every get() call goes back to the
 * module.
 */
package com.lorvovo.jh.di.module;

import android.app.Application;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.location.LocationService;
import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationService$app_prodReleaseFactory implements Factory<LocationService> {
    /**
     * Module whose provides method constructs the service. It is set once in the constructor.
     */
    private final LocationModule module;
    private final Provider<Application> appProvider;
    private final Provider<ApiManager> apiManagerProvider;
    private final Provider<PrefsManager> prefsManagerProvider;
    private final Provider<RealmManager> realmManagerProvider;

    public LocationModule_ProvideLocationService$app_prodReleaseFactory(LocationModule module, Provider<Application> appProvider, Provider<ApiManager> apiManagerProvider, Provider<PrefsManager> prefsManagerProvider, Provider<RealmManager> realmManagerProvider) {
        this.module = module;
        this.appProvider = appProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.prefsManagerProvider = prefsManagerProvider;
        this.realmManagerProvider = realmManagerProvider;
    }

    @Override
    public LocationService get() {
        // Argument order here must match the helper's signature (app, apiManager, prefs, realm).
        // All four are distinct types, so swapping two of them fails to compile rather than
        // passing the wrong value.
        return provideLocationService$app_prodRelease(module, appProvider.get(), apiManagerProvider.get(), prefsManagerProvider.get(), realmManagerProvider.get());
    }

    public static LocationModule_ProvideLocationService$app_prodReleaseFactory create(LocationModule module, Provider<Application> appProvider, Provider<ApiManager> apiManagerProvider, Provider<PrefsManager> prefsManagerProvider, Provider<RealmManager> realmManagerProvider) {
        return new LocationModule_ProvideLocationService$app_prodReleaseFactory(module, appProvider, apiManagerProvider, prefsManagerProvider, realmManagerProvider);
    }

    public static LocationService provideLocationService$app_prodRelease(LocationModule instance, Application app, ApiManager apiManager, PrefsManager prefs, RealmManager realm) {
        // checkNotNull enforces the module method's non-nullable contract before the service is
        // handed out.
        return Preconditions.checkNotNull(instance.provideLocationService$app_prodRelease(app, apiManager, prefs, realm), "Cannot return null from a non-@Nullable @Provides method");
    }
}
