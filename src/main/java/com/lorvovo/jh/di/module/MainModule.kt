/*
 * Maps each domain interface, and the main screen's presenter contract, to its implementation
 * using @Binds, so Dagger builds the concrete classes itself and no method bodies are needed here.
 * Each implementation must be injectable itself for these bindings to compile. All nine bindings
 * carry @ActivityScope, so the component that installs this module must be annotated with that
 * scope. Within one component instance, each interface resolves to a single shared object.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.ui.domain.CartInteractor
import com.lorvovo.jh.ui.domain.CategoryInteractor
import com.lorvovo.jh.ui.domain.CommentsInteractor
import com.lorvovo.jh.ui.domain.ICartInteractor
import com.lorvovo.jh.ui.domain.ICategoryInteractor
import com.lorvovo.jh.ui.domain.ICommentsInteractor
import com.lorvovo.jh.ui.domain.ILocationInteractor
import com.lorvovo.jh.ui.domain.ILogoutInteractor
import com.lorvovo.jh.ui.domain.IMarketInteractor
import com.lorvovo.jh.ui.domain.IPhotoInteractor
import com.lorvovo.jh.ui.domain.IUserInteractor
import com.lorvovo.jh.ui.domain.LocationInteractor
import com.lorvovo.jh.ui.domain.LogoutInteractor
import com.lorvovo.jh.ui.domain.MarketInteractor
import com.lorvovo.jh.ui.domain.PhotoInteractor
import com.lorvovo.jh.ui.domain.UserInteractor
import com.lorvovo.jh.ui.main.IMainActivityContract
import com.lorvovo.jh.ui.main.MainActivityPresenter

import dagger.Binds
import dagger.Module

@Module
abstract class  MainModule {

    @Binds
    @ActivityScope
    abstract fun provideLogoutInteractor(logoutInteractor: LogoutInteractor): ILogoutInteractor

    @Binds
    @ActivityScope
    abstract fun provideLocationInteractor(locationInteractor: LocationInteractor): ILocationInteractor

    @Binds
    @ActivityScope
    abstract fun provideCommentsInteractor(commentsInteractor: CommentsInteractor): ICommentsInteractor

    @Binds
    @ActivityScope
    abstract fun provideCategoryInteractor(categoryInteractor: CategoryInteractor): ICategoryInteractor

    @Binds
    @ActivityScope
    abstract fun provideMarketInteractor(marketInteractor: MarketInteractor): IMarketInteractor

    @Binds
    @ActivityScope
    abstract fun providePhotoInteractor(photoInteractor: PhotoInteractor): IPhotoInteractor

    @Binds
    @ActivityScope
    abstract fun provideCartInteractor(cartInteractor: CartInteractor): ICartInteractor

    @Binds
    @ActivityScope
    abstract fun provideUserInteractor(userInteractor: UserInteractor): IUserInteractor

    /**
     * The presenter binding is scoped like the interactors, so the presenter and any interactors
     * it injects live as long as the same activity component instance.
     */
    @Binds
    @ActivityScope
    abstract fun provideMainActivityPresenter(mainActivityPresenter: MainActivityPresenter): IMainActivityContract.Presenter
}
