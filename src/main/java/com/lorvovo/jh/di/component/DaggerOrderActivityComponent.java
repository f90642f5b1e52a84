/*
 * Wires the order screen and its five fragments from an OrderActivityModule and an AppComponent,
 * both of which the Builder must receive before build(). The activity and the order-details,
 * messages and unread-messages fragments get managers taken straight from the AppComponent. The
 * my-orders and package-tracking fragments get presenters that the module builds from its view
 * plus the prefs and API managers. The two fields are the component's only state and are read on
 * every injection; nothing is cached, so each inject call obtains fresh values from the module and
 * the AppComponent.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.OrderActivity;
import com.lorvovo.jh.activity.OrderActivity_MembersInjector;
import com.lorvovo.jh.di.module.OrderActivityModule;
import com.lorvovo.jh.di.module.OrderActivityModule_ProvideMyOrdersFragmentPresenterFactory;
import com.lorvovo.jh.di.module.OrderActivityModule_ProvideTrackPakageFragmentPresenterFactory;
import com.lorvovo.jh.di.module.OrderActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.MyOrdersFragmentPresenter;
import com.lorvovo.jh.di.presenter.TrackPakageFragmentPresenter;
import com.lorvovo.jh.fragment.MessagesFragment;
import com.lorvovo.jh.fragment.MessagesFragment_MembersInjector;
import com.lorvovo.jh.fragment.MyOrdersFragment;
import com.lorvovo.jh.fragment.MyOrdersFragment_MembersInjector;
import com.lorvovo.jh.fragment.OrderDetailsFragment;
import com.lorvovo.jh.fragment.OrderDetailsFragment_MembersInjector;
import com.lorvovo.jh.fragment.TrackPakageFragment;
import com.lorvovo.jh.fragment.TrackPakageFragment_MembersInjector;
import com.lorvovo.jh.fragment.UnreadMessagesFragment;
import com.lorvovo.jh.fragment.UnreadMessagesFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerOrderActivityComponent implements OrderActivityComponent {
  private final AppComponent appComponent;

  /**
   * Supplies the view and the two presenters, and is passed as the first argument to every
   * provider method.
   */
  private final OrderActivityModule orderActivityModule;

  private DaggerOrderActivityComponent(OrderActivityModule orderActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.orderActivityModule = orderActivityModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Arguments go module, view, prefs manager, API manager, matching the provider's order; the view
   * is fetched from the module again on each call.
   */
  private MyOrdersFragmentPresenter getMyOrdersFragmentPresenter() {
    return OrderActivityModule_ProvideMyOrdersFragmentPresenterFactory.provideMyOrdersFragmentPresenter(orderActivityModule, OrderActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(orderActivityModule), Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same recipe as the my-orders presenter; only the module provider that builds the result
   * differs.
   */
  private TrackPakageFragmentPresenter getTrackPakageFragmentPresenter() {
    return OrderActivityModule_ProvideTrackPakageFragmentPresenterFactory.provideTrackPakageFragmentPresenter(orderActivityModule, OrderActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(orderActivityModule), Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(OrderActivity activity) {
    injectOrderActivity(activity);
  }

  @Override
  public void inject(MyOrdersFragment fragment) {
    injectMyOrdersFragment(fragment);
  }

  @Override
  public void inject(OrderDetailsFragment fragment) {
    injectOrderDetailsFragment(fragment);
  }

  @Override
  public void inject(MessagesFragment fragment) {
    injectMessagesFragment(fragment);
  }

  @Override
  public void inject(UnreadMessagesFragment fragment) {
    injectUnreadMessagesFragment(fragment);
  }

  @Override
  public void inject(TrackPakageFragment fragment) {
    injectTrackPakageFragment(fragment);
  }

  /**
   * The activity receives only the prefs manager; it gets no presenter here.
   */
  private OrderActivity injectOrderActivity(OrderActivity instance) {
    OrderActivity_MembersInjector.injectPrefsManager(instance, Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter is built for this call through getMyOrdersFragmentPresenter, so fragments
   * injected separately get presenters from separate provider calls.
   */
  private MyOrdersFragment injectMyOrdersFragment(MyOrdersFragment instance) {
    MyOrdersFragment_MembersInjector.injectSetPresenter(instance, getMyOrdersFragmentPresenter());
    return instance;
  }

  /**
   * Unlike the messages fragments, order details receives only the API manager, not prefs.
   */
  private OrderDetailsFragment injectOrderDetailsFragment(OrderDetailsFragment instance) {
    OrderDetailsFragment_MembersInjector.injectSetApiManager(instance, Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The API manager is set before prefs, the same order used for the unread-messages fragment.
   */
  private MessagesFragment injectMessagesFragment(MessagesFragment instance) {
    MessagesFragment_MembersInjector.injectSetApiManager(instance, Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
    MessagesFragment_MembersInjector.injectSetPrefs(instance, Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UnreadMessagesFragment injectUnreadMessagesFragment(UnreadMessagesFragment instance) {
    UnreadMessagesFragment_MembersInjector.injectSetApiManager(instance, Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
    UnreadMessagesFragment_MembersInjector.injectSetPrefs(instance, Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TrackPakageFragment injectTrackPakageFragment(TrackPakageFragment instance) {
    TrackPakageFragment_MembersInjector.injectSetPresenter(instance, getTrackPakageFragmentPresenter());
    return instance;
  }

  public static final class Builder {
    private OrderActivityModule orderActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null immediately with NullPointerException; calling it twice keeps the last module.
     */
    public Builder orderActivityModule(OrderActivityModule orderActivityModuleParam) {
      this.orderActivityModule = Preconditions.checkNotNull(orderActivityModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * The module is checked before the AppComponent, so when neither was set the
     * IllegalStateException reports the module.
     */
    public OrderActivityComponent build() {
      Preconditions.checkBuilderRequirement(orderActivityModule, OrderActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerOrderActivityComponent(orderActivityModule, appComponent);
    }
  }
}
