/*
 * Wires the checkout fragments. Three presenters made by a CheckoutActivityModule, together with
 * apiManager, prefsManager, realmManager and validationManager read from a parent AppComponent,
 * are handed to fragments through their MembersInjectors. builder() returns a Builder that needs
 * both the module and the parent before build() succeeds. Each public inject overload forwards to
 * a private helper. The delivery, payment and review fragments get a fresh presenter per call. The
 * shipping, codes, billing and payment-list fragments get managers directly.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.CheckoutActivity;
import com.lorvovo.jh.di.module.CheckoutActivityModule;
import com.lorvovo.jh.di.module.CheckoutActivityModule_ProvideDeliveryAddressFragmentPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.CheckoutActivityModule_ProvideProfileFragmentPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.CheckoutActivityModule_ProvideReviewAndConfirmFragmentPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.CheckoutActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.IDeliveryAddressFragmentPresenter;
import com.lorvovo.jh.di.presenter.IPaymentFragmentPresenter;
import com.lorvovo.jh.di.presenter.IReviewAndConfirmFragmentPresenter;
import com.lorvovo.jh.fragment.BillingAddressFragment;
import com.lorvovo.jh.fragment.BillingAddressFragment_MembersInjector;
import com.lorvovo.jh.fragment.CodesFragment;
import com.lorvovo.jh.fragment.CodesFragment_MembersInjector;
import com.lorvovo.jh.fragment.DeliveryAddressFragment;
import com.lorvovo.jh.fragment.DeliveryAddressFragment_MembersInjector;
import com.lorvovo.jh.fragment.PaymentFragment;
import com.lorvovo.jh.fragment.PaymentFragment_MembersInjector;
import com.lorvovo.jh.fragment.PaymentListFragment;
import com.lorvovo.jh.fragment.PaymentListFragment_MembersInjector;
import com.lorvovo.jh.fragment.ReviewAndConfirmFragment;
import com.lorvovo.jh.fragment.ReviewAndConfirmFragment_MembersInjector;
import com.lorvovo.jh.fragment.ShippingAddressFragment;
import com.lorvovo.jh.fragment.ShippingAddressFragment_MembersInjector;
import com.lorvovo.jh.fragment.ShippingOptionsFragment;
import com.lorvovo.jh.fragment.ShippingOptionsFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerCheckoutActivityComponent implements CheckoutActivityComponent {

    /**
     * Passed to every provide call so it creates the view and each presenter.
     */
    private final CheckoutActivityModule checkoutActivityModule;
    /**
     * Read again on every injection for each manager it supplies.
     */
    private final AppComponent appComponent;

    /**
     * Private so the only way in is Builder.build(), which rejects unset inputs.
     */
    private DaggerCheckoutActivityComponent(
            CheckoutActivityModule checkoutActivityModuleParam, AppComponent appComponentParam) {
        this.checkoutActivityModule = checkoutActivityModuleParam;
        this.appComponent = appComponentParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(CheckoutActivity checkoutActivity) {
    }

    @Override
    public void inject(DeliveryAddressFragment deliveryAddressFragment) {
        injectDeliveryAddressFragment(deliveryAddressFragment);
    }

    @Override
    public void inject(PaymentFragment paymentFragment) {
        injectPaymentFragment(paymentFragment);
    }

    @Override
    public void inject(ReviewAndConfirmFragment reviewAndConfirmFragment) {
        injectReviewAndConfirmFragment(reviewAndConfirmFragment);
    }

    @Override
    public void inject(ShippingOptionsFragment shippingOptionsFragment) {
        injectShippingOptionsFragment(shippingOptionsFragment);
    }

    @Override
    public void inject(CodesFragment codesFragment) {
        injectCodesFragment(codesFragment);
    }

    @Override
    public void inject(ShippingAddressFragment shippingAddressFragment) {
        injectShippingAddressFragment(shippingAddressFragment);
    }

    @Override
    public void inject(BillingAddressFragment billingAddressFragment) {
        injectBillingAddressFragment(billingAddressFragment);
    }

    @Override
    public void inject(PaymentListFragment paymentListFragment) {
        injectPaymentListFragment(paymentListFragment);
    }

    /**
     * The module's view is obtained first, then prefs, API, realm and validation managers are read
     * and null-checked left to right. A null at any step throws a NullPointerException with the
     * fixed message before the presenter is built.
     */
    private IDeliveryAddressFragmentPresenter getIDeliveryAddressFragmentPresenter() {
        return CheckoutActivityModule_ProvideDeliveryAddressFragmentPresenter$app_prodReleaseFactory
                .provideDeliveryAddressFragmentPresenter$app_prodRelease(checkoutActivityModule,
                        CheckoutActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(checkoutActivityModule),
                        Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.realmManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.validationManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Goes through the module's profile-fragment provider but returns IPaymentFragmentPresenter.
     * Its inputs match the delivery-address presenter: view, prefs, API, realm and validation
     * managers.
     */
    private IPaymentFragmentPresenter getIPaymentFragmentPresenter() {
        return CheckoutActivityModule_ProvideProfileFragmentPresenter$app_prodReleaseFactory
                .provideProfileFragmentPresenter$app_prodRelease(checkoutActivityModule,
                        CheckoutActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(checkoutActivityModule),
                        Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.realmManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.validationManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Unlike the other two presenters, this one takes no validationManager, only the view plus
     * prefs, API and realm managers.
     */
    private IReviewAndConfirmFragmentPresenter getIReviewAndConfirmFragmentPresenter() {
        return CheckoutActivityModule_ProvideReviewAndConfirmFragmentPresenter$app_prodReleaseFactory
                .provideReviewAndConfirmFragmentPresenter$app_prodRelease(checkoutActivityModule, CheckoutActivityModule_ProvideView$app_prodReleaseFactory
                                .provideView$app_prodRelease(checkoutActivityModule),
                        Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.realmManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Every call builds and sets a new presenter, so re-injecting a fragment replaces its earlier
     * presenter.
     */
    private DeliveryAddressFragment injectDeliveryAddressFragment(DeliveryAddressFragment instance) {
        DeliveryAddressFragment_MembersInjector
                .injectSetPresenter(instance, getIDeliveryAddressFragmentPresenter());
        return instance;
    }

    private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
        PaymentFragment_MembersInjector.injectSetPresenter(instance, getIPaymentFragmentPresenter());
        return instance;
    }

    /**
     * The presenter is built and set before apiManager is read for the second setter. So
     * apiManager() is called twice per injection, once inside the presenter build and once here,
     * and a null on the second read leaves the presenter already set.
     */
    private ReviewAndConfirmFragment injectReviewAndConfirmFragment(ReviewAndConfirmFragment instance) {
        ReviewAndConfirmFragment_MembersInjector.injectPresenter(instance, getIReviewAndConfirmFragmentPresenter());
        ReviewAndConfirmFragment_MembersInjector.injectApiManager(instance, Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * This fragment and CodesFragment receive only apiManager and no presenter.
     */
    private ShippingOptionsFragment injectShippingOptionsFragment(ShippingOptionsFragment instance) {
        ShippingOptionsFragment_MembersInjector
                .injectSetApiManager(instance, Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private CodesFragment injectCodesFragment(CodesFragment instance) {
        CodesFragment_MembersInjector
                .injectSetApiManager(instance, Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Runs API, prefs, realm in that order, each fetched and checked just before its setter. A
     * null partway through throws with the earlier fields already set.
     */
    private ShippingAddressFragment injectShippingAddressFragment(ShippingAddressFragment instance) {
        ShippingAddressFragment_MembersInjector
                .injectSetApiManager(instance, Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        ShippingAddressFragment_MembersInjector
                .injectSetPrefsManager(instance, Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"));
        ShippingAddressFragment_MembersInjector
                .injectSetRealmManager(instance, Preconditions.checkNotNull(appComponent.realmManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same three managers in the same order as the shipping-address fragment, with the same
     * partial-set behavior on a null.
     */
    private BillingAddressFragment injectBillingAddressFragment(BillingAddressFragment instance) {
        BillingAddressFragment_MembersInjector
                .injectSetApiManager(instance, Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        BillingAddressFragment_MembersInjector
                .injectSetPrefsManager(instance, Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"));
        BillingAddressFragment_MembersInjector
                .injectSetRealmManager(instance, Preconditions.checkNotNull(appComponent.realmManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Again API, prefs, realm; no presenter is involved.
     */
    private PaymentListFragment injectPaymentListFragment(PaymentListFragment instance) {
        PaymentListFragment_MembersInjector
                .injectSetApiManager(instance, Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
        PaymentListFragment_MembersInjector
                .injectSetPrefsManager(instance, Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"));
        PaymentListFragment_MembersInjector
                .injectSetRealmManager(instance, Preconditions.checkNotNull(appComponent.realmManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Collects the module and the parent; each setter throws a NullPointerException on null and
     * returns this.
     */
    public final static class Builder {

        private CheckoutActivityModule checkoutActivityModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder checkoutActivityModule(CheckoutActivityModule checkoutActivityModule) {
            this.checkoutActivityModule = Preconditions.checkNotNull(checkoutActivityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Checks the inputs by hand, module first. A missing one throws an IllegalStateException
         * whose message is the type's canonical name followed by " must be set".
         */
        public CheckoutActivityComponent build() {
            if (checkoutActivityModule == null) {
                throw new IllegalStateException(CheckoutActivityModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCheckoutActivityComponent(checkoutActivityModule, appComponent);
        }
    }
}
