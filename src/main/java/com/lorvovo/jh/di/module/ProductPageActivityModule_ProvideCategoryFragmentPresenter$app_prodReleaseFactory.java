/*
 * Builds an OldCategoryFragmentPresenter from a ProductPageActivityView and an ApiManager by
 * passing both to the ProductPageActivityModule method. The constructor or create captures the
 * module and the two providers. get() reads them in order and calls the module every time, and the
 * static helper accepts the objects directly. A null presenter on either path becomes a
 * NullPointerException with the fixed message.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.view.ProductPageActivityView;
import com.lorvovo.jh.ui.old.OldCategoryFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductPageActivityModule_ProvideCategoryFragmentPresenter$app_prodReleaseFactory implements Factory<OldCategoryFragmentPresenter> {
  private final ProductPageActivityModule module;

  private final Provider<ProductPageActivityView> viewProvider;

  private final Provider<ApiManager> apiManagerProvider;

  /**
   * The final fields tie this factory to one module and one pair of providers. Null values are not
   * checked until use.
   */
  public ProductPageActivityModule_ProvideCategoryFragmentPresenter$app_prodReleaseFactory(
      ProductPageActivityModule module, 
      Provider<ProductPageActivityView> viewProvider, 
      Provider<ApiManager> apiManagerProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public OldCategoryFragmentPresenter get() {  
    // The view provider runs before the API provider, and an exception from either skips the
    // module call.
    return Preconditions.checkNotNull(
        module.provideCategoryFragmentPresenter$app_prodRelease(viewProvider.get(), apiManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProductPageActivityModule_ProvideCategoryFragmentPresenter$app_prodReleaseFactory create(
      ProductPageActivityModule module, 
      Provider<ProductPageActivityView> viewProvider, 
      Provider<ApiManager> apiManagerProvider) {  
    return new ProductPageActivityModule_ProvideCategoryFragmentPresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider);
  }

  /**
   * For callers already holding the view and ApiManager, this applies the same null check without
   * using providers.
   */
  public static OldCategoryFragmentPresenter provideCategoryFragmentPresenter$app_prodRelease(
      ProductPageActivityModule instance, 
      ProductPageActivityView view, 
      ApiManager apiManager) {
    return Preconditions.checkNotNull(
        instance.provideCategoryFragmentPresenter$app_prodRelease(view, apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
