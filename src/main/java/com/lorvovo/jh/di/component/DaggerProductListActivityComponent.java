/*
 * Wires the product-list screen from a ProductListActivityModule and an AppComponent, both of
 * which build() requires. Injecting ProductListActivity sets a presenter created here with its
 * constructor, combining the module's view with the app-wide API manager. Both fields are read on
 * every injection and nothing is cached.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.ProductListActivity;
import com.lorvovo.jh.activity.ProductListActivity_MembersInjector;
import com.lorvovo.jh.di.module.ProductListActivityModule;
import com.lorvovo.jh.di.module.ProductListActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.ProductListActivityPresenter;

import dagger.internal.Preconditions;

public final class DaggerProductListActivityComponent implements ProductListActivityComponent {
  private final ProductListActivityModule productListActivityModule;

  private final AppComponent appComponent;

  private DaggerProductListActivityComponent(
      ProductListActivityModule productListActivityModuleParam, AppComponent appComponentParam) {
    this.productListActivityModule = productListActivityModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unlike the presenters for the other screens, this one is not obtained from a module provider.
   * The constructor takes the view first and the API manager second, and a null API manager throws
   * NullPointerException before construction.
   */
  private ProductListActivityPresenter getProductListActivityPresenter() {
    return new ProductListActivityPresenter(ProductListActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(productListActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ProductListActivity activity) {
    injectProductListActivity(activity);
  }

  /**
   * Each call creates a new presenter instance, since the constructor runs every time.
   */
  private ProductListActivity injectProductListActivity(ProductListActivity instance) {
    ProductListActivity_MembersInjector.injectPresenter(instance, getProductListActivityPresenter());
    return instance;
  }

  public static final class Builder {
    private ProductListActivityModule productListActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder productListActivityModule(ProductListActivityModule productListActivityModuleParam) {
      this.productListActivityModule = Preconditions.checkNotNull(productListActivityModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * The module is checked before the AppComponent; a missing one throws IllegalStateException.
     */
    public ProductListActivityComponent build() {
      Preconditions.checkBuilderRequirement(productListActivityModule, ProductListActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerProductListActivityComponent(productListActivityModule, appComponent);
    }
  }
}
