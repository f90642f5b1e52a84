/*
 * Supplies the wishlist fragment presenter by passing resolved dependencies to a method of a
 * WishlistActivityModule instead of constructing the presenter itself. The constructor only stores
 * the module and three providers. get() resolves the view, ApiManager and PrefsManager on each
 * call and hands them to the static helper, which invokes the module and rejects a null result.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.IWishlistFragmentPresenter;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.di.view.WishlistActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WishlistActivityModule_ProvideWishlistFragmentPresenter$app_prodReleaseFactory implements Factory<IWishlistFragmentPresenter> {
  /**
   * The same module instance serves every get() call.
   */
  private final WishlistActivityModule module;

  private final Provider<WishlistActivityView> viewProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<PrefsManager> prefsProvider;

  public WishlistActivityModule_ProvideWishlistFragmentPresenter$app_prodReleaseFactory(WishlistActivityModule module, Provider<WishlistActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<PrefsManager> prefsProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override 
  public IWishlistFragmentPresenter get() {  
    // Providers are asked left to right, view first and prefs last; whether each returns a shared
    // or a fresh object is decided by that provider.
    return provideWishlistFragmentPresenter$app_prodRelease(module, viewProvider.get(), apiManagerProvider.get(), prefsProvider.get());
  }

  public static WishlistActivityModule_ProvideWishlistFragmentPresenter$app_prodReleaseFactory create(WishlistActivityModule module, Provider<WishlistActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<PrefsManager> prefsProvider) {  
    return new WishlistActivityModule_ProvideWishlistFragmentPresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider, prefsProvider);
  }

  public static IWishlistFragmentPresenter provideWishlistFragmentPresenter$app_prodRelease(WishlistActivityModule instance, WishlistActivityView view, ApiManager apiManager, PrefsManager prefs) {  
    // If the module method returns null, checkNotNull throws a NullPointerException carrying this
    // message instead of passing null on.
    return Preconditions.checkNotNull(instance.provideWishlistFragmentPresenter$app_prodRelease(view, apiManager, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
