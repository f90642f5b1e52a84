/*
 * Runs the app's main screen. setupComponent builds a Dagger component and fills the injected
 * fields, onCreate binds the presenter and wires the drawer, and the launch intent, or any later
 * one through onNewIntent, picks the fragment for the container. The drawer's signed-in items,
 * header texts and cart and message badges are redrawn from presenter queries in three places:
 * onResume, a RESULT_OK from sign-in, and logout. The view-contract overrides at the bottom serve
 * the bound presenter, and the cart fragment calls setCartBadge and signIn from outside. Each
 * drawer item either starts another activity or swaps the fragment, and the drawer then closes.
 */
package com.lorvovo.jh.ui.main

import com.lorvovo.jh.utils.Constants
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.AccountActivity
import com.lorvovo.jh.activity.AuthActivity
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.GiftCardActivity
import com.lorvovo.jh.activity.HelpFragment
import com.lorvovo.jh.activity.MyReviewsActivity
import com.lorvovo.jh.activity.OrderActivity
import com.lorvovo.jh.activity.PushNotificationsActivity
import com.lorvovo.jh.activity.SalesPromoActivity
import com.lorvovo.jh.activity.SearchAutocompleteActivity
import com.lorvovo.jh.activity.WishlistActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerMainActivityComponent
import com.lorvovo.jh.di.component.MainActivityComponent
import com.lorvovo.jh.di.module.MainActivityModule
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.di.view.MainActivityView
import com.lorvovo.jh.fragment.ShopByManufacturerFragment
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.ui.main.cart.CartFragment
import com.lorvovo.jh.ui.main.checkout.SuccessCheckoutFragment
import com.lorvovo.jh.ui.main.home.NavHomeFragment
import com.lorvovo.jh.ui.main.productlist.CategoryFragment
import com.lorvovo.jh.utils.BadgeNavigationDrawable
import com.lorvovo.jh.utils.NavigationDrawable
import com.lorvovo.jh.utils.Utils
import com.lorvovo.jh.utils.isNetworkAvailable
import com.google.android.material.navigation.NavigationView
import kotlinx.android.synthetic.main.activity_main.*
import javax.inject.Inject

/**
 * The launcher. Hosts home, categories, manufacturers, cart, help and the checkout result in
 * R.id.container; the "openCart" and "checkout_result" extras pick the first fragment, home
 * otherwise. Carries the navigation drawer with the cart and message badges.
 */
