/*
 * Supplies the main activity and four fragments with presenters and app-wide managers through
 * Dagger. The Builder demands a MainActivityModule and an AppComponent; the constructor stores
 * both and then runs initialize, which builds a chain of providers in dependency order. Each
 * interactor and the main presenter is wrapped in DoubleCheck, so each is created at most once per
 * component instance. MainActivity receives that cached presenter plus managers read straight from
 * the AppComponent. Each fragment inject instead asks the module for a fresh presenter built from
 * a BaseActivity, itself derived from the module's view, plus the checked managers.
 */
package com.lorvovo.jh.di.component;

import android.content.Context;

import com.lorvovo.jh.activity.BaseActivity;
import com.lorvovo.jh.activity.HelpFragment;
import com.lorvovo.jh.activity.HelpFragment_MembersInjector;
import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.module.MainActivityModule;
import com.lorvovo.jh.di.module.MainActivityModule_ProvideBaseActivity$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.MainActivityModule_ProvideCartActivityPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.MainActivityModule_ProvideCategoryFragmentPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.MainActivityModule_ProvideContext$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.MainActivityModule_ProvideHelpFragmentPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.MainActivityModule_ProvideShopByManufacturerPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.MainActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.FBManager;
import com.lorvovo.jh.di.presenter.HelpFragmentPresenter;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.di.presenter.ShopByManufacturerPresenter;
import com.lorvovo.jh.fragment.ShopByManufacturerFragment;
import com.lorvovo.jh.fragment.ShopByManufacturerFragment_MembersInjector;
import com.lorvovo.jh.realm.RealmManager;
import com.lorvovo.jh.ui.domain.CartInteractor;
import com.lorvovo.jh.ui.domain.CartInteractor_Factory;
import com.lorvovo.jh.ui.domain.CommentsInteractor;
import com.lorvovo.jh.ui.domain.CommentsInteractor_Factory;
import com.lorvovo.jh.ui.domain.ICartInteractor;
import com.lorvovo.jh.ui.domain.ICommentsInteractor;
import com.lorvovo.jh.ui.domain.ILocationInteractor;
import com.lorvovo.jh.ui.domain.ILogoutInteractor;
import com.lorvovo.jh.ui.domain.IPhotoInteractor;
import com.lorvovo.jh.ui.domain.IUserInteractor;
import com.lorvovo.jh.ui.domain.LocationInteractor;
import com.lorvovo.jh.ui.domain.LocationInteractor_Factory;
import com.lorvovo.jh.ui.domain.LogoutInteractor;
import com.lorvovo.jh.ui.domain.LogoutInteractor_Factory;
import com.lorvovo.jh.ui.domain.PhotoInteractor;
import com.lorvovo.jh.ui.domain.PhotoInteractor_Factory;
import com.lorvovo.jh.ui.domain.UserInteractor;
import com.lorvovo.jh.ui.domain.UserInteractor_Factory;
import com.lorvovo.jh.ui.main.IMainActivityContract;
import com.lorvovo.jh.ui.main.MainActivity;
import com.lorvovo.jh.ui.main.MainActivityPresenter;
import com.lorvovo.jh.ui.main.MainActivityPresenter_Factory;
import com.lorvovo.jh.ui.main.MainActivity_MembersInjector;
import com.lorvovo.jh.ui.old.OldCartFragment;
import com.lorvovo.jh.ui.old.OldCartFragment_MembersInjector;
import com.lorvovo.jh.ui.old.OldCategoryFragment;
import com.lorvovo.jh.ui.old.OldCategoryFragmentPresenter;
import com.lorvovo.jh.ui.old.OldCategoryFragment_MembersInjector;
import com.lorvovo.jh.ui.old.OldICartFragmentPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerMainActivityComponent implements MainActivityComponent {
  // Adapter providers over the AppComponent's accessor methods. Each get() re-calls the accessor,
  // so any caching of these managers is up to the AppComponent.
  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<ApiManager> apiManagerProvider;

  private Provider<RealmManager> realmManagerProvider;

  // Fields come in pairs: the unscoped factory provider, and a provide... field holding that same
  // provider wrapped by DoubleCheck, which returns one shared instance per component once first
  // requested.
  private Provider<LocationInteractor> locationInteractorProvider;

  private Provider<ILocationInteractor> provideLocationInteractorProvider;

  private Provider<FBManager> fbManagerProvider;

  private Provider<LogoutInteractor> logoutInteractorProvider;

  private Provider<ILogoutInteractor> provideLogoutInteractorProvider;

  private Provider<UserInteractor> userInteractorProvider;

  private Provider<IUserInteractor> provideUserInteractorProvider;

  // The context and view providers are not wrapped, so each get() goes back to the module.
  private Provider<Context> provideContext$app_prodReleaseProvider;

  private Provider<IMainActivityContract.View> provideView$app_prodReleaseProvider;

  private Provider<PhotoInteractor> photoInteractorProvider;

  private Provider<IPhotoInteractor> providePhotoInteractorProvider;

  private Provider<CommentsInteractor> commentsInteractorProvider;

  private Provider<ICommentsInteractor> provideCommentsInteractorProvider;

  private Provider<CartInteractor> cartInteractorProvider;

  private Provider<ICartInteractor> provideCartInteractorProvider;

  private Provider<MainActivityPresenter> mainActivityPresenterProvider;

  private Provider<IMainActivityContract.Presenter> provideMainActivityPresenterProvider;

  private final AppComponent appComponent;

  private final MainActivityModule mainActivityModule;

  // Both fields must be set, because the fragment getters and injectMainActivity read them later.
  // initialize receives the same values as parameters and does not read these fields.
  private DaggerMainActivityComponent(MainActivityModule mainActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.mainActivityModule = mainActivityModuleParam;
    initialize(mainActivityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Rebuilt on every call: the module's view is fetched and handed to the module's
  // provideBaseActivity, so each fragment presenter gets the BaseActivity the module derives at
  // that moment.
  private BaseActivity getBaseActivity() {
    return MainActivityModule_ProvideBaseActivity$app_prodReleaseFactory.provideBaseActivity$app_prodRelease(mainActivityModule, MainActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(mainActivityModule));
  }

  private OldCategoryFragmentPresenter getOldCategoryFragmentPresenter() {
    return MainActivityModule_ProvideCategoryFragmentPresenter$app_prodReleaseFactory.provideCategoryFragmentPresenter$app_prodRelease(mainActivityModule, getBaseActivity(), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ShopByManufacturerPresenter getShopByManufacturerPresenter() {
    return MainActivityModule_ProvideShopByManufacturerPresenter$app_prodReleaseFactory.provideShopByManufacturerPresenter$app_prodRelease(mainActivityModule, getBaseActivity(), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private HelpFragmentPresenter getHelpFragmentPresenter() {
    return MainActivityModule_ProvideHelpFragmentPresenter$app_prodReleaseFactory.provideHelpFragmentPresenter$app_prodRelease(mainActivityModule, getBaseActivity(), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  // The cart presenter needs the most inputs: the BaseActivity plus the prefs, API and Realm
  // managers. Each manager is pulled from the AppComponent and null-checked, so a null from any of
  // the three throws before the presenter is created.
  private OldICartFragmentPresenter getOldICartFragmentPresenter() {
    return MainActivityModule_ProvideCartActivityPresenter$app_prodReleaseFactory.provideCartActivityPresenter$app_prodRelease(mainActivityModule, getBaseActivity(), Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.realmManager(), "Cannot return null from a non-@Nullable component method"));
  }

  // Statements must stay in this order because each factory captures provider fields that have to
  // be assigned already. For example, the context provider takes the view provider, and the cart
  // interactor takes the user interactor provider. Moving a line above its inputs would pass null
  // providers. The raw (Provider) casts let a provider of a concrete interactor stand in for its
  // interface type.
  @SuppressWarnings("unchecked")
  private void initialize(final MainActivityModule mainActivityModuleParam,
      final AppComponent appComponentParam) {
    this.prefsManagerProvider = new com_lorvovo_jh_di_component_AppComponent_prefsManager(appComponentParam);
    this.apiManagerProvider = new com_lorvovo_jh_di_component_AppComponent_apiManager(appComponentParam);
    this.realmManagerProvider = new com_lorvovo_jh_di_component_AppComponent_realmManager(appComponentParam);
    this.locationInteractorProvider = LocationInteractor_Factory.create(apiManagerProvider, realmManagerProvider);
    // From here on, the location interactor is built on the first get() and the same instance is
    // returned afterwards.
    this.provideLocationInteractorProvider = DoubleCheck.provider((Provider) locationInteractorProvider);
    this.fbManagerProvider = new com_lorvovo_jh_di_component_AppComponent_fbManager(appComponentParam);
    this.logoutInteractorProvider = LogoutInteractor_Factory.create(prefsManagerProvider, fbManagerProvider, realmManagerProvider, apiManagerProvider);
    this.provideLogoutInteractorProvider = DoubleCheck.provider((Provider) logoutInteractorProvider);
    this.userInteractorProvider = UserInteractor_Factory.create(realmManagerProvider, prefsManagerProvider);
    this.provideUserInteractorProvider = DoubleCheck.provider((Provider) userInteractorProvider);
    this.provideView$app_prodReleaseProvider = MainActivityModule_ProvideView$app_prodReleaseFactory.create(mainActivityModuleParam);
    // The context is derived from the view
    this.provideContext$app_prodReleaseProvider = MainActivityModule_ProvideContext$app_prodReleaseFactory.create(mainActivityModuleParam, provideView$app_prodReleaseProvider);
    this.photoInteractorProvider = PhotoInteractor_Factory.create(provideContext$app_prodReleaseProvider, apiManagerProvider);
    this.providePhotoInteractorProvider = DoubleCheck.provider((Provider) photoInteractorProvider);
    this.commentsInteractorProvider = CommentsInteractor_Factory.create(apiManagerProvider, prefsManagerProvider);
    this.provideCommentsInteractorProvider = DoubleCheck.provider((Provider) commentsInteractorProvider);
    // Takes the unwrapped userInteractorProvider, not the DoubleCheck one, so the cart
    // interactor's user dependency does not come from the cached provideUserInteractorProvider.
    this.cartInteractorProvider = CartInteractor_Factory.create(apiManagerProvider, userInteractorProvider, prefsManagerProvider);
    this.provideCartInteractorProvider = DoubleCheck.provider((Provider) cartInteractorProvider);
    // Receives the DoubleCheck-wrapped interactors, so the presenter shares the cached interactor
    // instances; prefs comes through the unwrapped adapter.
    this.mainActivityPresenterProvider = MainActivityPresenter_Factory.create(prefsManagerProvider, provideLocationInteractorProvider, provideLogoutInteractorProvider, provideUserInteractorProvider, providePhotoInteractorProvider, provideCommentsInteractorProvider, provideCartInteractorProvider);
    // Makes MainActivityPresenter a single instance for this component: injecting MainActivity
    // twice hands both calls the same presenter.
    this.provideMainActivityPresenterProvider = DoubleCheck.provider((Provider) mainActivityPresenterProvider);
  }

  // The public inject overloads only forward; the work and the choice of dependencies live in the
  // private injectX methods below.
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
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(OldCartFragment fragmentOld) {
    injectOldCartFragment(fragmentOld);
  }

  // Builds a new category presenter on each call; nothing is cached across injections.
  private OldCategoryFragment injectOldCategoryFragment(OldCategoryFragment instance) {
    OldCategoryFragment_MembersInjector.injectSetPresenterOld(instance, getOldCategoryFragmentPresenter());
    return instance;
  }

  private ShopByManufacturerFragment injectShopByManufacturerFragment(
      ShopByManufacturerFragment instance) {
    ShopByManufacturerFragment_MembersInjector.injectSetPresenter(instance, getShopByManufacturerPresenter());
    return instance;
  }

  private HelpFragment injectHelpFragment(HelpFragment instance) {
    HelpFragment_MembersInjector.injectSetPresenter(instance, getHelpFragmentPresenter());
    return instance;
  }

  // The only target that uses the providers built in initialize. The presenter comes from the
  // cached provider, while the three managers are read from the AppComponent at injection time,
  // and a null result for any of them throws.
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPresenter(instance, provideMainActivityPresenterProvider.get());
    MainActivity_MembersInjector.injectPrefs(instance, Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectRealm(instance, Preconditions.checkNotNull(appComponent.realmManager(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectApiManager(instance, Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OldCartFragment injectOldCartFragment(OldCartFragment instance) {
    OldCartFragment_MembersInjector.injectPresenterOld(instance, getOldICartFragmentPresenter());
    return instance;
  }

  // Both setters throw on null, and build() throws if either input was never set, so initialize
  // never sees a null module or AppComponent.
  public static final class Builder {
    private MainActivityModule mainActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mainActivityModule(MainActivityModule mainActivityModule) {
      this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MainActivityComponent build() {
      Preconditions.checkBuilderRequirement(mainActivityModule, MainActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMainActivityComponent(mainActivityModule, appComponent);
    }
  }

  // Holds the AppComponent and turns its prefsManager() accessor into a Provider, so factories can
  // depend on it lazily. The three adapters below differ only in which accessor they call.
  private static class com_lorvovo_jh_di_component_AppComponent_prefsManager implements Provider<PrefsManager> {
    private final AppComponent appComponent;

    com_lorvovo_jh_di_component_AppComponent_prefsManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PrefsManager get() {
      // A null from the accessor raises an exception carrying this message instead of passing null
      // on to a factory.
      return Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_lorvovo_jh_di_component_AppComponent_apiManager implements Provider<ApiManager> {
    private final AppComponent appComponent;

    com_lorvovo_jh_di_component_AppComponent_apiManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiManager get() {
      return Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_lorvovo_jh_di_component_AppComponent_realmManager implements Provider<RealmManager> {
    private final AppComponent appComponent;

    com_lorvovo_jh_di_component_AppComponent_realmManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RealmManager get() {
      return Preconditions.checkNotNull(appComponent.realmManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Among the providers built in initialize, only the logout interactor factory reads fbManager().
  private static class com_lorvovo_jh_di_component_AppComponent_fbManager implements Provider<FBManager> {
    private final AppComponent appComponent;

    com_lorvovo_jh_di_component_AppComponent_fbManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FBManager get() {
      return Preconditions.checkNotNull(appComponent.fbManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
