/*
 * Root Dagger graph: its seven modules supply app-wide objects, and Singleton bindings last as
 * long as this one component. The Application bound through the builder is available to every
 * module.
 */
package com.lorvovo.jh.di.component

import android.app.Application
import com.lorvovo.jh.App
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.module.ApiModule
import com.lorvovo.jh.di.module.AppModule
import com.lorvovo.jh.di.module.LocationModule
import com.lorvovo.jh.di.module.PrefsModule
import com.lorvovo.jh.di.module.RealmModule
import com.lorvovo.jh.di.module.SocialModule
import com.lorvovo.jh.di.module.ValidationManager
import com.lorvovo.jh.di.presenter.FBManager
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.dialog.GooglePayDialog
import com.lorvovo.jh.firebase.PushNotificationService
import com.lorvovo.jh.location.LocationService
import com.lorvovo.jh.realm.RealmManager
import com.basgeekball.awesomevalidation.AwesomeValidation

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

/**
 * Root graph, built once in App. The activity components take it as a dependency and see only
 * what its provision methods expose.
 */
@Singleton
@Component(
    modules = arrayOf(
        AppModule::class,
        PrefsModule::class,
        ApiModule::class,
        RealmModule::class,
        SocialModule::class,
        ValidationManager::class,
        LocationModule::class)
)
interface AppComponent {

    fun inject(app: App)
    fun inject(googlePayDialog: GooglePayDialog)
    fun inject(pushNotificationService: PushNotificationService)

    /**
     * These provision methods are the whole surface a dependent component sees; a binding left off
     * this list cannot be injected into any activity component.
     */
    fun prefsManager(): PrefsManager
    fun apiManager(): ApiManager
    fun fbManager(): FBManager
    fun realmManager(): RealmManager
    fun validationManager(): AwesomeValidation
    fun locationService(): LocationService

    /**
     * A new main-screen subcomponent on each call.
     */
    fun provideMainComponent(): MainComponent

    /**
     * build() requires app() to have been called, since the Application is bound only through it.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun app(application: Application): Builder

        fun build(): AppComponent
    }
}
