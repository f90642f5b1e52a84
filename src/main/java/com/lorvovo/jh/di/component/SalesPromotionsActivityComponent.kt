/*
 * Dagger component that injects SalesPromoActivity from SalesPromotionsModule, drawing app-wide
 * objects only from AppComponent's exposed provision methods.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.SalesPromoActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.SalesPromotionsModule

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(
        AppComponent::class
),
        modules = arrayOf(
                SalesPromotionsModule::class)
)
interface SalesPromotionsActivityComponent {
    fun inject(activity: SalesPromoActivity)
}
