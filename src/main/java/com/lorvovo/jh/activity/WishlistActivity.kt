/*
 * Shows the saved wishlist, a cart badge and a cart dialog. onCreate registers this activity as
 * the dialog's listener and gives the same dialog to the presenter. It then asks the presenter to
 * fill the wishlist recycler or its empty view. The presenter can open the dialog through
 * showCartDialog, and the dialog reports back through moveToCart, which opens the main screen with
 * its cart. Both cart badges show the count kept in PrefsManager.
 */
package com.lorvovo.jh.activity

import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerWishlistActivityComponent
import com.lorvovo.jh.di.component.WishlistActivityComponent
import com.lorvovo.jh.di.module.WishlistActivityModule
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.di.presenter.WishlistFragmentPresenter
import com.lorvovo.jh.di.view.WishlistActivityView
import com.lorvovo.jh.fragment.DialogGoToCart
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.utils.Utils
import com.google.android.material.navigation.NavigationView
import javax.inject.Inject

class WishlistActivity : BaseActivity(), IHasComponent<WishlistActivityComponent>, WishlistActivityView, DialogGoToCart.MoveToCart {
    override fun setupComponent(appComponent: AppComponent) {
        component = DaggerWishlistActivityComponent.builder()
                .appComponent(appComponent)
                .wishlistActivityModule(WishlistActivityModule(this))
                .build()
        component.inject(this)
    }

    /**
     * Set by setupComponent, whose inject call also fills prefsManager and presenter.
     */
    override lateinit var component: WishlistActivityComponent

    /**
     * Read in onCreateOptionsMenu, so injection must have run by then. Otherwise accessing this
     * lateinit property throws.
     */
    @Inject
    lateinit var prefsManager: PrefsManager
    /**
     * Null until the options menu exists. setCartBadge skips the toolbar badge while it is null.
     */
    private var itemCart: MenuItem? = null

    @set:Inject
    var presenter: WishlistFragmentPresenter? = null
    /**
     * A single dialog instance per activity, reused every time showCartDialog is called.
     */
    private val dialogGoToCartFragment = DialogGoToCart()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wishlist)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        bindToolbarShowHome(toolbar)
        dialogGoToCartFragment.addListener(this)
        // The dialog is handed over before getFavorites runs, so the presenter holds it before the
        // list is loaded.
        presenter?.also { it.addDialogGoToCard(dialogGoToCartFragment) }
        presenter?.also {
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerWishlist)
            val emptyView = findViewById<ConstraintLayout>(R.id.emptyStub)
            // The presenter receives both views and chooses between the list and the empty
            // placeholder.
            it.getFavorites(recyclerView, emptyView)
        }

    }

    override fun showCartDialog() {
        // Shows the dialog under the fragment tag "dlg1".
        dialogGoToCartFragment.show(supportFragmentManager, "dlg1")
    }

    override fun moveToCart() {
        // The openCart extra set to true tells MainActivity to show its cart.
        startActivity(Intent(this, MainActivity::class.java).putExtra("openCart", true))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // The shared main menu has a search action, which this screen hides.
        searchItem.isVisible = false
        itemCart = menu.findItem(R.id.actionCart)
        // Draws the badge from the stored cart count once the menu item exists.
        setCartBadge(prefsManager.getCartCount().toString())
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId
        // After opening the cart, the click still falls through to the superclass handler.
        if (id == R.id.actionCart) {
            moveToCart()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Writes the same count onto the navigation drawer's cart icon and the toolbar cart icon.
     */
    fun setCartBadge(count: String) {
        // findViewById returns null when the layout has no navigationView, and the drawer badge is
        // then skipped.
        findViewById<NavigationView>(R.id.navigationView)?.also {
            val menuNav = it.menu
            val itemCartNav = menuNav.findItem(R.id.nav_cart)
            // Both icons must be LayerDrawables for Utils.setBadgeCount. Any other drawable type
            // makes the cast throw ClassCastException.
            val layerDrawableNav = itemCartNav.icon as LayerDrawable
            Utils.setBadgeCount(this, layerDrawableNav, count)
        }
        itemCart?.also {
            val layerDrawable = it.icon as LayerDrawable
            Utils.setBadgeCount(this, layerDrawable, count)
        }
    }
}