class MainActivity : BaseActivity(), IMainActivityContract.View, MainActivityView,
    IHasComponent<MainActivityComponent>, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Bound to this view in onCreate and released in onDestroy. Every sign-in, count and greeting
     * shown by the drawer is asked of it.
     */
    @Inject
    lateinit var presenter: IMainActivityContract.Presenter

    @Inject
    lateinit var prefs: PrefsManager

    @Inject
    lateinit var realm: RealmManager

    @Inject
    lateinit var apiManager: ApiManager

    /**
     * Set in setupComponent and exposed through IHasComponent.
     */
    override lateinit var component: MainActivityComponent

    /**
     * Created in onCreate. setMessageBadge and logout replace its drawer icon, so calling either
     * before onCreate would throw on the lateinit access.
     */
    lateinit var toggle: ActionBarDrawerToggle

    /**
     * Null until onCreateOptionsMenu finds the toolbar cart item. setCartBadge skips the toolbar
     * icon while it is null.
     */
    var itemCart: MenuItem? = null

    /**
     * Header view looked up in onCreate. It is nullable, so the ?. writes in onResume and logout
     * do nothing if the header has no such id.
     */
    var userEmail: TextView? = null

    var signInBtn: TextView? = null

    override val isProgressRun: Boolean
        get() = isProgressRunState()

    /**
     * The fields filled by inject are lateinit and onCreate reads presenter at once, so this must
     * have run first or UninitializedPropertyAccessException follows.
     */
    override fun setupComponent(appComponent: AppComponent) {
        component = DaggerMainActivityComponent.builder()
            .appComponent(appComponent)
            .mainActivityModule(MainActivityModule(this))
            .build()
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        bindToolbar(toolbar)

        // The view is bound before init, so anything init sends back to the view has a target.
        presenter.bindView(this)
        presenter.init()

        toggle = ActionBarDrawerToggle(
            this,
            drawer,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        // The toggle has to listen to the drawer to animate its icon as the drawer slides.
        drawer.addDrawerListener(toggle)
        // Unread comments are refreshed when the closed drawer starts to open.
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                super.onDrawerStateChanged(newState)
                // STATE_SETTLING is reported while settling in either direction. The isDrawerOpen
                // check drops the settle that follows a close and keeps the one that starts from
                // closed.
                if (newState == DrawerLayout.STATE_SETTLING && !drawer.isDrawerOpen(GravityCompat.START)) {
                    presenter.getUnreadComments()
                }
            }
        })
        // Runs after the listener is added, so the icon matches the drawer's current state, for
        // example a drawer restored as open.
        toggle.syncState()

        navigationView.setNavigationItemSelectedListener(this)
        // Header 0 is the first header view; both ids must be inside it.
        userEmail = navigationView.getHeaderView(0).findViewById(R.id.userEmail)
        signInBtn = navigationView.getHeaderView(0).findViewById(R.id.signInBtn)
        // Applies the sign-in state at once; onResume applies it again each time the screen
        // returns.
        showAuthorizedMenuItems(presenter.isLogged())

        // Only a fresh start reads the intent. After recreation, the fragment that was restored is
        // not replaced by the launch choice again.
        if (savedInstanceState == null) showFromIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes later reads of intent return this one instead of the launch intent.
        setIntent(intent)
        showFromIntent(intent)
    }

    private fun showFromIntent(intent: Intent) {
        // The value is a JSON string built by CartFragment.startMainActivityAfterPay, passed on
        // here without parsing.
        val checkoutResult = intent.getStringExtra("checkout_result")
        // openCart is checked first, so an intent with both openCart=true and a checkout_result
        // opens the cart. An intent with neither, such as a plain launcher start, shows home.
        when {
            intent.getBooleanExtra("openCart", false) -> changeFragment(CartFragment())
            checkoutResult != null -> changeFragment(SuccessCheckoutFragment.newInstance(checkoutResult))
            else -> changeFragment(NavHomeFragment())
        }
    }

    override fun onResume() {
        super.onResume()
        // Sign-in state and counts may have changed on other screens.
        showAuthorizedMenuItems(presenter.isLogged())
        // The presenter's current count is shown immediately; updateCartCount is then asked to
        // refresh it.
        setCartBadge(presenter.getCartCount().toString())
        presenter.updateCartCount()
        // The greeting, the message badge and the unread comments are fetched only for a signed-in
        // user.
        if (presenter.isLogged()) {
            userEmail?.text = presenter.getHelloText()
            setMessageBadge(presenter.getMessageCount().toString())
            presenter.getUnreadComments()
        }
    }

    override fun onDestroy() {
        // The presenter is released while the activity is still intact, before super.onDestroy.
        presenter.end()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 11: back from sign-in.
        if (requestCode == Constants.AUTH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK under AUTH_REQUEST_CODE gets here. A cancelled sign-in leaves the
            // menu as it was until the next onResume.
            showAuthorizedMenuItems(presenter.isAuthorized())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // When runnableAction is null, the permission result is ignored here.
        runnableAction?.let { Utils.handlePermissions(requestCode, grantResults, it) }
    }

    override fun onBackPressed() {
        // An open drawer takes the back press first.
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START)
        else
            super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        // Kept so that setCartBadge can also update the toolbar cart icon.
        itemCart = menu.findItem(R.id.actionCart)
        // The menu can be created after onResume, so the badge is set here too.
        setCartBadge(presenter.getCartCount().toString())
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> startActivity(Intent(this, SearchAutocompleteActivity::class.java))
            R.id.actionCart -> changeFragment(CartFragment())
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Messages open OrderActivity, the same as My orders, and differ only by the "message"
            // extra.
            R.id.nav_message -> {
                startActivity(Intent(this, OrderActivity::class.java).putExtra("message", true))
            }
            R.id.nav_my_orders -> startActivity(Intent(this, OrderActivity::class.java))
            R.id.nav_reviews -> startActivity(Intent(this, MyReviewsActivity::class.java))
            // A guest who taps the wish list goes to sign-in instead, and the result returns
            // through onActivityResult.
            R.id.nav_wish_list -> {
                if (presenter.isLogged()) {
                    startActivity(Intent(this, WishlistActivity::class.java))
                } else {
                    signIn(navigationView)
                }
            }
            R.id.nav_account -> startActivity(Intent(this, AccountActivity::class.java))
            // Both gift card items open GiftCardActivity; "gift_page" 0 or 1 tells them apart.
            R.id.nav_gift_cards -> {
                startActivity(Intent(this, GiftCardActivity::class.java).putExtra("gift_page", 0))
            }
            R.id.nav_gift_card_balance -> {
                startActivity(Intent(this, GiftCardActivity::class.java).putExtra("gift_page", 1))
            }
            R.id.nav_sales_promotions -> startActivity(Intent(this, SalesPromoActivity::class.java))
            // For a guest, this tap only closes the drawer.
            R.id.nav_push_history -> {
                if (presenter.isLogged()) {
                    startActivity(Intent(this, PushNotificationsActivity::class.java))
                }
            }
            R.id.nav_cart -> changeFragment(CartFragment())
            R.id.nav_categories -> changeFragment(CategoryFragment.newInstance())
            R.id.nav_manufacturers -> changeFragment(ShopByManufacturerFragment())
            R.id.nav_home -> changeFragment(NavHomeFragment())
            // Sign-out is handed to the presenter; the screen reset is in the logout override
            // below.
            R.id.nav_sign_out -> presenter.logout()
            R.id.nav_help_and_contract -> changeFragment(HelpFragment())
        }
        // Every item closes the drawer, including items that started an activity. Returning true
        // marks the tapped item as selected.
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Items 1 to 6 and 12 of the drawer menu are for signed-in users only.
     */
    private fun showAuthorizedMenuItems(show: Boolean) {
        val menu = navigationView.menu
        // These are positions in the drawer menu, so reordering the menu XML changes which items
        // are hidden. getItem(12) needs at least 13 items.
        for (position in intArrayOf(1, 2, 3, 4, 5, 6, 12)) {
            menu.getItem(position).isVisible = show
        }
        // The header shows either the sign-in button or the email, never both. show=true hides the
        // button and shows the email.
        signInBtn?.visibility = if (show) View.GONE else View.VISIBLE
        userEmail?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The header's sign-in button (android:onClick) and the wish list item for a guest.
     */
    fun signIn(v: View) {
        val intent = Intent(this, AuthActivity::class.java)
        intent.putExtra("showAuth", 1)
        intent.action = "auth"
        // Started for a result under AUTH_REQUEST_CODE, so onActivityResult can refresh the menu
        // after a RESULT_OK.
        startActivityForResult(intent, Constants.AUTH_REQUEST_CODE)
    }

    override fun setCartBadge(count: String) {
        // Both icons must be LayerDrawables, or the casts throw ClassCastException. The same count
        // string goes to the drawer item and, once the menu exists, to the toolbar item.
        Utils.setBadgeCount(this, navigationView.menu.findItem(R.id.nav_cart).icon as LayerDrawable, count)
        itemCart?.let { Utils.setBadgeCount(this, it.icon as LayerDrawable, count) }
    }

    /**
     * Any other string, for example "3", "00" or "", gets the badge drawer icon, because the count
     * is compared as text.
     */
    override fun setMessageBadge(count: String) {
        // Only "0" gives the plain drawer icon.
        toggle.drawerArrowDrawable =
            if (count == "0") NavigationDrawable(this) else BadgeNavigationDrawable(this)
        // The message item is made visible for every count, including "0", and its icon must be a
        // LayerDrawable for the cast.
        val message = navigationView.menu.findItem(R.id.nav_message)
        message.isVisible = true
        Utils.setBadgeCount(this, message.icon as LayerDrawable, count)
    }

    override fun logout() {
        // Undoes what onResume sets up for a signed-in user: clears the greeting, sets the plain
        // drawer icon, shows the guest menu, refreshes the cart badge from the presenter's current
        // count and shows home.
        userEmail?.text = ""
        toggle.drawerArrowDrawable = NavigationDrawable(this)
        showAuthorizedMenuItems(false)
        setCartBadge(presenter.getCartCount().toString())
        changeFragment(NavHomeFragment())
    }

    override fun showMsgCantSendPhoto() {
        Toast.makeText(this, R.string.photo_not_sent, Toast.LENGTH_LONG).show()
    }

    override fun showMsgPhotoSend() {
        Toast.makeText(this, R.string.photo_sent, Toast.LENGTH_LONG).show()
    }

    override fun showProgressBar() {
        showProgressBar(true)
    }

    override fun hideProgressbar() {
        showProgressBar(false)
    }

    override fun isNetworkOn(): Boolean = isNetworkAvailable()

    override fun showDialog(title: String?, msg: String?) {
        startShowDialog(title, msg)
    }
}
