/*
 * Builds a HelpFragmentPresenter from the same two dependency types, a ProductPageActivityView and
 * an ApiManager, that the category presenter factory in this package uses. It passes them to the
 * ProductPageActivityModule method. The providers are stored at construction and read anew on each
 * get().
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.HelpFragmentPresenter;
import com.lorvovo.jh.di.view.ProductPageActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductPageActivityModule_ProvideHelpFragmentPresenter$app_prodReleaseFactory implements Factory<HelpFragmentPresenter> {
  private final ProductPageActivityModule module;

  private final Provider<ProductPageActivityView> viewProvider;

  private final Provider<ApiManager> apiManagerProvider;

  /**
   * The arguments are stored without checks, so a null provider surfaces as a NullPointerException
   * on the first get().
   */
  public ProductPageActivityModule_ProvideHelpFragmentPresenter$app_prodReleaseFactory(
      ProductPageActivityModule module, 
      Provider<ProductPageActivityView> viewProvider, 
      Provider<ApiManager> apiManagerProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public HelpFragmentPresenter get() {  
    // The view is read first and the API second. A null presenter from the module is rejected with
    // the fixed message.
    return Preconditions.checkNotNull(
        module.provideHelpFragmentPresenter$app_prodRelease(viewProvider.get(), apiManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProductPageActivityModule_ProvideHelpFragmentPresenter$app_prodReleaseFactory create(
      ProductPageActivityModule module, 
      Provider<ProductPageActivityView> viewProvider, 
      Provider<ApiManager> apiManagerProvider) {  
    return new ProductPageActivityModule_ProvideHelpFragmentPresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider);
  }

  /**
   * Makes the module call directly with caller-supplied objects and keeps the same non-null rule.
   */
  public static HelpFragmentPresenter provideHelpFragmentPresenter$app_prodRelease(
      ProductPageActivityModule instance, 
      ProductPageActivityView view, 
      ApiManager apiManager) {
    return Preconditions.checkNotNull(
        instance.provideHelpFragmentPresenter$app_prodRelease(view, apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
