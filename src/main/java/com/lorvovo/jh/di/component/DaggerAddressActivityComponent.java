/*
 * Wires the address screen. The builder supplies an AddressActivityModule and an AppComponent, and
 * inject obtains an IAddressActivityPresenter from the module's provider method, then hands it to
 * the activity's setPresenter. The presenter's inputs are the module's view and the API, Realm and
 * validation managers taken from the app component.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.AddressActivity;
import com.lorvovo.jh.activity.AddressActivity_MembersInjector;
import com.lorvovo.jh.di.module.AddressActivityModule;
import com.lorvovo.jh.di.module.AddressActivityModule_ProvideAddressActivityPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.AddressActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.IAddressActivityPresenter;

import dagger.internal.Preconditions;

public final class DaggerAddressActivityComponent implements AddressActivityComponent {
  private final AddressActivityModule addressActivityModule;

  private final AppComponent appComponent;

  private DaggerAddressActivityComponent(
      AddressActivityModule addressActivityModuleParam, AppComponent appComponentParam) {

    this.addressActivityModule = addressActivityModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Arguments are evaluated left to right: the view, then the API, Realm and validation managers.
   * Each manager getter is null-checked, so the first null one throws NullPointerException and the
   * later getters are not called.
   */
  private IAddressActivityPresenter getIAddressActivityPresenter() {
    return AddressActivityModule_ProvideAddressActivityPresenter$app_prodReleaseFactory
        .provideAddressActivityPresenter$app_prodRelease(
            addressActivityModule,
            AddressActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(
                addressActivityModule),
            Preconditions.checkNotNull(
                appComponent.apiManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.realmManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.validationManager(),
                "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(AddressActivity activity) {
    injectAddressActivity(activity);
  }

  private AddressActivity injectAddressActivity(AddressActivity instance) {
    AddressActivity_MembersInjector.injectSetPresenter(instance, getIAddressActivityPresenter());
    return instance;
  }

  public static final class Builder {
    private AddressActivityModule addressActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder addressActivityModule(AddressActivityModule addressActivityModule) {
      // Null fails immediately here; a second call replaces the earlier module.
      this.addressActivityModule = Preconditions.checkNotNull(addressActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AddressActivityComponent build() {
      // Each required input is checked in turn, the module first, so a builder missing both
      // reports the module.
      Preconditions.checkBuilderRequirement(addressActivityModule, AddressActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The private constructor is reached only through this method, so every instance holds two
      // non-null references.
      return new DaggerAddressActivityComponent(addressActivityModule, appComponent);
    }
  }
}
