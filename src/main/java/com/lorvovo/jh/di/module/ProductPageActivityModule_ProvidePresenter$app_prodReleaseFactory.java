/*
 * Produces a ProductPageActivityPresenter by resolving six dependencies and passing them to
 * ProductPageActivityModule.providePresenter$app_prodRelease. The constructor or create() stores
 * the module and one Provider per dependency, and nothing is resolved until get() runs. Each get()
 * asks every Provider in turn and calls the module with the results in its parameter order. A null
 * result is rejected. The static proxy does the same call and null check for callers that already
 * hold resolved values rather than Providers.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.FBManager;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.di.presenter.ProductPageActivityPresenter;
import com.lorvovo.jh.di.view.ProductPageActivityView;
import com.lorvovo.jh.realm.RealmManager;
import com.lorvovo.jh.ui.domain.CartInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends javax.inject.Provider, so an instance can be used
 * wherever a Provider<ProductPageActivityPresenter> is expected.
 */
public final class ProductPageActivityModule_ProvidePresenter$app_prodReleaseFactory implements Factory<ProductPageActivityPresenter> {
  /**
   * Module whose method builds the presenter; get() dereferences it on every call, so a null
   * module fails there rather than at construction.
   */
  private final ProductPageActivityModule module;

  private final Provider<ProductPageActivityView> viewProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<FBManager> fbManagerProvider;

  private final Provider<RealmManager> realmManagerProvider;

  private final Provider<CartInteractor> cartInteractorProvider;

  public ProductPageActivityModule_ProvidePresenter$app_prodReleaseFactory(
      ProductPageActivityModule module,
      Provider<ProductPageActivityView> viewProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<FBManager> fbManagerProvider,
      Provider<RealmManager> realmManagerProvider,
      Provider<CartInteractor> cartInteractorProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.fbManagerProvider = fbManagerProvider;
    this.realmManagerProvider = realmManagerProvider;
    this.cartInteractorProvider = cartInteractorProvider;
  }

  @Override
  public ProductPageActivityPresenter get() {  
    // Providers are queried on each call in argument order: view, prefs, api, fb, realm, cart. The
    // factory keeps no result, so two get() calls run the module method twice. If the module
    // returns null, checkNotNull throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePresenter$app_prodRelease(
            viewProvider.get(),
            prefsManagerProvider.get(),
            apiManagerProvider.get(),
            fbManagerProvider.get(),
            realmManagerProvider.get(),
            cartInteractorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor.
   */
  public static ProductPageActivityModule_ProvidePresenter$app_prodReleaseFactory create(
      ProductPageActivityModule module,
      Provider<ProductPageActivityView> viewProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<FBManager> fbManagerProvider,
      Provider<RealmManager> realmManagerProvider,
      Provider<CartInteractor> cartInteractorProvider) {  
    return new ProductPageActivityModule_ProvidePresenter$app_prodReleaseFactory(module, viewProvider, prefsManagerProvider, apiManagerProvider, fbManagerProvider, realmManagerProvider, cartInteractorProvider);
  }

  /** 
   * Proxies {@link ProductPageActivityModule#providePresenter$app_prodRelease}.
   */
  public static ProductPageActivityPresenter providePresenter$app_prodRelease(
      ProductPageActivityModule instance, ProductPageActivityView view, PrefsManager prefsManager, ApiManager apiManager, FBManager fbManager, RealmManager realmManager, CartInteractor cartInteractor) {  
    // Same null rule as get(), but the arguments are already resolved, so no Provider is
    // consulted.
    return Preconditions.checkNotNull(
        instance.providePresenter$app_prodRelease(view, prefsManager, apiManager, fbManager, realmManager, cartInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
