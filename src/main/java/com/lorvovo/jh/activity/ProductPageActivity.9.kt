package com.lorvovo.jh.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.AlsoAdapter
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.ProductPageActivityComponent
import com.lorvovo.jh.di.presenter.ProductPageActivityPresenter
import com.lorvovo.jh.di.view.ProductPageActivityView
import com.lorvovo.jh.fragment.DialogGoToCart
import com.lorvovo.jh.fragment.DialogLineSpoolingFragment
import com.lorvovo.jh.fragment.FrequentlyBoughtParamsDialog
import com.lorvovo.jh.fragment.ShopByManufacturerFragment
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.ui.main.productlist.CategoryFragment
import com.lorvovo.jh.utils.Event
import com.google.android.material.navigation.NavigationView
import org.greenrobot.eventbus.Subscribe

class ProductPageActivity : BaseActivity(), ProductPageActivityView,
    IHasComponent<ProductPageActivityComponent>, DialogLineSpoolingFragment.MoveToCart, DialogGoToCart.MoveToCart,
    AlsoAdapter.AddAlsoToCard, AlsoAdapter.OpenAlsoProduct, FrequentlyBoughtParamsDialog.FrequentlyBoughtOptions,
    NavigationView.OnNavigationItemSelectedListener {

    private var presenter: ProductPageActivityPresenter? = null
    private var signInBtn: TextView? = null
    private var userEmail: TextView? = null
    private var fragment: Fragment? = null


    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Cleared on every selection so that a fragment picked earlier is not shown again for an
        // item that only starts an activity.
        fragment = null
        when (id) {
            R.id.nav_message -> {
                val ordersIntent = Intent(this, OrderActivity::class.java)
                ordersIntent.putExtra("message", true)
                startActivity(ordersIntent)
            }
            R.id.nav_my_orders -> {
                val intent = Intent(this, OrderActivity::class.java)
                startActivity(intent)
            }
            R.id.nav_reviews -> {
                val intent = Intent(this, MyReviewsActivity::class.java)
                startActivity(intent)
            }
            R.id.nav_wish_list -> {
                // Requires the presenter to be set; the double-bang throws if it is null.
                if (presenter!!.isLogged()) {
                    val intent = Intent(this, WishlistActivity::class.java)
                    startActivity(intent)
                } else {
                    // show auth
                    val intent = Intent(this, AuthActivity::class.java)
                    // Both the "showAuth" extra and the "auth" action are set, the same pair
                    // signIn sends.
                    intent.putExtra("showAuth",1)
                    intent.action = "auth"
                    // Request code 11 matches the one used by signIn, so both routes to the auth
                    // screen come back through the same result handling.
                    startActivityForResult(intent, 11)
                }
            }
            R.id.nav_account -> {

                val intent = Intent(this, AccountActivity::class.java)
                startActivity(intent)
            }
            R.id.nav_gift_cards -> {

                val intent = Intent(this, GiftCardActivity::class.java)
                // "gift_page" picks the tab to open: 0 here for gift cards, 1 below for the
                // balance.
                intent.putExtra("gift_page", 0)
                startActivity(intent)
            }
            R.id.nav_gift_card_balance -> {

                val intent = Intent(this, GiftCardActivity::class.java)
                intent.putExtra("gift_page", 1)
                startActivity(intent)
            }
            R.id.nav_sales_promotions -> {
                val intent = Intent(this, SalesPromoActivity::class.java)
                startActivity(intent)
            }
            R.id.nav_push_history -> {
                // With no presenter, or a signed-out user, this item does nothing beyond closing
                // the drawer.
                if (presenter?.isLogged() == true) {
                    val intent = Intent(this, PushNotificationsActivity::class.java)
                    startActivity(intent)
                }
            }
            R.id.nav_cart -> {
                val intent = Intent(this, MainActivity::class.java)
                // The cart is opened through the main screen with the "openCart" flag.
                intent.putExtra("openCart", true)
                startActivity(intent)
            }
            R.id.nav_categories -> {
                if (fragment is CategoryFragment) {
                    return true
                }else{
                    fragment = CategoryFragment.newInstance()
                }
            }
            R.id.nav_manufacturers -> {
                if (fragment is ShopByManufacturerFragment) {
                    return true
                }else{
                    fragment = ShopByManufacturerFragment()
                }
            }
            R.id.nav_home -> {
                val intent = Intent(this, MainActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
            R.id.nav_sign_out -> {
                presenter!!.logout()

            }
            R.id.nav_help_and_contract -> {
                if (fragment is HelpFragment) {
                    return true
                } else {
                    fragment = HelpFragment()
                }

            }
        }
        // Only the categories, manufacturers and help items set a fragment; every other item
        // leaves it null and just closes the drawer.
        if (fragment != null) {
            changeFragment(fragment!!)
        }
        // The drawer is closed for every item handled here, including the sign-out and
        // push-history items.
        val drawable = findViewById<DrawerLayout>(R.id.drawer)
        drawable.closeDrawer(GravityCompat.START)
        return true
    }

    @SuppressLint("ResourceType")
    private fun showAuthorizedMenuItems(show: Boolean) {
        // Items are looked up by position, not by id, so this depends on the menu's order:
        // positions 1 to 6 and 12 must stay the ones meant for signed-in users, or the wrong
        // entries get hidden.
        val order = findViewById<NavigationView>(R.id.navigationView).menu.getItem(1)
        order.isVisible = show
        val myOrder = findViewById<NavigationView>(R.id.navigationView).menu.getItem(2)
        myOrder.isVisible = show
        val wishList = findViewById<NavigationView>(R.id.navigationView).menu.getItem(3)
        wishList.isVisible = show
        val giftCards = findViewById<NavigationView>(R.id.navigationView).menu.getItem(4)
        giftCards.isVisible = show
        val giftCardBalance = findViewById<NavigationView>(R.id.navigationView).menu.getItem(5)
        giftCardBalance.isVisible = show
        val promo = findViewById<NavigationView>(R.id.navigationView).menu.getItem(6)
        promo.isVisible = show
        val help = findViewById<NavigationView>(R.id.navigationView).menu.getItem(12)
        help.isVisible = show

        // The sign-in button and the email label always show opposite states, so exactly one of
        // them is visible.
        signInBtn?.visibility = if (show) View.GONE else View.VISIBLE
        userEmail?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun signIn(v: View) {
        val intent = Intent(this, AuthActivity::class.java)
        intent.putExtra("showAuth",1)
        intent.action = "auth"
        startActivityForResult(intent, 11)
    }

    /**
     * Called by EventBus for every posted Event while this activity is registered.
     */
    @Subscribe
    fun onMessageEvent(event: Event) {
                val chats = event.data
                // Events with no data are ignored, so the presenter is never called with null.
                if (chats != null) {
                    presenter?.submitGooglePay(chats)
                }
    }


}
