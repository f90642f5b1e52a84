/*
 * Dagger module for the authentication screens: it puts its constructor-supplied AuthActivityView
 * into the graph and builds three presenters (sign-in, password recovery, password change) that
 * all receive that same view. Presenters are bound by their concrete classes, and none is scoped,
 * so each injection gets a new one.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.AuthFragmentPresenter
import com.lorvovo.jh.di.presenter.ChangePassFragmentPresenter
import com.lorvovo.jh.di.presenter.FBManager
import com.lorvovo.jh.di.presenter.PassRecoveryFragmentPresenter
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.di.view.AuthActivityView
import com.lorvovo.jh.realm.RealmManager
import com.basgeekball.awesomevalidation.AwesomeValidation

import dagger.Module
import dagger.Provides

@Module
class AuthActivityModule(private val view: AuthActivityView) {

    /**
     * Every presenter method below takes AuthActivityView as a parameter, and Dagger resolves it
     * through this method, so they all share the view passed to the module.
     */
    @Provides
    internal fun provideView(): AuthActivityView {
        return view
    }

    /**
     * The sign-in presenter needs the most collaborators; FBManager, PrefsManager and RealmManager
     * come from outside this module.
     */
    @Provides
    internal fun provideAuthFragmentPresenter(view: AuthActivityView, prefsManager: PrefsManager, apiManager: ApiManager,
                                              fbManager: FBManager, realmManager: RealmManager, awesomeValidation: AwesomeValidation): AuthFragmentPresenter {
        return AuthFragmentPresenter(view, prefsManager, apiManager, fbManager, realmManager, awesomeValidation)
    }

    /**
     * Needs only the view, ApiManager and validation, not the stored-data managers.
     */
    @Provides
    internal fun providePassRecoveryFragmentPresenter(view: AuthActivityView, apiManager: ApiManager,
                                          awesomeValidation: AwesomeValidation): PassRecoveryFragmentPresenter {
        return PassRecoveryFragmentPresenter(view, apiManager, awesomeValidation)
    }

    /**
     * Dagger keys bindings by return type, not method name, so this binds
     * ChangePassFragmentPresenter.
     */
    @Provides
    internal fun provideActivateNewPassFragmentPresenter(view: AuthActivityView, apiManager: ApiManager,
                                                         awesomeValidation: AwesomeValidation
    ): ChangePassFragmentPresenter {
        return ChangePassFragmentPresenter(view, apiManager, awesomeValidation)
    }
}
