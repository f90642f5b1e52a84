/*
 * Fills the members of the auth activity and three password-related fragments, taking the view and
 * presenters from an AuthActivityModule and the shared managers from a parent AppComponent.
 * Callers get a Builder from builder(), set both inputs and call build(). Each public inject
 * overload then hands its target to a private helper that calls the matching MembersInjector
 * setters. Every manager read from the AppComponent is null-checked first, so a null throws a
 * NullPointerException with a fixed message instead of reaching a presenter. Nothing is cached:
 * each injection asks the module for a fresh view and presenter.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.AuthActivity;
import com.lorvovo.jh.activity.AuthActivity_MembersInjector;
import com.lorvovo.jh.di.module.AuthActivityModule;
import com.lorvovo.jh.di.module.AuthActivityModule_ProvideActivateNewPassFragmentPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.AuthActivityModule_ProvideAuthFragmentPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.AuthActivityModule_ProvidePassRecoveryFragmentPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.AuthActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.AuthFragmentPresenter;
import com.lorvovo.jh.di.presenter.ChangePassFragmentPresenter;
import com.lorvovo.jh.di.presenter.PassRecoveryFragmentPresenter;
import com.lorvovo.jh.fragment.AuthFragment;
import com.lorvovo.jh.fragment.AuthFragment_MembersInjector;
import com.lorvovo.jh.fragment.ChangePassFragment;
import com.lorvovo.jh.fragment.ChangePassFragment_MembersInjector;
import com.lorvovo.jh.fragment.RecoverPassFragment;
import com.lorvovo.jh.fragment.RecoverPassFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerAuthActivityComponent implements AuthActivityComponent {
    /**
     * Passed as the first argument to every provide call, so the module's own methods build the
     * view and each presenter.
     */
    private final AuthActivityModule authActivityModule;

    /**
     * Source of prefsManager, apiManager, fbManager, realmManager and validationManager; they are
     * read again on every injection, not stored here.
     */
    private final AppComponent appComponent;

    /**
     * Private so instances come only from Builder.build(), which has already rejected a missing
     * module or parent.
     */
    private DaggerAuthActivityComponent(AuthActivityModule authActivityModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        this.authActivityModule = authActivityModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Overloads are chosen by the static type of the argument; each one only forwards to its
     * private helper and drops the returned instance.
     */
    @Override
    public void inject(AuthActivity authActivity) {
        injectAuthActivity(authActivity);
    }

    @Override
    public void inject(AuthFragment authFragment) {
        injectAuthFragment(authFragment);
    }

    @Override
    public void inject(RecoverPassFragment recoverPassFragment) {
        injectRecoverPassFragment(recoverPassFragment);
    }

    @Override
    public void inject(ChangePassFragment changePassFragment) {
        injectChangePassFragment(changePassFragment);
    }

    /**
     * The view is fetched from the module before any manager, then the five managers are read and
     * checked in argument order. Java evaluates arguments left to right, so a null apiManager
     * throws only after the view and prefsManager were obtained. Each call builds a new presenter,
     * so two AuthFragment injections get two separate presenters.
     */
    private AuthFragmentPresenter getAuthFragmentPresenter() {
        return AuthActivityModule_ProvideAuthFragmentPresenter$app_prodReleaseFactory
                .provideAuthFragmentPresenter$app_prodRelease(authActivityModule,
                        AuthActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(authActivityModule),
                        Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.fbManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.realmManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.validationManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Needs only the view, apiManager and validationManager.
     */
    private PassRecoveryFragmentPresenter getPassRecoveryFragmentPresenter() {
        return AuthActivityModule_ProvidePassRecoveryFragmentPresenter$app_prodReleaseFactory
                .providePassRecoveryFragmentPresenter$app_prodRelease(authActivityModule, AuthActivityModule_ProvideView$app_prodReleaseFactory
                        .provideView$app_prodRelease(authActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.validationManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Takes the same inputs as the recovery presenter, but through the module's activate-new-pass
     * provider.
     */
    private ChangePassFragmentPresenter getChangePassFragmentPresenter() {
        return AuthActivityModule_ProvideActivateNewPassFragmentPresenter$app_prodReleaseFactory
                .provideActivateNewPassFragmentPresenter$app_prodRelease(authActivityModule,
                        AuthActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(authActivityModule),
                        Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.validationManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Sets prefs, realm and API in that order. Each manager is fetched and checked just before its
     * setter, so a null realmManager throws with prefs already set. The activity gets no
     * presenter.
     */
    private AuthActivity injectAuthActivity(AuthActivity instance) {
        AuthActivity_MembersInjector.injectPrefs(instance, Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"));
        AuthActivity_MembersInjector.injectRealm(instance, Preconditions.checkNotNull(appComponent.realmManager(), "Cannot return null from a non-@Nullable component method"));
        AuthActivity_MembersInjector.injectApiManager(instance, Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The fragment receives a fresh presenter through its set-presenter injector.
     */
    private AuthFragment injectAuthFragment(AuthFragment instance) {
        AuthFragment_MembersInjector.injectSetPresenter(instance, getAuthFragmentPresenter());
        return instance;
    }

    private RecoverPassFragment injectRecoverPassFragment(RecoverPassFragment instance) {
        RecoverPassFragment_MembersInjector.injectSetPresenter(instance, getPassRecoveryFragmentPresenter());
        return instance;
    }

    private ChangePassFragment injectChangePassFragment(ChangePassFragment instance) {
        ChangePassFragment_MembersInjector.injectSetPresenter(instance, getChangePassFragmentPresenter());
        return instance;
    }

    /**
     * Collects both required inputs; each setter returns this so calls chain.
     */
    public static final class Builder {
        private AuthActivityModule authActivityModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A null argument throws a NullPointerException at once, so the field stays null only if
         * this setter is never called.
         */
        public Builder authActivityModule(AuthActivityModule authActivityModule) {
            this.authActivityModule = Preconditions.checkNotNull(authActivityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module is checked before the parent, so if both are unset the exception names
         * AuthActivityModule.
         */
        public AuthActivityComponent build() {
            Preconditions.checkBuilderRequirement(authActivityModule, AuthActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerAuthActivityComponent(authActivityModule, appComponent);
        }
    }
}
