/*
 * Injects a presenter into PushNotificationsActivity, built from a PushNotificationsModule and the
 * apiManager of a parent AppComponent. Only the AppComponent must be given to the Builder; if no
 * module is set, build() creates a default PushNotificationsModule. Each inject call asks the
 * module's provider for a new presenter and passes it to the activity's setter.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.PushNotificationsActivity;
import com.lorvovo.jh.activity.PushNotificationsActivity_MembersInjector;
import com.lorvovo.jh.di.module.PushNotificationsModule;
import com.lorvovo.jh.di.module.PushNotificationsModule_ProvidePushNotificationsHistoryPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.PushNotificationsPresenter;

import dagger.internal.Preconditions;

public final class DaggerPushNotificationsActivityComponent implements PushNotificationsActivityComponent {
  private final AppComponent appComponent;

  private final PushNotificationsModule pushNotificationsModule;

  private DaggerPushNotificationsActivityComponent(PushNotificationsModule pushNotificationsModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.pushNotificationsModule = pushNotificationsModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Takes no view argument: the provider receives only the module and apiManager. A null
   * apiManager from AppComponent throws NullPointerException with the given message.
   */
  private PushNotificationsPresenter getPushNotificationsPresenter() {
    return PushNotificationsModule_ProvidePushNotificationsHistoryPresenter$app_prodReleaseFactory.providePushNotificationsHistoryPresenter$app_prodRelease(pushNotificationsModule, Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(PushNotificationsActivity activity) {
    injectPushNotificationsActivity(activity);
  }

  /**
   * The presenter is fetched anew on every call, so injecting twice produces two provider calls.
   */
  private PushNotificationsActivity injectPushNotificationsActivity(PushNotificationsActivity instance) {
    PushNotificationsActivity_MembersInjector.injectSetPresenter(instance, getPushNotificationsPresenter());
    return instance;
  }

  public static final class Builder {
    private PushNotificationsModule pushNotificationsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder pushNotificationsModule(PushNotificationsModule pushNotificationsModule) {
      this.pushNotificationsModule = Preconditions.checkNotNull(pushNotificationsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is optional. A missing one is replaced by new PushNotificationsModule() before
     * the checks, so only a missing AppComponent makes build() throw IllegalStateException.
     */
    public PushNotificationsActivityComponent build() {
      if (pushNotificationsModule == null) {
        this.pushNotificationsModule = new PushNotificationsModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPushNotificationsActivityComponent(pushNotificationsModule, appComponent);
    }
  }
}
