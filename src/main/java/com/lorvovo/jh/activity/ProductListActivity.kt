/*
 * Shows the products of one category, titled from the "categoryName" extra. setupComponent builds
 * the Dagger component, keeps it for IHasComponent users and injects the presenter, which onCreate
 * binds after the layout and title are set. Search is delegated to the presenter, and the cart
 * item opens MainActivity with "openCart". When destroyed, the activity unregisters itself from
 * the default EventBus.
 */
package com.lorvovo.jh.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.lorvovo.jh.R
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerProductListActivityComponent
import com.lorvovo.jh.di.component.ProductListActivityComponent
import com.lorvovo.jh.di.module.ProductListActivityModule
import com.lorvovo.jh.di.presenter.ProductListActivityPresenter
import com.lorvovo.jh.di.view.ProductListActivityView
import com.lorvovo.jh.ui.main.MainActivity
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class ProductListActivity : BaseActivity(), ProductListActivityView, IHasComponent<ProductListActivityComponent> {

    /**
     * Kept as a field so it can be read through IHasComponent; it stays unset until setupComponent
     * runs.
     */
    override lateinit var component: ProductListActivityComponent

    @Inject
    lateinit var presenter: ProductListActivityPresenter

    override fun setupComponent(appComponent: AppComponent) {
        component = DaggerProductListActivityComponent.builder()
            .appComponent(appComponent)
            .productListActivityModule(ProductListActivityModule(this))
            .build()
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_list)
        bindToolbarShowHome(findViewById<Toolbar>(R.id.toolbarCatalog))
        initTitles()
        // Called last, after the toolbar and title are in place.
        presenter.bind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            presenter.goToSearch()
        } else if (item.itemId == R.id.actionCart) {
            startActivity(
                Intent(this@ProductListActivity, MainActivity::class.java).putExtra(
                    "openCart",
                    true
                )
            )
        }
        // Both handled items still reach the base handler, which decides the returned value.
        return super.onOptionsItemSelected(item)
    }

    private fun initTitles() {
        // A missing extra gives a null title.
        title = intent.getStringExtra("categoryName")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The handlers above act on action_search and actionCart, so this menu is where those
        // items come from.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this activity from the default bus, so no further events are delivered to
        // it.
        EventBus.getDefault().unregister(this)
    }

}
