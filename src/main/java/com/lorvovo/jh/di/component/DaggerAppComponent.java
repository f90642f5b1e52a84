/*
 * Builds and holds the application's object graph, handing out shared services (preferences,
 * database, network, location, social login) and injecting them into screens, dialogs and the push
 * service. The outer component builds a chain of providers once in its constructor; most are
 * wrapped in DoubleCheck, so each builds its object on the first get and returns that same object
 * after. Nested components for the main screen and its fragments reuse the outer providers and add
 * their own cached presenters and interactors. Each nested component instance keeps its own cache,
 * so those objects live only as long as that instance.
 */
package com.lorvovo.jh.di.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.lorvovo.jh.App;
import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.module.ApiModule;
import com.lorvovo.jh.di.module.ApiModule_ProvideApiManager$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.AppModule_ContextFactory;
import com.lorvovo.jh.di.module.LocationModule;
import com.lorvovo.jh.di.module.LocationModule_ProvideLocationService$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.PrefsModule;
import com.lorvovo.jh.di.module.PrefsModule_ProvidePrefsManager$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.PrefsModule_ProvideSharedPreferences$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.RealmModule_AppDatabaseFactory;
import com.lorvovo.jh.di.module.RealmModule_ProvideRealmManagerFactory;
import com.lorvovo.jh.di.module.SocialModule;
import com.lorvovo.jh.di.module.SocialModule_ProvideFBManagerFactory;
import com.lorvovo.jh.di.module.ValidationManager;
import com.lorvovo.jh.di.module.ValidationManager_ProvideValidationFactory;
import com.lorvovo.jh.di.presenter.FBManager;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.dialog.GooglePayDialog;
import com.lorvovo.jh.dialog.GooglePayDialog_MembersInjector;
import com.lorvovo.jh.firebase.PushNotificationService;
import com.lorvovo.jh.firebase.PushNotificationService_MembersInjector;
import com.lorvovo.jh.location.LocationService;
import com.lorvovo.jh.realm.RealmManager;
import com.lorvovo.jh.ui.domain.CartInteractor;
import com.lorvovo.jh.ui.domain.CartInteractor_Factory;
import com.lorvovo.jh.ui.domain.CategoryInteractor;
import com.lorvovo.jh.ui.domain.CategoryInteractor_Factory;
import com.lorvovo.jh.ui.domain.CommentsInteractor;
import com.lorvovo.jh.ui.domain.CommentsInteractor_Factory;
import com.lorvovo.jh.ui.domain.ICartInteractor;
import com.lorvovo.jh.ui.domain.ICommentsInteractor;
import com.lorvovo.jh.ui.domain.ILocationInteractor;
import com.lorvovo.jh.ui.domain.ILogoutInteractor;
import com.lorvovo.jh.ui.domain.IMarketInteractor;
import com.lorvovo.jh.ui.domain.IPhotoInteractor;
import com.lorvovo.jh.ui.domain.IUserInteractor;
import com.lorvovo.jh.ui.domain.LocationInteractor;
import com.lorvovo.jh.ui.domain.LocationInteractor_Factory;
import com.lorvovo.jh.ui.domain.LogoutInteractor;
import com.lorvovo.jh.ui.domain.LogoutInteractor_Factory;
import com.lorvovo.jh.ui.domain.MarketInteractor;
import com.lorvovo.jh.ui.domain.MarketInteractor_Factory;
import com.lorvovo.jh.ui.domain.PhotoInteractor;
import com.lorvovo.jh.ui.domain.PhotoInteractor_Factory;
import com.lorvovo.jh.ui.domain.UserInteractor;
import com.lorvovo.jh.ui.domain.UserInteractor_Factory;
import com.lorvovo.jh.ui.main.IMainActivityContract;
import com.lorvovo.jh.ui.main.MainActivity;
import com.lorvovo.jh.ui.main.MainActivityPresenter;
import com.lorvovo.jh.ui.main.MainActivityPresenter_Factory;
import com.lorvovo.jh.ui.main.MainActivity_MembersInjector;
import com.lorvovo.jh.ui.main.cart.CartFragment;
import com.lorvovo.jh.ui.main.cart.CartFragment_MembersInjector;
import com.lorvovo.jh.ui.main.cart.CartPresenter;
import com.lorvovo.jh.ui.main.cart.CartPresenter_Factory;
import com.lorvovo.jh.ui.main.cart.ICartContract;
import com.lorvovo.jh.ui.main.checkout.ISuccessCheckoutContract;
import com.lorvovo.jh.ui.main.checkout.SuccessCheckoutFragment;
import com.lorvovo.jh.ui.main.checkout.SuccessCheckoutFragment_MembersInjector;
import com.lorvovo.jh.ui.main.checkout.SuccessCheckoutPresenter;
import com.lorvovo.jh.ui.main.checkout.SuccessCheckoutPresenter_Factory;
import com.lorvovo.jh.ui.main.home.HomePageDataInteractor;
import com.lorvovo.jh.ui.main.home.HomePageDataInteractor_Factory;
import com.lorvovo.jh.ui.main.home.IHomeFragmentContract;
import com.lorvovo.jh.ui.main.home.IHomePageDataInteractor;
import com.lorvovo.jh.ui.main.home.NavHomeFragment;
import com.lorvovo.jh.ui.main.home.NavHomeFragmentPresenter;
import com.lorvovo.jh.ui.main.home.NavHomeFragmentPresenter_Factory;
import com.lorvovo.jh.ui.main.home.NavHomeFragment_MembersInjector;
import com.lorvovo.jh.ui.main.productlist.CategoryFragment;
import com.lorvovo.jh.ui.main.productlist.CategoryFragment_MembersInjector;
import com.lorvovo.jh.ui.main.productlist.CategoryPresenter;
import com.lorvovo.jh.ui.main.productlist.CategoryPresenter_Factory;
import com.lorvovo.jh.ui.main.productlist.IProductListFragmentContract;
import com.basgeekball.awesomevalidation.AwesomeValidation;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * App-wide component; the providers below are filled in only by initialize, so every one is null
 * until the constructor has finished.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the Application passed to the builder so factories can take it as a Provider like any
   * other dependency.
   */
  private Provider<Application> appProvider;

  private Provider<SharedPreferences> provideSharedPreferences$app_prodReleaseProvider;

  private Provider<PrefsManager> providePrefsManager$app_prodReleaseProvider;

  private Provider<Context> contextProvider;

  private Provider<Realm> appDatabaseProvider;

  private Provider<RealmManager> provideRealmManagerProvider;

  private Provider<ApiManager> provideApiManager$app_prodReleaseProvider;

  private Provider<LocationService> provideLocationService$app_prodReleaseProvider;

  /**
   * Not wrapped in DoubleCheck, so each get runs the social module's factory again instead of
   * returning a cached object.
   */
  private Provider<FBManager> provideFBManagerProvider;

  /**
   * Kept as fields because fbManager() and validationManager() call module methods directly rather
   * than going through a stored provider.
   */
  private final Application app;

  private final SocialModule socialModule;

  private final ValidationManager validationManager;

  /**
   * Stores the fields read directly by the accessor methods, then builds the provider graph;
   * reached only through Builder.build().
   */
  private DaggerAppComponent(
      PrefsModule prefsModuleParam,
      ApiModule apiModuleParam,
      SocialModule socialModuleParam,
      ValidationManager validationManagerParam,
      LocationModule locationModuleParam,
      Application appParam) {
    this.app = appParam;
    this.socialModule = socialModuleParam;
    this.validationManager = validationManagerParam;
    initialize(
        prefsModuleParam,
        apiModuleParam,
        socialModuleParam,
        validationManagerParam,
        locationModuleParam,
        appParam);
  }

  /**
   * Entry point: callers must set the Application through app() before build(), or build() throws.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The raw-typed provider casts in the nested components are what produce the unchecked warnings;
   * here the order of assignments is what matters.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final PrefsModule prefsModuleParam,
      final ApiModule apiModuleParam,
      final SocialModule socialModuleParam,
      final ValidationManager validationManagerParam,
      final LocationModule locationModuleParam,
      final Application appParam) {

    // Assignments must stay in dependency order: each factory receives a field assigned above it,
    // and moving a line up would hand a null provider to a factory.
    this.appProvider = InstanceFactory.create(appParam);
    this.provideSharedPreferences$app_prodReleaseProvider =
        DoubleCheck.provider(
            PrefsModule_ProvideSharedPreferences$app_prodReleaseFactory.create(
                prefsModuleParam, appProvider));
    this.providePrefsManager$app_prodReleaseProvider =
        DoubleCheck.provider(
            PrefsModule_ProvidePrefsManager$app_prodReleaseFactory.create(
                prefsModuleParam, provideSharedPreferences$app_prodReleaseProvider));
    // Context is derived from the Application and cached, then feeds the Realm database provider,
    // which in turn feeds RealmManager.
    this.contextProvider = DoubleCheck.provider(AppModule_ContextFactory.create(appProvider));
    this.appDatabaseProvider =
        DoubleCheck.provider(RealmModule_AppDatabaseFactory.create(contextProvider));
    this.provideRealmManagerProvider =
        DoubleCheck.provider(RealmModule_ProvideRealmManagerFactory.create(appDatabaseProvider));
    // ApiManager depends on the Application, PrefsManager and RealmManager. On the first
    // apiManager() call it builds SharedPreferences, then PrefsManager, then Context, Realm and
    // RealmManager, then the ApiManager itself. A second call returns the same cached ApiManager.
    this.provideApiManager$app_prodReleaseProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiManager$app_prodReleaseFactory.create(
                apiModuleParam,
                appProvider,
                providePrefsManager$app_prodReleaseProvider,
                provideRealmManagerProvider));
    // LocationService needs four providers, all assigned above, and is cached like the others.
    this.provideLocationService$app_prodReleaseProvider =
        DoubleCheck.provider(
            LocationModule_ProvideLocationService$app_prodReleaseFactory.create(
                locationModuleParam,
                appProvider,
                provideApiManager$app_prodReleaseProvider,
                providePrefsManager$app_prodReleaseProvider,
                provideRealmManagerProvider));
    // Depends on the cached ApiManager but is itself uncached; LogoutInteractor takes this
    // provider.
    this.provideFBManagerProvider =
        SocialModule_ProvideFBManagerFactory.create(
            socialModuleParam, appProvider, provideApiManager$app_prodReleaseProvider);
  }

  /**
   * Performs no injection; the App instance receives nothing from this component.
   */
  @Override
  public void inject(App app) {}

  @Override
  public PrefsManager prefsManager() {
    return providePrefsManager$app_prodReleaseProvider.get();
  }

  @Override
  public ApiManager apiManager() {
    return provideApiManager$app_prodReleaseProvider.get();
  }

  /**
   * Calls the module's provide method directly with the stored module, the Application and the
   * cached ApiManager. Nothing is cached here, so each call runs that method again.
   */
  @Override
  public FBManager fbManager() {
    return SocialModule_ProvideFBManagerFactory.provideFBManager(
        socialModule, app, provideApiManager$app_prodReleaseProvider.get());
  }

  @Override
  public RealmManager realmManager() {
    return provideRealmManagerProvider.get();
  }

  /**
   * No provider or cache is involved; each call asks the stored ValidationManager module for its
   * AwesomeValidation through the static factory method.
   */
  @Override
  public AwesomeValidation validationManager() {
    return ValidationManager_ProvideValidationFactory.provideValidation(validationManager);
  }

  @Override
  public LocationService locationService() {
    return provideLocationService$app_prodReleaseProvider.get();
  }

  /**
   * Returns a new MainComponentImpl on every call, and each one builds its own cached presenters
   * and interactors. Callers wanting one presenter per screen must keep and reuse the returned
   * component.
   */
  @Override
  public MainComponent provideMainComponent() {
    return new MainComponentImpl();
  }

  @Override
  public void inject(GooglePayDialog googlePayDialog) {
    injectGooglePayDialog(googlePayDialog);
  }

  /**
   * Sets the dialog's ApiManager, PrefsManager and RealmManager from the app-wide cached
   * providers, so the dialog shares the same instances as the rest of the app.
   */
  private GooglePayDialog injectGooglePayDialog(GooglePayDialog instance) {
    GooglePayDialog_MembersInjector.injectApiManager(
        instance, provideApiManager$app_prodReleaseProvider.get());
    GooglePayDialog_MembersInjector.injectPrefsManager(
        instance, providePrefsManager$app_prodReleaseProvider.get());
    GooglePayDialog_MembersInjector.injectRealmManager(instance, provideRealmManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(PushNotificationService pushNotificationService) {
    injectPushNotificationService(pushNotificationService);
  }

  /**
   * The push service receives the same cached PrefsManager and ApiManager as every other consumer
   * of this component.
   */
  private PushNotificationService injectPushNotificationService(PushNotificationService instance) {
    PushNotificationService_MembersInjector.injectPrefs(
        instance, providePrefsManager$app_prodReleaseProvider.get());
    PushNotificationService_MembersInjector.injectApiManager(
        instance, provideApiManager$app_prodReleaseProvider.get());
    return instance;
  }

  /**
   * Collects the single required input, the Application; all modules are created fresh with no-arg
   * constructors at build time.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application app;

    private Builder() {}

    @Override
    public Builder app(Application application) {
      // Rejects a null Application immediately with a NullPointerException rather than failing
      // later in build().
      this.app = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if app() was never called, so a component is never built
      // without an Application.
      Preconditions.checkBuilderRequirement(app, Application.class);
      return new DaggerAppComponent(
          new PrefsModule(),
          new ApiModule(),
          new SocialModule(),
          new ValidationManager(),
          new LocationModule(),
          app);
    }
  }

  /**
   * Inner class, so it reads the outer component's providers directly. Objects cached here are
   * shared by this instance and the fragment components it creates, but not across separate
   * MainComponentImpl instances.
   */
  private final class MainComponentImpl implements MainComponent {
    private Provider<LocationInteractor> locationInteractorProvider;

    private Provider<ILocationInteractor> provideLocationInteractorProvider;

    private Provider<LogoutInteractor> logoutInteractorProvider;

    private Provider<ILogoutInteractor> provideLogoutInteractorProvider;

    private Provider<UserInteractor> userInteractorProvider;

    private Provider<IUserInteractor> provideUserInteractorProvider;

    private Provider<PhotoInteractor> photoInteractorProvider;

    private Provider<IPhotoInteractor> providePhotoInteractorProvider;

    private Provider<CommentsInteractor> commentsInteractorProvider;

    private Provider<ICommentsInteractor> provideCommentsInteractorProvider;

    private Provider<CartInteractor> cartInteractorProvider;

    private Provider<ICartInteractor> provideCartInteractorProvider;

    private Provider<MainActivityPresenter> mainActivityPresenterProvider;

    private Provider<IMainActivityContract.Presenter> provideMainActivityPresenterProvider;

    private Provider<MarketInteractor> marketInteractorProvider;

    private Provider<IMarketInteractor> provideMarketInteractorProvider;

    private MainComponentImpl() {

      initialize();
    }

    private void initialize() {
      // Each raw interactor factory below is paired with a DoubleCheck wrapper; the wrapper is
      // what presenters receive, so they share one interactor per MainComponentImpl.
      this.locationInteractorProvider =
          LocationInteractor_Factory.create(
              provideApiManager$app_prodReleaseProvider, provideRealmManagerProvider);
      // The raw cast widens Provider<LocationInteractor> to Provider<ILocationInteractor>, since
      // DoubleCheck keeps the wrapped provider's type.
      this.provideLocationInteractorProvider =
          DoubleCheck.provider((Provider) locationInteractorProvider);
      this.logoutInteractorProvider =
          LogoutInteractor_Factory.create(
              providePrefsManager$app_prodReleaseProvider,
              provideFBManagerProvider,
              provideRealmManagerProvider,
              provideApiManager$app_prodReleaseProvider);
      this.provideLogoutInteractorProvider =
          DoubleCheck.provider((Provider) logoutInteractorProvider);
      this.userInteractorProvider =
          UserInteractor_Factory.create(
              provideRealmManagerProvider, providePrefsManager$app_prodReleaseProvider);
      this.provideUserInteractorProvider =
          DoubleCheck.provider((Provider) userInteractorProvider);
      this.photoInteractorProvider =
          PhotoInteractor_Factory.create(contextProvider, provideApiManager$app_prodReleaseProvider);
      this.providePhotoInteractorProvider =
          DoubleCheck.provider((Provider) photoInteractorProvider);
      this.commentsInteractorProvider =
          CommentsInteractor_Factory.create(
              provideApiManager$app_prodReleaseProvider, providePrefsManager$app_prodReleaseProvider);
      this.provideCommentsInteractorProvider =
          DoubleCheck.provider((Provider) commentsInteractorProvider);
      // CartInteractor receives the unwrapped userInteractorProvider, so each CartInteractor built
      // gets its own new UserInteractor instead of the cached one that presenters get.
      this.cartInteractorProvider =
          CartInteractor_Factory.create(
              provideApiManager$app_prodReleaseProvider,
              userInteractorProvider,
              providePrefsManager$app_prodReleaseProvider);
      this.provideCartInteractorProvider =
          DoubleCheck.provider((Provider) cartInteractorProvider);
      // The presenter takes the cached interface providers built above, so they must be assigned
      // first; a null would reach the factory otherwise.
      this.mainActivityPresenterProvider =
          MainActivityPresenter_Factory.create(
              providePrefsManager$app_prodReleaseProvider,
              provideLocationInteractorProvider,
              provideLogoutInteractorProvider,
              provideUserInteractorProvider,
              providePhotoInteractorProvider,
              provideCommentsInteractorProvider,
              provideCartInteractorProvider);
      this.provideMainActivityPresenterProvider =
          DoubleCheck.provider((Provider) mainActivityPresenterProvider);
      // Used only by SuccessCheckoutComponentImpl below, yet built and cached here so all checkout
      // screens from this component share one MarketInteractor.
      this.marketInteractorProvider =
          MarketInteractor_Factory.create(
              provideApiManager$app_prodReleaseProvider, provideRealmManagerProvider);
      this.provideMarketInteractorProvider =
          DoubleCheck.provider((Provider) marketInteractorProvider);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public NavHomeComponent navHomeComponent() {
      return new NavHomeComponentImpl();
    }

    @Override
    public ProductListComponent productListComponent() {
      return new ProductListComponentImpl();
    }

    @Override
    public SuccessCheckoutComponent successCheckoutComponent() {
      return new SuccessCheckoutComponentImpl();
    }

    @Override
    public CartComponent cartComponent() {
      return new CartComponentImpl();
    }

    /**
     * The presenter comes from this component's cache, while prefs, Realm and API objects are the
     * app-wide singletons reached through the outer instance.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectPresenter(
          instance, provideMainActivityPresenterProvider.get());
      MainActivity_MembersInjector.injectPrefs(
          instance, DaggerAppComponent.this.providePrefsManager$app_prodReleaseProvider.get());
      MainActivity_MembersInjector.injectRealm(
          instance, DaggerAppComponent.this.provideRealmManagerProvider.get());
      MainActivity_MembersInjector.injectApiManager(
          instance, DaggerAppComponent.this.provideApiManager$app_prodReleaseProvider.get());
      return instance;
    }

    /**
     * Each navHomeComponent() call builds a new instance with its own cached home data interactor
     * and presenter. It reuses the parent's cached cart interactor and the app-wide
     * LocationService.
     */
    private final class NavHomeComponentImpl implements NavHomeComponent {
      private Provider<HomePageDataInteractor> homePageDataInteractorProvider;

      private Provider<IHomePageDataInteractor> provideHomePageDataInteractorProvider;

      private Provider<NavHomeFragmentPresenter> navHomeFragmentPresenterProvider;

      private Provider<IHomeFragmentContract.Presenter>
          provideHomeFragmentPresenterPresenterProvider;

      private NavHomeComponentImpl() {

        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.homePageDataInteractorProvider =
            HomePageDataInteractor_Factory.create(
                provideApiManager$app_prodReleaseProvider,
                providePrefsManager$app_prodReleaseProvider);
        this.provideHomePageDataInteractorProvider =
            DoubleCheck.provider((Provider) homePageDataInteractorProvider);
        // The presenter gets the cached home data interactor and the parent's cached cart
        // interactor. The cart state it sees is therefore shared with the cart and checkout
        // components made by the same MainComponentImpl.
        this.navHomeFragmentPresenterProvider =
            NavHomeFragmentPresenter_Factory.create(
                provideHomePageDataInteractorProvider, provideCartInteractorProvider);
        this.provideHomeFragmentPresenterPresenterProvider =
            DoubleCheck.provider((Provider) navHomeFragmentPresenterProvider);
      }

      @Override
      public void inject(NavHomeFragment navHomeFragment) {
        injectNavHomeFragment(navHomeFragment);
      }

      private NavHomeFragment injectNavHomeFragment(NavHomeFragment instance) {
        NavHomeFragment_MembersInjector.injectPresenter(
            instance, provideHomeFragmentPresenterPresenterProvider.get());
        NavHomeFragment_MembersInjector.injectLocationService(
            instance, provideLocationService$app_prodReleaseProvider.get());
        return instance;
      }
    }

    /**
     * Only the presenter is cached here; the category interactor is built fresh whenever a new
     * presenter is created.
     */
    private final class ProductListComponentImpl implements ProductListComponent {
      private Provider<CategoryInteractor> categoryInteractorProvider;

      private Provider<CategoryPresenter> categoryPresenterProvider;

      private Provider<IProductListFragmentContract.Presenter>
          provideProductListPresenterProvider;

      private ProductListComponentImpl() {

        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Uncached: every CategoryPresenter construction asks this factory for a new
        // CategoryInteractor backed by the shared ApiManager.
        this.categoryInteractorProvider =
            CategoryInteractor_Factory.create(provideApiManager$app_prodReleaseProvider);
        this.categoryPresenterProvider =
            CategoryPresenter_Factory.create(categoryInteractorProvider);
        this.provideProductListPresenterProvider =
            DoubleCheck.provider((Provider) categoryPresenterProvider);
      }

      @Override
      public void inject(CategoryFragment categoryFragment) {
        injectCategoryFragment(categoryFragment);
      }

      private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
        CategoryFragment_MembersInjector.injectPresenter(
            instance, provideProductListPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Builds the checkout presenter from the parent's cached cart and market interactors and the
     * app-wide PrefsManager.
     */
    private final class SuccessCheckoutComponentImpl implements SuccessCheckoutComponent {
      private Provider<SuccessCheckoutPresenter> successCheckoutPresenterProvider;

      private Provider<ISuccessCheckoutContract.Presenter>
          provideSuccessCheckoutPresenterProvider;

      private SuccessCheckoutComponentImpl() {

        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // As with CartInteractor, the user interactor here is the unwrapped provider, so the
        // presenter gets its own UserInteractor rather than the parent's cached one.
        this.successCheckoutPresenterProvider =
            SuccessCheckoutPresenter_Factory.create(
                providePrefsManager$app_prodReleaseProvider,
                userInteractorProvider,
                provideCartInteractorProvider,
                provideMarketInteractorProvider);
        this.provideSuccessCheckoutPresenterProvider =
            DoubleCheck.provider((Provider) successCheckoutPresenterProvider);
      }

      @Override
      public void inject(SuccessCheckoutFragment successCheckoutFragment) {
        injectSuccessCheckoutFragment(successCheckoutFragment);
      }

      private SuccessCheckoutFragment injectSuccessCheckoutFragment(
          SuccessCheckoutFragment instance) {
        SuccessCheckoutFragment_MembersInjector.injectPresenter(
            instance, provideSuccessCheckoutPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Cart screen component; a new instance per cartComponent() call, each caching its own
     * presenter.
     */
    private final class CartComponentImpl implements CartComponent {
      private Provider<CartPresenter> cartPresenterProvider;

      private Provider<ICartContract.Presenter> provideCartPresenterProvider;

      private CartComponentImpl() {

        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // All three interactors come from the parent's cached interface providers, so the cart
        // presenter shares them with the main activity's presenter.
        this.cartPresenterProvider =
            CartPresenter_Factory.create(
                provideCartInteractorProvider,
                provideLogoutInteractorProvider,
                provideUserInteractorProvider);
        this.provideCartPresenterProvider = DoubleCheck.provider((Provider) cartPresenterProvider);
      }

      @Override
      public void inject(CartFragment cartFragment) {
        injectCartFragment(cartFragment);
      }

      /**
       * Injects only the presenter; repeated injections from the same CartComponentImpl receive
       * the same cached presenter.
       */
      private CartFragment injectCartFragment(CartFragment instance) {
        CartFragment_MembersInjector.injectPresenter(instance, provideCartPresenterProvider.get());
        return instance;
      }
    }
  }
}
