/*
 * Holds the app-wide dependency graph and analytics handles. onCreate builds the root
 * AppComponent. The companion then lazily derives one MainComponent from it, and on demand the
 * feature subcomponents from that MainComponent. These live in static companion fields, so all
 * screens share the same instances until a setter replaces them.
 */
package com.lorvovo.jh

import android.app.Application
import android.content.Context
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.CartComponent
import com.lorvovo.jh.di.component.DaggerAppComponent
import com.lorvovo.jh.di.component.MainComponent
import com.lorvovo.jh.di.component.NavHomeComponent
import com.lorvovo.jh.di.component.ProductListComponent
import com.lorvovo.jh.di.component.SuccessCheckoutComponent
import com.google.firebase.analytics.FirebaseAnalytics

class App : Application() {
    /**
     * Null until onCreate runs, so reading trustDefenderSessionId earlier yields null.
     */
    private var riskHelper: TrustDefenderManager? = null
    val firebaseAnalytics
        get() = mFirebaseAnalytics
    val trustDefenderSessionId
        get() = riskHelper?.getSessionId()

    override fun onCreate() {
        super.onCreate()
        // Runs first so the lateinit appComponent is set before any companion getter dereferences
        // it.
        initComponent()
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        riskHelper = TrustDefenderManager(this)
    }

    private fun initComponent() {
        appComponent = DaggerAppComponent.builder()
            .app(this)
            .build()
        appComponent.inject(this)
    }

    companion object {
        const val ANALYTICS_EVENT_COMPARE_SIMILAR = "compare_similar_items_click"

        lateinit var appComponent: AppComponent
        var mFirebaseAnalytics: FirebaseAnalytics? = null

        // Subcomponents are created lazily from the main component on first access.
        var navHomeComponent: NavHomeComponent? = null
            get() {
                if (field == null) {
                    field = mainComponent?.navHomeComponent()
                }
                return field
            }
        var productListComponent: ProductListComponent? = null
            get() {
                if (field == null) {
                    field = mainComponent?.productListComponent()
                }
                return field
            }

        var successCheckoutComponent: SuccessCheckoutComponent? = null
            get() {
                if (field == null) {
                    field = mainComponent?.successCheckoutComponent()
                }
                return field
            }
        /**
         * Unlike the other subcomponents it has an explicit setter, so callers can drop it with
         * null and the next getCartComponent call rebuilds it from mainComponent.
         */
        private var cartComponent: CartComponent? = null

        fun getCartComponent(): CartComponent? {
            if (cartComponent == null) {
                cartComponent = mainComponent?.cartComponent()
            }
            return cartComponent
        }

        fun setCartComponent(component: CartComponent?) {
            cartComponent = component
        }

        var mainComponent: MainComponent? = null
            get() {
                if (field == null) {
                    // Throws if appComponent is still unassigned, because it is lateinit; every
                    // subcomponent getter reaches this path through mainComponent.
                    field = appComponent.provideMainComponent()
                }
                return field
            }

        fun getApp(context: Context): App {
            // Throws ClassCastException if the manifest's application class is not App.
            return context.applicationContext as App
        }
    }
}
