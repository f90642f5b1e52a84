/*
 * Injects WishlistActivity with a prefsManager taken straight from a parent AppComponent and with
 * a WishlistFragmentPresenter. The presenter is built here from a view supplied by
 * WishlistActivityModule plus apiManager and prefsManager. Both the module and the AppComponent
 * must be given to the Builder, and every inject call builds a new presenter.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.WishlistActivity;
import com.lorvovo.jh.activity.WishlistActivity_MembersInjector;
import com.lorvovo.jh.di.module.WishlistActivityModule;
import com.lorvovo.jh.di.module.WishlistActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.WishlistFragmentPresenter;

import dagger.internal.Preconditions;

public final class DaggerWishlistActivityComponent implements WishlistActivityComponent {
  private final AppComponent appComponent;

  private final WishlistActivityModule wishlistActivityModule;

  private DaggerWishlistActivityComponent(WishlistActivityModule wishlistActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.wishlistActivityModule = wishlistActivityModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter is created with its constructor; the module contributes only the view via
   * provideView. apiManager and prefsManager are each null-checked, so a null from AppComponent
   * throws NullPointerException.
   */
  private WishlistFragmentPresenter getWishlistFragmentPresenter() {
    return new WishlistFragmentPresenter(WishlistActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(wishlistActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(WishlistActivity activity) {
    injectWishlistActivity(activity);
  }

  /**
   * Two members are set, prefsManager first and then the presenter. prefsManager is requested from
   * AppComponent twice per injection: once here and once inside getWishlistFragmentPresenter.
   */
  private WishlistActivity injectWishlistActivity(WishlistActivity instance) {
    WishlistActivity_MembersInjector.injectPrefsManager(instance, Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"));
    WishlistActivity_MembersInjector.injectSetPresenter(instance, getWishlistFragmentPresenter());
    return instance;
  }

  public static final class Builder {
    private WishlistActivityModule wishlistActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder wishlistActivityModule(WishlistActivityModule wishlistActivityModule) {
      this.wishlistActivityModule = Preconditions.checkNotNull(wishlistActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * No default module exists for this component. Leaving out either wishlistActivityModule(...)
     * or appComponent(...) makes build() throw IllegalStateException.
     */
    public WishlistActivityComponent build() {
      Preconditions.checkBuilderRequirement(wishlistActivityModule, WishlistActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerWishlistActivityComponent(wishlistActivityModule, appComponent);
    }
  }
}
