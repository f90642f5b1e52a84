/*
 * Hosts the order screens: onCreate picks one fragment from the launching intent's extras, and the
 * activity listens to two dialogs that lead either to the cart in MainActivity or to
 * LineSpoolingMenuActivity. setupComponent builds the Dagger component and injects PrefsManager,
 * whose cart count sets the badge on the toolbar cart item, and on the drawer cart item when a
 * drawer is present. Spooling data arrives through setSpoolingInfo and stays in fields until
 * moveToLineSpooling forwards it. setSpoolingInfo therefore has to run before that dialog
 * callback, or the lateinit fields throw.
 */
package com.lorvovo.jh.activity

import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.lorvovo.jh.R
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerOrderActivityComponent
import com.lorvovo.jh.di.component.OrderActivityComponent
import com.lorvovo.jh.di.module.OrderActivityModule
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.di.view.OrderActivityView
import com.lorvovo.jh.fragment.DialogGoToCart
import com.lorvovo.jh.fragment.DialogLineSpoolingFragment
import com.lorvovo.jh.fragment.MessagesFragment
import com.lorvovo.jh.fragment.MyOrdersFragment
import com.lorvovo.jh.fragment.OrderDetailsFragment
import com.lorvovo.jh.fragment.UnreadMessagesFragment
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.utils.Utils
import com.google.android.material.navigation.NavigationView
import java.io.Serializable
import javax.inject.Inject

class OrderActivity : BaseActivity(), IHasComponent<OrderActivityComponent>, OrderActivityView,
    DialogLineSpoolingFragment.MoveToCart, DialogGoToCart.MoveToCart{

    /**
     * Exposed through IHasComponent and assigned in setupComponent; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var component: OrderActivityComponent

    @Inject
    lateinit var prefsManager : PrefsManager

    /**
     * Null until onCreateOptionsMenu runs; setCartBadge skips the toolbar badge while it is null.
     */
    private var itemCart: MenuItem? = null

    /**
     * Each dialog is created once per activity instance and reused on every show call; onCreate
     * registers this activity as the listener of both.
     */
    private var dialogLineSpoolingFragment = DialogLineSpoolingFragment()
    private var myOrdersFragment = MyOrdersFragment()
    private var dialogGoToCartFragment = DialogGoToCart()
    /**
     * These reel lists, the reel number and the product fields below are overwritten by
     * setSpoolingInfo and reach LineSpoolingMenuActivity as intent extras.
     */
    private var filledSpooling = ArrayList<Int>()
    private var emptySpooling = ArrayList<Int>()
    private var reelNumber : Int = 1
    private lateinit var id : String
    private var quantity : Int = 0
    private lateinit var productName : String
    private lateinit var productImg : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order)
        bindToolbarShowHome(findViewById<Toolbar>(R.id.toolbar))
        dialogGoToCartFragment.addListener(this)
        dialogLineSpoolingFragment.addListener(this)
        title = getString(R.string.back)
        // Extras are checked in a fixed order, so an intent carrying both "order" and "order_id"
        // opens OrderDetailsFragment; with none of the three keys the orders list is shown.
        if (intent.hasExtra("order")) {
            // The default 0 is used only if the "order" extra exists but is not an Int.
            val order = intent.getIntExtra("order", 0)
            addFragment(OrderDetailsFragment.newInstance(order))
        } else if (intent.hasExtra("message")) {
            addFragment(UnreadMessagesFragment())
        } else if (intent.hasExtra("order_id")) {
            val id = intent.getIntExtra("order_id", 0)
            addFragment(MessagesFragment.newInstance(id))
        } else {
            addFragment(myOrdersFragment)
        }
    }

    override fun showGoToCartDialog() {
        // Uses the same tag "dlg1" as the line-spooling dialog.
        dialogGoToCartFragment.show(supportFragmentManager, "dlg1")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.order, menu)
        itemCart = menu.findItem(R.id.actionCart)
        // Needs prefsManager, so injection must have happened before the menu is built; the count
        // is shown as its decimal string.
        setCartBadge(prefsManager!!.getCartCount().toString())
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionCart) {
            startActivity(
                Intent(this@OrderActivity, MainActivity::class.java).putExtra("openCart", true)
            )
        }
        // The cart tap still falls through to the base handler, so the base class's return value
        // decides whether the event counts as consumed.
        return super.onOptionsItemSelected(item)
    }

    private fun setCartBadge(cartCount: String) {
        val navigationView = findViewById<NavigationView>(R.id.navigationView)
        // findViewById returns null when the layout has no drawer, and then only the toolbar item
        // gets a badge.
        if (navigationView != null) {
            val menu: Menu = navigationView.menu
            val menuItem: MenuItem = menu.findItem(R.id.nav_cart)
            // Both icons are cast to LayerDrawable before Utils.setBadgeCount; any other drawable
            // type throws ClassCastException here.
            val icon = menuItem.icon as LayerDrawable
            Utils.setBadgeCount(this, icon, cartCount)
        }
        itemCart?.let {
            val icon = it.icon as LayerDrawable
            Utils.setBadgeCount(this, icon, cartCount)
        }
    }

    override fun setupComponent(appComponent: AppComponent) {
        component = DaggerOrderActivityComponent.builder()
            .appComponent(appComponent)
            .orderActivityModule(OrderActivityModule(this))
            .build()
        // Fills the @Inject field prefsManager.
        component.inject(this)
    }

    override fun showLineSpoolingDialog(name: String?) {
        // A null name throws on the !! before the dialog is shown.
        dialogLineSpoolingFragment.addProductName(name!!)
        dialogLineSpoolingFragment.show(supportFragmentManager, "dlg1")
    }

    override fun moveToCart() {
        startActivity(
            Intent(this, MainActivity::class.java).putExtra("openCart", true)
        )
    }

    override fun moveToLineSpooling() {
        // Reads the values saved by setSpoolingInfo; if that has not run, reading id throws
        // UninitializedPropertyAccessException.
        addToCartAndMoveToLineSpooling(id, quantity, productName, productImg)
    }

    fun addToCartAndMoveToLineSpooling(id : String,
                                       quantity : Int,
                                       productName : String,
                                       productImg : String) {
        val intent = Intent(this, LineSpoolingMenuActivity::class.java)
        intent.putExtra("item", productName)
        intent.putExtra("img", productImg)
        intent.putExtra("id", id)
        intent.putExtra("countOfLines", quantity)
        intent.putExtra("reel_number", reelNumber)
        // ArrayList already implements Serializable; the cast only selects the Serializable
        // overload of putExtra.
        intent.putExtra("empty_real_numb_array", emptySpooling as Serializable)
        intent.putExtra("filled_real_numb_array", filledSpooling as Serializable)
        this.startActivity(intent)
    }

    override fun setSpoolingInfo(id : String,
                                 quantity : Int,
                                 reelNumber : Int,
                                 productName : String,
                                 productImg : String,
                                 emptySpooling : ArrayList<Int>,
                                 filledSpooling : ArrayList<Int>) {
        // The lists are stored by reference, not copied, so later changes the caller makes to them
        // show up in the next launch.
        this.id = id
        this.quantity = quantity
        this.productName = productName
        this.productImg = productImg
        this.reelNumber = reelNumber
        this.emptySpooling = emptySpooling
        this.filledSpooling = filledSpooling
    }

}
