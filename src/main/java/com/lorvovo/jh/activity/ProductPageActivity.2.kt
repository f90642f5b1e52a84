package com.lorvovo.jh.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.AlsoAdapter
import com.lorvovo.jh.adapters.CustomPagerAdapter
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.ProductPageActivityComponent
import com.lorvovo.jh.di.presenter.ProductPageActivityPresenter
import com.lorvovo.jh.di.view.ProductPageActivityView
import com.lorvovo.jh.dialog.GooglePayDialog
import com.lorvovo.jh.fragment.DialogGoToCart
import com.lorvovo.jh.fragment.DialogLineSpoolingFragment
import com.lorvovo.jh.fragment.FrequentlyBoughtParamsDialog
import com.lorvovo.jh.fragment.SubcategoryFragment
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.IHasBothMedia
import com.lorvovo.jh.model.SingleProduct
import com.lorvovo.jh.model.Variant
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.ui.main.productlist.CategoryFragment
import com.lorvovo.jh.utils.Utils
import com.google.android.material.navigation.NavigationView
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import org.greenrobot.eventbus.EventBus

class ProductPageActivity : BaseActivity(), ProductPageActivityView,
        IHasComponent<ProductPageActivityComponent>, DialogLineSpoolingFragment.MoveToCart,
        DialogGoToCart.MoveToCart, AlsoAdapter.AddAlsoToCard, AlsoAdapter.OpenAlsoProduct, FrequentlyBoughtParamsDialog.FrequentlyBoughtOptions,
        NavigationView.OnNavigationItemSelectedListener {


    private var presenter: ProductPageActivityPresenter? = null

    private var itemCart: MenuItem? = null

    private lateinit var mCustomPagerAdapter: CustomPagerAdapter

    lateinit var buttonAddToWishlist: Button

    private var context: Context = this

    private var isFromFromFreqBought: Boolean = false

    private var rightCombination: Combination? = null
    private var currentVariant: Variant? = null
    private var currentProduct: SingleProduct? = null

    private var userEmail: TextView? = null
    private var fragment: Fragment? = null
    private var medialList: ArrayList<IHasBothMedia>? = null

    private var videoPosition = -1

    private var itemsOnSale: ArrayList<String> = ArrayList()


    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop so events reach this activity only
        // while it is visible; the two calls must stay paired, or a second register throws.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        if (presenter != null) {

            // Refreshed on every resume because login state and counts may have changed in other
            // screens.
            showAuthorizedMenuItems(presenter!!.isLogged)
            setCartBadge(presenter!!.getCartCount().toString())

            if (presenter!!.isLogged) {
                userEmail?.setText(presenter!!.getUserEmail())
                setMessageBadge(presenter!!.getMessageCount().toString())

                presenter!!.getUnreadComments()

            }
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so presenter work stops while the activity is still
        // intact.
        if (presenter != null) presenter!!.dispose()
        super.onDestroy()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 11: returning from login, 9215: video player returning its playback position
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            showAuthorizedMenuItems(presenter!!.isAuthorized)

        } else if (requestCode == 9215 && resultCode == Activity.RESULT_OK && data != null) {
            val id = data.getIntExtra("id", 0)
            val time = data.getFloatExtra("seek_to", 0f).toDouble()
            // The index comes back from the player, so it must still be a valid position in
            // medialList; the list must be non-null whenever a 9215 result arrives, or this line
            // throws.
            medialList!![id].seekTo(time.toFloat())
            // The seek is applied to the media item, not to a view, so the adapter must rebuild
            // its pages for the player to start from the new position.
            mCustomPagerAdapter.notifyDataSetChanged()
        }
    }


    override fun showGooglePayDialog() {
        GooglePayDialog().show(supportFragmentManager, GooglePayDialog::class.java.name)
    }


    fun addBothToCart(v: View) {
        presenter?.addBothItemsToCart(itemsOnSale)
    }


    override fun onBackPressed() {
        // An open drawer takes the back press first and nothing else happens on that press.
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer)
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START)
        else {

            // A subcategory goes back to the category list instead of closing, so back steps up
            // one level; any other overlay fragment is removed, and only with none shown does the
            // activity itself handle back.
            if (fragment != null && fragment is SubcategoryFragment) {
                fragment = CategoryFragment.newInstance()
                changeFragment(fragment!!)

            } else if (fragment != null) {
                removeFragment(fragment!!)
                fragment = null
            } else
                super.onBackPressed()
        }
    }


    fun shareItem(v: View) {
        val website = "https://shop.example/"

        // A null variant url or combination id leaves the path or query value out of the link.
        val dynamicLink: Uri = Uri.parse(website)
                .buildUpon()
                .path(currentVariant?.url)
                .appendQueryParameter("\u0441", rightCombination?.id)
                .build()

        val dynamicLinksbuilder = FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(dynamicLink)
                .setDomainUriPrefix("https://links.example")
                .setAndroidParameters(
                        DynamicLink.AndroidParameters.Builder()
                                .build())
                .setIosParameters(
                        DynamicLink.IosParameters.Builder("com.example.ios")
                                .build())
                .buildDynamicLink()
        // This long link is built locally; the share text carries it as is.
        val dynamicLinkUri = dynamicLinksbuilder.uri

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "Check out ${currentProduct?.product?.name} on Example Shop! ${dynamicLinkUri}")

        startActivity(Intent.createChooser(shareIntent, "Share Link"))


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        menu.findItem(R.id.action_search).isVisible = false

        itemCart = menu.findItem(R.id.actionCart)
        // The menu can be created after onResume, so the badge is set here too once itemCart
        // exists.
        if (presenter != null) setCartBadge(presenter!!.getCartCount().toString())

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionCart ->
                startActivity(Intent(this, MainActivity::class.java).putExtra("openCart", true))
        }
        // Still passed to super so the base class can handle other items, including the cart item
        // after it starts MainActivity.
        return super.onOptionsItemSelected(item)
    }

    override fun setCartBadge(count: String) {
        // The drawer view may be absent from this layout, so the nav badge is only set when it is
        // found; its cart icon must be a LayerDrawable.
        if (findViewById<NavigationView>(R.id.navigationView) != null) {
            val navigationView: NavigationView = findViewById(R.id.navigationView)
            val menu = navigationView.menu
            val cart = menu.findItem(R.id.nav_cart)
            val icon = cart.icon
            Utils.setBadgeCount(context, icon as LayerDrawable, count)
        }

        if (itemCart != null) {
            val icon = itemCart!!.icon as LayerDrawable
            Utils.setBadgeCount(context, icon, count)
        }
    }

    fun slideToVideo(v: View) {
        // Playback on every page is paused before switching, so the page being left does not keep
        // playing.
        mCustomPagerAdapter.pauseAll()
        val mViewPager: ViewPager = findViewById(R.id.pager)
        // videoPosition stays -1 until a video page is known, so a tap before then asks the pager
        // for a position before the first page.
        mViewPager.currentItem = videoPosition
    }

    override fun isLineSpoolingFromFreqBought(): Boolean {
        return isFromFromFreqBought
    }

    override fun setLineSpoolingFromFreqBought(isFrom: Boolean) {
        isFromFromFreqBought = isFrom
    }

    fun addToWishlist(v: View) {
        if (presenter != null) {
            // The list can hold a null when no combination is selected yet.
            val list = arrayListOf(rightCombination)
            presenter!!.addToWishlist(list, buttonAddToWishlist)
        }
    }

    fun addReview(v: View) {
        if (presenter != null) presenter!!.addReview(currentVariant?.id)
    }

    private fun checkBxGxSale(comb: Combination) {

        if (comb.bxGxSale != null) {
            val saleCardLayout: ConstraintLayout = findViewById(R.id.saleCardLayout)
            saleCardLayout.visibility = View.VISIBLE

            // The combined button is shown only when percentFree is below 1; at 1 or more it is
            // hidden. A null bxGxSale here throws, though the outer check rules that out unless
            // the field changes between reads.
            if (comb.bxGxSale?.percentFree!! < 1) findViewById<Button>(R.id.buttonAddBothToCart).visibility = View.VISIBLE
            else findViewById<Button>(R.id.buttonAddBothToCart).visibility = View.GONE

            findViewById<TextView>(R.id.textViewYouSave).text = "You save ${comb.bxGxSale?.description}"
            findViewById<TextView>(R.id.textViewSaleText).text = comb.bxGxSale?.descriptionText
            findViewById<TextView>(R.id.textViewSaleLink).visibility = View.GONE
            findViewById<TextView>(R.id.textViewSaleDate).text = "Offer expires ${comb.bxGxSale?.dateFinish}"

            itemsOnSale.clear()
            // Cleared first so that a repeat call for another combination never leaves ids from
            // the last one in the pair sent by addBothToCart.
            if (currentVariant?.combinationMain?.id != null) itemsOnSale.add(currentVariant?.combinationMain?.id!!)
            // The list always ends up with two entries when the main combination id is present and
            // one when it is absent; combFreeId is turned into text even when null, so the free
            // item entry can be the literal text "null".
            itemsOnSale.add(currentVariant?.combinationMain?.bxGxSale?.combFreeId.toString())

        } else {
            val saleCardLayout: ConstraintLayout = findViewById(R.id.saleCardLayout)
            saleCardLayout.visibility = View.GONE
            findViewById<Button>(R.id.buttonAddBothToCart).visibility = View.GONE
        }
    }

}
