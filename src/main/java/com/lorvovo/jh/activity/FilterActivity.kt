/*
 * Filter screen: setupComponent builds and keeps the Dagger component, then injects the presenter.
 * onCreate sets the layout before presenter.bind, so the views exist when the presenter binds
 * them. The two click handlers take a View, the shape an android:onClick attribute needs, and pass
 * straight to the presenter.
 */
package com.lorvovo.jh.activity

import android.os.Bundle
import android.view.View
import com.lorvovo.jh.R
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerFilterActivityComponent
import com.lorvovo.jh.di.component.FilterActivityComponent
import com.lorvovo.jh.di.module.FilterActivityModule
import com.lorvovo.jh.di.presenter.FilterActivityPresenter
import com.lorvovo.jh.di.view.FilterActivityView
import javax.inject.Inject

/**
 * Catalog filter: price range and manufacturers. Reset and apply hand the filter back to the
 * catalog through the presenter.
 */
class FilterActivity : BaseActivity(), FilterActivityView, IHasComponent<FilterActivityComponent> {
    /**
     * Exposed through IHasComponent so other code can fetch it; reading it before setupComponent
     * runs throws UninitializedPropertyAccessException.
     */
    override lateinit var component: FilterActivityComponent

    @set:Inject
    var presenter: FilterActivityPresenter? = null

    override fun setupComponent(appComponent: AppComponent) {
        component = DaggerFilterActivityComponent.builder()
                .appComponent(appComponent)
                .filterActivityModule(FilterActivityModule(this))
                .build()
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        presenter?.bind()
    }

    fun resetFilter(v: View) {
        presenter?.resetFilter()
    }

    fun applyChanges(v: View) {
        presenter?.applyChanges()
    }
}
