/*
 * Shows the help screen: Dagger builds a component from the app component and a module wrapping
 * this activity and injects the presenter, then onCreate installs the layout and toolbar and lets
 * the presenter bind.
 */
package com.lorvovo.jh.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerHelpAndContactComponent
import com.lorvovo.jh.di.component.HelpAndContactComponent
import com.lorvovo.jh.di.module.HelpAndContactModule
import com.lorvovo.jh.di.presenter.HelpActivityPresenter
import com.lorvovo.jh.di.view.HelpActivityView
import javax.inject.Inject

class HelpActivity : BaseActivity(), HelpActivityView {

    private lateinit var component:HelpAndContactComponent
    @Inject lateinit var presenter:HelpActivityPresenter

    override fun setupComponent(mApplicationComponent: AppComponent) {
        this.component = DaggerHelpAndContactComponent.builder().appComponent(mApplicationComponent)
                .helpAndContactModule(HelpAndContactModule(this))
                .build()
        this.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        bindToolbarShowHome(toolbar)
        setTitle("")
        // bind() reads the lateinit presenter, so setupComponent must already have injected it or
        // this throws UninitializedPropertyAccessException.
        presenter.bind()

    }
}
