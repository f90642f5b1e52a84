/*
 * Wires the account screen. The builder collects an AccountActivityModule and an AppComponent, and
 * the component uses them to build an AccountSettingsFragmentPresenter for each fragment it
 * injects. The presenter gets its view from the module, plus the preferences, Realm and API
 * managers exposed by the app component. Injecting the activity itself sets nothing.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.AccountActivity;
import com.lorvovo.jh.di.module.AccountActivityModule;
import com.lorvovo.jh.di.module.AccountActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.AccountSettingsFragmentPresenter;
import com.lorvovo.jh.fragment.AccountSettingsFragment;
import com.lorvovo.jh.fragment.AccountSettingsFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerAccountActivityComponent implements AccountActivityComponent {
  private final AccountActivityModule accountActivityModule;

  private final AppComponent appComponent;

  private DaggerAccountActivityComponent(
      AccountActivityModule accountActivityModuleParam, AppComponent appComponentParam) {

    this.accountActivityModule = accountActivityModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh presenter on every call, so two injected fragments never share one. Each app
   * component getter is checked, and a null result raises NullPointerException with the message
   * shown instead of reaching the presenter.
   */
  private AccountSettingsFragmentPresenter getAccountSettingsFragmentPresenter() {
    return new AccountSettingsFragmentPresenter(
        AccountActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(
            accountActivityModule),
        Preconditions.checkNotNull(
            appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.realmManager(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(AccountActivity activity) {}

  @Override
  public void inject(AccountSettingsFragment fragment) {
    injectAccountSettingsFragment(fragment);
  }

  private AccountSettingsFragment injectAccountSettingsFragment(AccountSettingsFragment instance) {
    // The presenter is created here, at injection time, not when the component is built.
    AccountSettingsFragment_MembersInjector.injectSetPresenter(
        instance, getAccountSettingsFragmentPresenter());
    return instance;
  }

  public static final class Builder {
    private AccountActivityModule accountActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder accountActivityModule(AccountActivityModule accountActivityModule) {
      // Rejects null at once, so a bad argument fails at the setter rather than later.
      this.accountActivityModule = Preconditions.checkNotNull(accountActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AccountActivityComponent build() {
      // Throws if either setter was never called. Calling a setter twice keeps only the last
      // value.
      Preconditions.checkBuilderRequirement(accountActivityModule, AccountActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAccountActivityComponent(accountActivityModule, appComponent);
    }
  }
}
