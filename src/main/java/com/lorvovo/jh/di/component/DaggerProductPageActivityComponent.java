/*
 * Supplies presenters to a product page activity and three fragments (old category,
 * shop-by-manufacturer and help) by combining one ProductPageActivityModule with managers read
 * from a parent AppComponent. The Builder must receive both the module and the AppComponent before
 * build(). The component keeps them in two final fields shared by every getter. Each public inject
 * call routes to a private inject method, which asks a private getter for a presenter and hands it
 * to that type's MembersInjector setter. Nothing is cached here: every getter call goes back to
 * the module and to AppComponent, and the interactors are constructed anew each time.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.HelpFragment;
import com.lorvovo.jh.activity.HelpFragment_MembersInjector;
import com.lorvovo.jh.activity.ProductPageActivity;
import com.lorvovo.jh.activity.ProductPageActivity_MembersInjector;
import com.lorvovo.jh.di.module.ProductPageActivityModule;
import com.lorvovo.jh.di.module.ProductPageActivityModule_ProvideCategoryFragmentPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.ProductPageActivityModule_ProvideHelpFragmentPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.ProductPageActivityModule_ProvidePresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.ProductPageActivityModule_ProvideShopByManufacturerPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.ProductPageActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.HelpFragmentPresenter;
import com.lorvovo.jh.di.presenter.ProductPageActivityPresenter;
import com.lorvovo.jh.di.presenter.ShopByManufacturerPresenter;
import com.lorvovo.jh.fragment.ShopByManufacturerFragment;
import com.lorvovo.jh.fragment.ShopByManufacturerFragment_MembersInjector;
import com.lorvovo.jh.ui.domain.CartInteractor;
import com.lorvovo.jh.ui.domain.UserInteractor;
import com.lorvovo.jh.ui.old.OldCategoryFragment;
import com.lorvovo.jh.ui.old.OldCategoryFragmentPresenter;
import com.lorvovo.jh.ui.old.OldCategoryFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerProductPageActivityComponent implements ProductPageActivityComponent {
  /**
   * Source of the view and of every presenter provider method, so the four presenter getters all
   * depend on this one module instance.
   */
  private final ProductPageActivityModule productPageActivityModule;

  /**
   * Parent component supplying apiManager, prefsManager, realmManager and fbManager; the getters
   * query it again on every call instead of storing the results.
   */
  private final AppComponent appComponent;

  /**
   * Reached only through Builder.build(), which has already rejected a missing module or
   * AppComponent, so neither field can be null.
   */
  private DaggerProductPageActivityComponent(
      ProductPageActivityModule productPageActivityModuleParam,
      AppComponent appComponentParam) {
    this.productPageActivityModule = productPageActivityModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Passes the module itself, the view from provideView and the AppComponent's apiManager to the
   * module's category presenter provider. checkNotNull turns a null apiManager into a
   * NullPointerException with the given message before the provider runs.
   */
  private OldCategoryFragmentPresenter getOldCategoryFragmentPresenter() {
    return ProductPageActivityModule_ProvideCategoryFragmentPresenter$app_prodReleaseFactory.provideCategoryFragmentPresenter$app_prodRelease(productPageActivityModule, ProductPageActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(productPageActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same wiring as the category presenter: module, a fresh provideView lookup and a null-checked
   * apiManager.
   */
  private ShopByManufacturerPresenter getShopByManufacturerPresenter() {
    return ProductPageActivityModule_ProvideShopByManufacturerPresenter$app_prodReleaseFactory.provideShopByManufacturerPresenter$app_prodRelease(productPageActivityModule, ProductPageActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(productPageActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same three inputs again, so all three fragment presenters share one dependency shape and
   * differ only in the provider method called.
   */
  private HelpFragmentPresenter getHelpFragmentPresenter() {
    return ProductPageActivityModule_ProvideHelpFragmentPresenter$app_prodReleaseFactory.provideHelpFragmentPresenter$app_prodRelease(productPageActivityModule, ProductPageActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(productPageActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built with its constructor rather than through the module, from realmManager and prefsManager,
   * both null-checked. Only getCartInteractor calls this, once per CartInteractor.
   */
  private UserInteractor getUserInteractor() {
    return new UserInteractor(Preconditions.checkNotNull(appComponent.realmManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Constructor arguments are apiManager, a new UserInteractor and prefsManager. One product page
   * injection therefore creates exactly one CartInteractor and one UserInteractor.
   */
  private CartInteractor getCartInteractor() {
    return new CartInteractor(Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"), getUserInteractor(), Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The largest graph in this component: view, prefsManager, apiManager, fbManager, realmManager
   * and a new CartInteractor go to providePresenter in that order. Arguments are evaluated left to
   * right, so a null prefsManager throws before apiManager or the other managers are requested,
   * and the CartInteractor is built last.
   */
  private ProductPageActivityPresenter getProductPageActivityPresenter() {
    return ProductPageActivityModule_ProvidePresenter$app_prodReleaseFactory.providePresenter$app_prodRelease(productPageActivityModule, ProductPageActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(productPageActivityModule), Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.fbManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.realmManager(), "Cannot return null from a non-@Nullable component method"), getCartInteractor());
  }

  @Override
  public void inject(OldCategoryFragment fragmentOld) {
    injectOldCategoryFragment(fragmentOld);
  }

  @Override
  public void inject(ShopByManufacturerFragment fragment) {
    injectShopByManufacturerFragment(fragment);
  }

  @Override
  public void inject(HelpFragment fragment) {
    injectHelpFragment(fragment);
  }

  @Override
  public void inject(ProductPageActivity activity) {
    injectProductPageActivity(activity);
  }

  /**
   * The returned instance is the same object that was passed in, and inject() discards it.
   */
  private OldCategoryFragment injectOldCategoryFragment(OldCategoryFragment instance) {
    OldCategoryFragment_MembersInjector.injectSetPresenterOld(instance, getOldCategoryFragmentPresenter());
    return instance;
  }

  private ShopByManufacturerFragment injectShopByManufacturerFragment(ShopByManufacturerFragment instance) {
    ShopByManufacturerFragment_MembersInjector.injectSetPresenter(instance, getShopByManufacturerPresenter());
    return instance;
  }

  private HelpFragment injectHelpFragment(HelpFragment instance) {
    HelpFragment_MembersInjector.injectSetPresenter(instance, getHelpFragmentPresenter());
    return instance;
  }

  /**
   * Calling inject again on the same activity builds a second presenter, CartInteractor and
   * UserInteractor and passes them to the setter again.
   */
  private ProductPageActivity injectProductPageActivity(ProductPageActivity instance) {
    ProductPageActivity_MembersInjector.injectSetPresenter(instance, getProductPageActivityPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter throws NullPointerException at once on null, and
   * a later call to the same setter overwrites the earlier value.
   */
  public static final class Builder {
    private ProductPageActivityModule productPageActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder productPageActivityModule(ProductPageActivityModule productPageActivityModule) {
      this.productPageActivityModule = Preconditions.checkNotNull(productPageActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Neither input has a default here. Omitting productPageActivityModule(...) or
     * appComponent(...) makes checkBuilderRequirement throw IllegalStateException instead of
     * building the component.
     */
    public ProductPageActivityComponent build() {
      Preconditions.checkBuilderRequirement(productPageActivityModule, ProductPageActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerProductPageActivityComponent(productPageActivityModule, appComponent);
    }
  }
}
