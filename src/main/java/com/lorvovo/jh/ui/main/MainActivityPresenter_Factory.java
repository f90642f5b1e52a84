/*
 * Creates MainActivityPresenter instances for Dagger. The constructor stores one Provider per
 * presenter dependency. get() pulls a value from each Provider and passes them to newInstance,
 * which calls the presenter constructor directly. create() is a static way to build the factory,
 * and newInstance can be called on its own when the seven dependencies are already at hand.
 */
package com.lorvovo.jh.ui.main;

import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.ui.domain.ICartInteractor;
import com.lorvovo.jh.ui.domain.ICommentsInteractor;
import com.lorvovo.jh.ui.domain.ILocationInteractor;
import com.lorvovo.jh.ui.domain.ILogoutInteractor;
import com.lorvovo.jh.ui.domain.IPhotoInteractor;
import com.lorvovo.jh.ui.domain.IUserInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds MainActivityPresenter from PrefsManager and the six interactors, all taken by their
 * interfaces.
 */
public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  /**
   * One Provider per presenter constructor argument, held for the factory's lifetime and never
   * replaced.
   */
  private final Provider<PrefsManager> prefsProvider;

  private final Provider<ILocationInteractor> locationInteractorProvider;

  private final Provider<ILogoutInteractor> logoutInteractorProvider;

  private final Provider<IUserInteractor> userInteractorProvider;

  private final Provider<IPhotoInteractor> photoInteractorProvider;

  private final Provider<ICommentsInteractor> commentsInteractorProvider;

  private final Provider<ICartInteractor> cartInteractorProvider;

  /**
   * The argument order matches newInstance and the presenter constructor. The providers are stored
   * exactly as given.
   */
  public MainActivityPresenter_Factory(
      Provider<PrefsManager> prefsProvider,
      Provider<ILocationInteractor> locationInteractorProvider,
      Provider<ILogoutInteractor> logoutInteractorProvider,
      Provider<IUserInteractor> userInteractorProvider,
      Provider<IPhotoInteractor> photoInteractorProvider,
      Provider<ICommentsInteractor> commentsInteractorProvider,
      Provider<ICartInteractor> cartInteractorProvider) {
    this.prefsProvider = prefsProvider;
    this.locationInteractorProvider = locationInteractorProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.photoInteractorProvider = photoInteractorProvider;
    this.commentsInteractorProvider = commentsInteractorProvider;
    this.cartInteractorProvider = cartInteractorProvider;
  }

  /**
   * Every call ends in newInstance, which always constructs a fresh presenter from the values the
   * providers return at that moment.
   */
  @Override
  public MainActivityPresenter get() {
    // Providers are read in constructor order on every call; sharing depends only on their scoping.
    return newInstance(prefsProvider.get(), locationInteractorProvider.get(), logoutInteractorProvider.get(), userInteractorProvider.get(), photoInteractorProvider.get(), commentsInteractorProvider.get(), cartInteractorProvider.get());
  }

  /**
   * Static entry point, the same as calling the constructor with these seven providers.
   */
  public static MainActivityPresenter_Factory create(
      Provider<PrefsManager> prefsProvider,
      Provider<ILocationInteractor> locationInteractorProvider,
      Provider<ILogoutInteractor> logoutInteractorProvider,
      Provider<IUserInteractor> userInteractorProvider,
      Provider<IPhotoInteractor> photoInteractorProvider,
      Provider<ICommentsInteractor> commentsInteractorProvider,
      Provider<ICartInteractor> cartInteractorProvider) {
    return new MainActivityPresenter_Factory(prefsProvider, locationInteractorProvider, logoutInteractorProvider, userInteractorProvider, photoInteractorProvider, commentsInteractorProvider, cartInteractorProvider);
  }

  /**
   * The arguments are positional: they go to the presenter constructor in the same order as the
   * provider fields, so the two orders must stay in step.
   */
  public static MainActivityPresenter newInstance(PrefsManager prefs, ILocationInteractor locationInteractor, ILogoutInteractor logoutInteractor, IUserInteractor userInteractor, IPhotoInteractor photoInteractor, ICommentsInteractor commentsInteractor, ICartInteractor cartInteractor) {
    return new MainActivityPresenter(prefs, locationInteractor, logoutInteractor, userInteractor, photoInteractor, commentsInteractor, cartInteractor);
  }
}
