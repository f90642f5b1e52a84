/*
 * Offers a toolbar search field whose handling is left entirely to the injected presenter.
 * setupComponent builds the Dagger component and injects the presenter. onCreateOptionsMenu
 * inflates the search menu, expands the field and binds it to that presenter.
 */
package com.lorvovo.jh.activity

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.lorvovo.jh.R
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerSearchActivityComponent
import com.lorvovo.jh.di.component.SearchActivityComponent
import com.lorvovo.jh.di.module.SearchActivityModule
import com.lorvovo.jh.di.presenter.SearchActivityPresenter
import com.lorvovo.jh.di.view.SearchActivityView
import com.lorvovo.jh.utils.Utils
import javax.inject.Inject

class SearchResultsActivity : BaseActivity(), IHasComponent<SearchActivityComponent>, SearchActivityView {
    override lateinit var component: SearchActivityComponent

    override fun setupComponent(appComponent: AppComponent) {
        component = DaggerSearchActivityComponent.builder()
                .appComponent(appComponent)
                .searchActivityModule(SearchActivityModule(this))
                .build()
        component.inject(this)
    }

    @set:Inject
    var presenter: SearchActivityPresenter? = null
    private lateinit var searchView: SearchView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_activity)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        bindToolbarShowHome(toolbar)
        // Clears the activity title so no text sits beside the search field.
        title = ""
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search, menu)
        val searchItem = menu.findItem(R.id.action_search)

        searchView = searchItem.actionView as SearchView
        // Expands the field immediately so the user can type without tapping the icon.
        searchView.isIconified = false
        // If injection left presenter null, the field is shown but nothing listens to it.
        presenter?.bind(searchView)
        // Returns true so the inflated menu is displayed.
        return true
    }

    override fun onBackPressed() {
        // Hides the keyboard first so it does not stay open after leaving the screen.
        Utils.hideKeyboard(this)
        super.onBackPressed()
    }
}
