/*
 * Wires the photos screen: the Builder takes a PhotosActivityModule and an AppComponent, build()
 * insists on both, and injecting PhotosActivity sets a presenter that the module builds from its
 * own view. Only the module is kept as component state; the presenter needs nothing from the
 * AppComponent.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.PhotosActivity;
import com.lorvovo.jh.activity.PhotosActivity_MembersInjector;
import com.lorvovo.jh.di.module.PhotosActivityModule;
import com.lorvovo.jh.di.module.PhotosActivityModule_ProvidePhotosActivityPresenterFactory;
import com.lorvovo.jh.di.module.PhotosActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.IPhotosActivityPresenter;

import dagger.internal.Preconditions;

public final class DaggerPhotosActivityComponent implements PhotosActivityComponent {
  private final PhotosActivityModule photosActivityModule;

  private DaggerPhotosActivityComponent(PhotosActivityModule photosActivityModuleParam,
      AppComponent appComponentParam) {
    this.photosActivityModule = photosActivityModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The module is passed twice, once as the provider's owner and once to produce the view
   * argument, so both come from the same module instance.
   */
  private IPhotosActivityPresenter getIPhotosActivityPresenter() {
    return PhotosActivityModule_ProvidePhotosActivityPresenterFactory.providePhotosActivityPresenter(photosActivityModule, PhotosActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(photosActivityModule));
  }

  @Override
  public void inject(PhotosActivity activity) {
    injectPhotosActivity(activity);
  }

  /**
   * Returns the instance it was given after setting the presenter; each call asks the module for
   * the presenter anew.
   */
  private PhotosActivity injectPhotosActivity(PhotosActivity instance) {
    PhotosActivity_MembersInjector.injectPresenter(instance, getIPhotosActivityPresenter());
    return instance;
  }

  public static final class Builder {
    private PhotosActivityModule photosActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder photosActivityModule(PhotosActivityModule photosActivityModuleParam) {
      this.photosActivityModule = Preconditions.checkNotNull(photosActivityModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * Throws IllegalStateException for whichever of the module or the AppComponent is missing,
     * checking the module first.
     */
    public PhotosActivityComponent build() {
      Preconditions.checkBuilderRequirement(photosActivityModule, PhotosActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPhotosActivityComponent(photosActivityModule, appComponent);
    }
  }
}
