/*
 * Builds a MyReviewsActivityPresenter for Dagger by drawing a view, a PrefsManager, an ApiManager
 * and a RealmManager from four providers and passing them to the module's provider method. The
 * constructor, or the static create that wraps it, stores the module and the providers once. Every
 * later get() reads all four providers again and calls the module, and nothing is cached in
 * between. The static helper makes the same module call with objects the caller already has, and
 * both paths turn a null result into a NullPointerException with the fixed message.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.MyReviewsActivityPresenter;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.di.view.MyReviewsActivityView;
import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyReviewsActivityModule_ProvideMyReviewsActivityPresenter$app_prodReleaseFactory implements Factory<MyReviewsActivityPresenter> {
  private final MyReviewsActivityModule module;

  private final Provider<MyReviewsActivityView> viewProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<RealmManager> realmManagerProvider;

  /**
   * Nothing here checks for null, so a null module or provider only fails, with a
   * NullPointerException, on the first get().
   */
  public MyReviewsActivityModule_ProvideMyReviewsActivityPresenter$app_prodReleaseFactory(
      MyReviewsActivityModule module, 
      Provider<MyReviewsActivityView> viewProvider, 
      Provider<PrefsManager> prefsManagerProvider, 
      Provider<ApiManager> apiManagerProvider, 
      Provider<RealmManager> realmManagerProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.realmManagerProvider = realmManagerProvider;
  }

  @Override
  public MyReviewsActivityPresenter get() {  
    // Java evaluates the arguments left to right, so the providers are read in the order view,
    // prefs, API, Realm. If one of them throws, the later providers and the module method are
    // never reached.
    return Preconditions.checkNotNull(
        module.provideMyReviewsActivityPresenter$app_prodRelease(
            viewProvider.get(), 
            prefsManagerProvider.get(), 
            apiManagerProvider.get(), 
            realmManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyReviewsActivityModule_ProvideMyReviewsActivityPresenter$app_prodReleaseFactory create(
      MyReviewsActivityModule module, 
      Provider<MyReviewsActivityView> viewProvider, 
      Provider<PrefsManager> prefsManagerProvider, 
      Provider<ApiManager> apiManagerProvider, 
      Provider<RealmManager> realmManagerProvider) {  
    return new MyReviewsActivityModule_ProvideMyReviewsActivityPresenter$app_prodReleaseFactory(module, viewProvider, prefsManagerProvider, apiManagerProvider, realmManagerProvider);
  }

  /**
   * Lets callers that already hold all four objects skip the providers while keeping the same null
   * check.
   */
  public static MyReviewsActivityPresenter provideMyReviewsActivityPresenter$app_prodRelease(
      MyReviewsActivityModule instance, 
      MyReviewsActivityView view, 
      PrefsManager prefsManager, 
      ApiManager apiManager, 
      RealmManager realmManager) {
    return Preconditions.checkNotNull(
        instance.provideMyReviewsActivityPresenter$app_prodRelease(view, prefsManager, apiManager, realmManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
