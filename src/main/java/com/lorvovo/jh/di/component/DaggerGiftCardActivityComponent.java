/*
 * Wires the gift card flow: one component, built from a GiftCardActivityModule and an
 * AppComponent, injects the gift card activity and four fragments. The activity and three of the
 * fragments receive presenters from module providers that each take the module's view plus the API
 * manager, and the amount and message providers also take the validation manager. The balance
 * fragment gets no presenter; it receives the API and validation managers directly. Providers run
 * again on every inject, so the activity and the amount fragment each cause their own call to the
 * amount presenter provider.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.GiftCardActivity;
import com.lorvovo.jh.activity.GiftCardActivity_MembersInjector;
import com.lorvovo.jh.di.module.GiftCardActivityModule;
import com.lorvovo.jh.di.module.GiftCardActivityModule_ProvideGiftCardAmountFragmentPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.GiftCardActivityModule_ProvideGiftCardFragmentPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.GiftCardActivityModule_ProvideGiftCardMessageFragmentPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.GiftCardActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.GiftCardAmountFragmentPresenter;
import com.lorvovo.jh.di.presenter.GiftCardFragmentPresenter;
import com.lorvovo.jh.di.presenter.GiftCardMessageFragmentPresenter;
import com.lorvovo.jh.fragment.GiftCardAmountFragment;
import com.lorvovo.jh.fragment.GiftCardAmountFragment_MembersInjector;
import com.lorvovo.jh.fragment.GiftCardBalanceFragment;
import com.lorvovo.jh.fragment.GiftCardBalanceFragment_MembersInjector;
import com.lorvovo.jh.fragment.GiftCardFragment;
import com.lorvovo.jh.fragment.GiftCardFragment_MembersInjector;
import com.lorvovo.jh.fragment.GiftCardMessageFragment;
import com.lorvovo.jh.fragment.GiftCardMessageFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerGiftCardActivityComponent implements GiftCardActivityComponent {
  private final GiftCardActivityModule giftCardActivityModule;

  private final AppComponent appComponent;

  private DaggerGiftCardActivityComponent(GiftCardActivityModule giftCardActivityModuleParam, AppComponent appComponentParam) {
    this.giftCardActivityModule = giftCardActivityModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private GiftCardAmountFragmentPresenter getGiftCardAmountFragmentPresenter() {
    // Used by both injectGiftCardActivity and injectGiftCardAmountFragment. Arguments run view,
    // API manager, validation manager and must match the provider's parameter order.
    return GiftCardActivityModule_ProvideGiftCardAmountFragmentPresenter$app_prodReleaseFactory.provideGiftCardAmountFragmentPresenter$app_prodRelease(giftCardActivityModule, GiftCardActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(giftCardActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.validationManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private GiftCardFragmentPresenter getGiftCardFragmentPresenter() {
    // The only presenter in this component built without the validation manager.
    return GiftCardActivityModule_ProvideGiftCardFragmentPresenter$app_prodReleaseFactory.provideGiftCardFragmentPresenter$app_prodRelease(giftCardActivityModule, GiftCardActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(giftCardActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private GiftCardMessageFragmentPresenter getGiftCardMessageFragmentPresenter() {
    // Takes the same inputs as the amount presenter but goes through the message provider; a null
    // manager from AppComponent throws NullPointerException before the provider runs.
    return GiftCardActivityModule_ProvideGiftCardMessageFragmentPresenter$app_prodReleaseFactory.provideGiftCardMessageFragmentPresenter$app_prodRelease(giftCardActivityModule, GiftCardActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(giftCardActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.validationManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The five inject overloads are chosen by the static type of the argument, and each forwards to
   * its private helper.
   */
  @Override
  public void inject(GiftCardActivity giftCardActivity) {
    injectGiftCardActivity(giftCardActivity);
  }

  @Override
  public void inject(GiftCardFragment giftCardFragment) {
    injectGiftCardFragment(giftCardFragment);
  }

  @Override
  public void inject(GiftCardAmountFragment giftCardAmountFragment) {
    injectGiftCardAmountFragment(giftCardAmountFragment);
  }

  @Override
  public void inject(GiftCardMessageFragment giftCardMessageFragment) {
    injectGiftCardMessageFragment(giftCardMessageFragment);
  }

  @Override
  public void inject(GiftCardBalanceFragment giftCardBalanceFragment) {
    injectGiftCardBalanceFragment(giftCardBalanceFragment);
  }

  private GiftCardActivity injectGiftCardActivity(GiftCardActivity instance) {
    // The activity's presenter comes from the amount presenter getter, so the activity and the
    // amount fragment hold the same presenter type; since nothing is cached here, each gets its
    // own provider call.
    GiftCardActivity_MembersInjector.injectPresenter(instance, getGiftCardAmountFragmentPresenter());
    return instance;
  }

  private GiftCardFragment injectGiftCardFragment(GiftCardFragment instance) {
    GiftCardFragment_MembersInjector.injectSetPresenter(instance, getGiftCardFragmentPresenter());
    return instance;
  }

  private GiftCardAmountFragment injectGiftCardAmountFragment(GiftCardAmountFragment instance) {
    GiftCardAmountFragment_MembersInjector.injectSetPresenter(instance, getGiftCardAmountFragmentPresenter());
    return instance;
  }

  private GiftCardMessageFragment injectGiftCardMessageFragment(GiftCardMessageFragment instance) {
    GiftCardMessageFragment_MembersInjector.injectSetPresenter(instance, getGiftCardMessageFragmentPresenter());
    return instance;
  }

  private GiftCardBalanceFragment injectGiftCardBalanceFragment(GiftCardBalanceFragment instance) {
    // Each manager is fetched from AppComponent at injection time and null-checked separately; if
    // the API manager is null, the validator is never set, because the exception ends injection
    // first.
    GiftCardBalanceFragment_MembersInjector.injectSetApiManager(instance, Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
    GiftCardBalanceFragment_MembersInjector.injectSetValidator(instance, Preconditions.checkNotNull(appComponent.validationManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private GiftCardActivityModule giftCardActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Stores the module after a null check; calling it again replaces the module set earlier.
     */
    public Builder giftCardActivityModule(GiftCardActivityModule giftCardActivityModule) {
      this.giftCardActivityModule = Preconditions.checkNotNull(giftCardActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both the module and the AppComponent must be set, or build throws IllegalStateException; the
     * built component keeps these references for its whole lifetime.
     */
    public GiftCardActivityComponent build() {
      Preconditions.checkBuilderRequirement(giftCardActivityModule, GiftCardActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGiftCardActivityComponent(giftCardActivityModule, appComponent);
    }
  }
}
