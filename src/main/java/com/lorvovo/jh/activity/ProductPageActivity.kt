/*
 * Shows one product's page. It loads the product through the presenter using the "url" extra and
 * an optional combination id, then binds the media pager, the variant and combination pickers, the
 * comparison slider, the frequently-bought-together card, reviews, tech specs and the sale card.
 * The presenter talks back through the view methods (update, updateImages, setCartBadge,
 * showLineSpoolingDialog, cartCleared and others). The activity itself holds the current selection
 * in currentVariant, rightCombination and selectedVariantPosition, which the cart, wishlist, share
 * and image code all read. Picking a variant or combination rewrites those fields and re-runs the
 * price, sale, feature and image updates. EventBus is registered from onStart to onStop, and the
 * presenter is disposed in onDestroy.
 */
package com.lorvovo.jh.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.AlsoAdapter
import com.lorvovo.jh.adapters.CombinationAdapter
import com.lorvovo.jh.adapters.CombinationParamsAdapter
import com.lorvovo.jh.adapters.CompareItemsCustomAdapter
import com.lorvovo.jh.adapters.CustomPagerAdapter
import com.lorvovo.jh.adapters.FeaturesAdapter
import com.lorvovo.jh.adapters.FrequentlyBoughtAdapter
import com.lorvovo.jh.adapters.FrequentlyBoughtSpecAdapter
import com.lorvovo.jh.adapters.ProductScreenParamsAdapter
import com.lorvovo.jh.adapters.ReviewsAdapter
import com.lorvovo.jh.adapters.TechSpecsAdapter
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerProductPageActivityComponent
import com.lorvovo.jh.di.component.ProductPageActivityComponent
import com.lorvovo.jh.di.module.ProductPageActivityModule
import com.lorvovo.jh.di.presenter.ProductPageActivityPresenter
import com.lorvovo.jh.di.view.ProductPageActivityView
import com.lorvovo.jh.dialog.GooglePayDialog
import com.lorvovo.jh.fragment.DialogGoToCart
import com.lorvovo.jh.fragment.DialogLineSpoolingFragment
import com.lorvovo.jh.fragment.FrequentlyBoughtParamsDialog
import com.lorvovo.jh.fragment.ShopByManufacturerFragment
import com.lorvovo.jh.fragment.SubcategoryFragment
import com.lorvovo.jh.model.AlsoBoughtItem
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.CombinationMain
import com.lorvovo.jh.model.CompareItem
import com.lorvovo.jh.model.CompareItemsCustomModel
import com.lorvovo.jh.model.FrequentlyBought
import com.lorvovo.jh.model.IHasBothMedia
import com.lorvovo.jh.model.IHasCombinationId
import com.lorvovo.jh.model.ParamsItem
import com.lorvovo.jh.model.ReviewItem
import com.lorvovo.jh.model.SingleProduct
import com.lorvovo.jh.model.TechSpecsItem
import com.lorvovo.jh.model.Variant
import com.lorvovo.jh.model.VariantsItem
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.ui.main.productlist.CategoryFragment
import com.lorvovo.jh.utils.BadgeNavigationDrawable
import com.lorvovo.jh.utils.Constants
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.Event
import com.lorvovo.jh.utils.NavigationDrawable
import com.lorvovo.jh.utils.PaymentsUtil
import com.lorvovo.jh.utils.Utils
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.product_page_layout_v2.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

/**
 * Acts as the presenter's view and also as the listener for the line-spooling and go-to-cart
 * dialogs, the also-bought adapter's add and open callbacks, the frequently-bought options dialog
 * and the drawer menu. Each of those components calls back into this activity directly.
 */
class ProductPageActivity : BaseActivity(), ProductPageActivityView,
    IHasComponent<ProductPageActivityComponent>, DialogLineSpoolingFragment.MoveToCart,
    DialogGoToCart.MoveToCart,
    AlsoAdapter.AddAlsoToCard,
    AlsoAdapter.OpenAlsoProduct, FrequentlyBoughtParamsDialog.FrequentlyBoughtOptions,
    NavigationView.OnNavigationItemSelectedListener {


    /**
     * Created in onCreate. setMessageBadge later swaps its drawer-arrow drawable between the plain
     * one and the badge one, depending on the unread count.
     */
    lateinit var toggle: ActionBarDrawerToggle

    /**
     * Bound in onCreate. update sets its text from the wishlist state, and addToWishlist hands the
     * button to the presenter together with the combination.
     */
    lateinit var buttonAddToWishlist: Button

    /**
     * The variant on the compared side of the comparison. It starts as the second compare item and
     * is replaced by setCompareItemText. It is paired with thisItemVariant whenever setItemSpecs
     * rebuilds the spec table.
     */
    private lateinit var compareItemVariant: VariantsItem
    /**
     * Index into compareItems, not allItems, of the slider page on screen. Clicking the compared
     * item's name opens the url of this entry.
     */
    private var currentlySelectedComparedItem: Int = 0
    /**
     * Created in update. slideToVideo, updateImages and the video branch of onActivityResult all
     * use it, so calling them before the first update throws UninitializedPropertyAccessException.
     */
    private lateinit var mCustomPagerAdapter: CustomPagerAdapter

    /**
     * Null until update runs. Most reads go through safe calls, so before loading they give null
     * instead of failing.
     */
    private var currentProduct: SingleProduct? = null

    private lateinit var alsoBoughtData: List<AlsoBoughtItem>
    private lateinit var reviewsData: List<ReviewItem>
    /**
     * Images first, then videos. A media item's index here is also its pager page and its tab
     * index, which videoPosition, setImage and onActivityResult's "id" extra depend on.
     */
    private var medialList: ArrayList<IHasBothMedia>? = null
    /**
     * Kept apart from medialList so that updateImages can replace the images and then append the
     * same videos again.
     */
    private var videoList: ArrayList<IHasBothMedia>? = null
    private lateinit var techSpecsAdapter: TechSpecsAdapter
    private lateinit var myItem: FrequentlyBought
    /**
     * The variant whose data is on screen. It starts as the product's main variant and is replaced
     * by the combination lookup in update and by both picker callbacks.
     */
    private var currentVariant: Variant? = null

    /**
     * Injected through the setter in setupComponent. Until then it is null, and the many ?. calls
     * on it do nothing.
     */
    @set:Inject
    var presenter: ProductPageActivityPresenter? = null

    override lateinit var component: ProductPageActivityComponent
    /**
     * Both dialog fragments are created once and reused for every show. onCreate registers this
     * activity as their listener.
     */
    private var dialogLineSpoolingFragment = DialogLineSpoolingFragment()
    private var dialogGoToCartFragment = DialogGoToCart()
    private var frequentlyBoughtParamsDialog = FrequentlyBoughtParamsDialog()
    /**
     * Counts the options dialogs that have not yet answered. The add-to-cart click sets it and
     * frequentlyBoughtParamSelected decrements it. When it reaches zero the checked items go to
     * the cart.
     */
    private var freqBoughtDialogsLeft = 0
    private lateinit var freqBought: FrequentlyBoughtAdapter
    private lateinit var freqBoughtSpec: FrequentlyBoughtSpecAdapter
    /**
     * Read by moveToLineSpooling to choose between the main product's spooling path and the
     * presenter's spooling path. addToCart resets it to false before each add.
     */
    private var isFromFromFreqBought: Boolean = false
    private var isFavorite: Boolean = false
    /**
     * The activity itself, used as the Context for adapters, colours and badge drawing.
     */
    private var context: Context = this
    /**
     * Stays -1 until a variant is matched or picked. selectCurrentModel sets it, the second picker
     * writes the chosen combination onto the variant at this index, and setFreqBoughtCard uses it
     * when the current variant's url differs from the opened url.
     */
    private var selectedVariantPosition: Int = -1
    /**
     * Rows of the bought-together card. Index 0 is the current variant itself, inserted by
     * setFreqBoughtCard, and the variant's frequently bought items follow. These indexes are the
     * keys of the three maps below.
     */
    private var allFreqBoughtItems: ArrayList<FrequentlyBought> = arrayListOf()
    /**
     * Has entries only for rows that have params. A non-empty map sends the add-to-cart click
     * through one options dialog per entry instead of adding straight away.
     */
    var freqBoughtCombinations: HashMap<Int, ArrayList<Combination>> = hashMapOf()
    var freqBoughtParams: HashMap<Int, ArrayList<ParamsItem>> = hashMapOf()
    private var videoPosition: Int = -1
    private var allItems: ArrayList<CompareItem> = arrayListOf()
    private var techSpecs: ArrayList<TechSpecsItem> = arrayListOf()
    private var compareItems: ArrayList<CompareItem> = arrayListOf()
    private var specs: ArrayList<CompareItemsCustomModel> = arrayListOf()
    private var allSpecs: ArrayList<CompareItemsCustomModel> = arrayListOf()
    /**
     * Maps a row index to the item sent to the cart or wishlist. Every row starts in it, and a row
     * is removed when it is unchecked.
     */
    var checkedFreqBoughtItems: HashMap<Int, FrequentlyBought> = hashMapOf()

    /**
     * Ids that addBothToCart sends. checkBxGxSale rebuilds the list for each combination that has
     * a sale.
     */
    var itemsOnSale: ArrayList<String> = arrayListOf()

    val REQUEST_CODE = 1234

    private lateinit var reviewsAdapter: ReviewsAdapter
    private lateinit var alsoBoughtAdapter: AlsoAdapter
    private lateinit var combinationAdapter: CombinationAdapter
    /**
     * The combination that add to cart, notify-me, wishlist and share act on. Those paths read it
     * with !!, so update must have set it before their buttons are used.
     */
    private var rightCombination: Combination? = null
    /**
     * This product's side of the comparison. It starts as the first compare item and is replaced
     * by setThisItemText.
     */
    private lateinit var thisItemVariant: VariantsItem

    private lateinit var compareAdapter: CompareItemsCustomAdapter

    /**
     * Builds the Dagger component from the app component and a module that receives this activity
     * as the view. It then injects the presenter.
     */
    override fun setupComponent(appComponent: AppComponent) {
        component = DaggerProductPageActivityComponent.builder()
            .appComponent(appComponent)
            .productPageActivityModule(ProductPageActivityModule(this))
            .build()

        component.inject(this)

    }

    var itemCart: MenuItem? = null

    var userEmail: TextView? = null

    var signInBtn : TextView? = null

    private lateinit var featuresAdapter: FeaturesAdapter


    /**
     * The fragment shown over the page through changeFragment. onBackPressed steps back through it
     * before it lets the activity close.
     */
    var fragment: Fragment? = null

    /**
     * The opened product url. update, selectCurrentModel and setFreqBoughtCard compare it with
     * variant urls to find the variant that was opened.
     */
    private var url: String? = null
    /**
     * The optional requested combination. update rewrites it to the text after "=" and then
     * matches it against combination ids.
     */
    private var combId: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before the synthetic views and findViewById calls below. The
        // presenter is initialised before it is asked for the product.
        setContentView(R.layout.product_page_layout_v2)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        bindToolbarShowHome(toolbar)

        presenter?.init()

        url = intent.getStringExtra("url")

        combId = intent.getStringExtra(Constants.COMB_ID)

        // url!! throws a NullPointerException when the activity starts without a "url" extra,
        // while combId may be absent. The product arrives later through update.
        presenter?.getProduct(url!!, combId)

        presenter?.initQuantitySpinner(quantitySpinner)

        dialogLineSpoolingFragment.addListener(this)
        dialogGoToCartFragment.addListener(this)

        buttonAddToWishlist = findViewById<Button>(R.id.buttonAddToWishlist)


            // The adapter keeps the specs list itself. setItemSpecs only clears and refills that
            // same list and then notifies, so the field must never be reassigned.
            compareSpecsList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            compareAdapter =
                CompareItemsCustomAdapter(specs)

            compareSpecsList.adapter = compareAdapter


        // The toggle links the drawer to the toolbar's home icon. Because it is also a drawer
        // listener, its arrow follows the drawer's slide.
        toggle =
            ActionBarDrawerToggle(
                this,
                drawer,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
            )
        drawer.addDrawerListener(toggle)

        // Refresh unread comments when the closed drawer starts settling open
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                super.onDrawerStateChanged(newState)
                if (newState == DrawerLayout.STATE_SETTLING && !drawer.isDrawerOpen(GravityCompat.START) && presenter != null){
                    if(presenter!!.isLogged()){
                        presenter?.getUnreadComments()
                    }
                }
            }
        })

        // Syncs the toggle's icon with the drawer's current open or closed state after the
        // listeners are attached.
        toggle.syncState()

        navigationView.setNavigationItemSelectedListener(this)

        // The header views are looked up once. showAuthorizedMenuItems switches between them, and
        // onResume fills userEmail.
        userEmail = navigationView.getHeaderView(0).findViewById<TextView>(R.id.userEmail)
        signInBtn = navigationView.getHeaderView(0).findViewById<TextView>(R.id.signInBtn)

        // Sets the initial visibility of the logged-in-only drawer items. onResume repeats this
        // every time the screen comes back.
        if (presenter != null) {
            showAuthorizedMenuItems(presenter!!.isLogged())
        }

        logoView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Restarts MainActivity with NEW_TASK and CLEAR_TASK, so the existing back stack,
                // including this page, is dropped.
                startActivity(Intent(this@ProductPageActivity, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        })

        // The search extras are read when a button is clicked, so they reflect the loaded
        // product. Both search controls share this same intent.
        val searchIntent = Intent(this, SearchAutocompleteActivity::class.java)
        btnSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Before the product loads, both ids are null and go into the extras as null.
                searchIntent.putExtra("search_man", currentProduct?.product?.manufacturer?.id)
                searchIntent.putExtra("search_assortment", currentProduct?.product?.assortment?.id)
                startActivity(searchIntent)
            }
        })

        searchRequest.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                searchIntent.putExtra("search_man", currentProduct?.product?.manufacturer?.id)
                searchIntent.putExtra("search_assortment", currentProduct?.product?.assortment?.id)
                startActivity(searchIntent)
            }
        })
        
        product_btn_google_pay.setOnClickListener(ProductPageActivityClickListener(this@ProductPageActivity))

        // Uses the default isGooglePayBtnClick of false. The clear-basket dialog and cartCleared
        // call addToCart with true.
        addToCart.setOnClickListener {
            addToCart()
        }

    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so onMessageEvent only receives events between
        // start and stop.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen. It refreshes the drawer items and the cart badge,
        // and for a logged-in user also the email, the message badge and the unread comments.
        if (presenter != null) {

            showAuthorizedMenuItems(presenter!!.isLogged())
            setCartBadge(presenter!!.getCartCount().toString())

            if (presenter!!.isLogged()) {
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
        // The presenter is disposed before the superclass tears the activity down.
        if (presenter != null) presenter!!.dispose()
        super.onDestroy()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 11: returning from login, 9215: video player returning its playback position
        if (requestCode == Constants.AUTH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // After a successful login the drawer items are re-shown according to isAuthorized.
            showAuthorizedMenuItems(presenter!!.isAuthorized())

        } else if (requestCode == 9215 && resultCode == Activity.RESULT_OK && data != null) {
            // The "id" extra is used as an index into medialList and defaults to 0 when absent.
            // The float is widened to Double and narrowed back before seekTo.
            val id = data.getIntExtra("id", 0)
            val time = data.getFloatExtra("seek_to", 0f).toDouble()
            medialList!![id].seekTo(time.toFloat())
            // Refreshes the pager so its pages pick up the new seek position of that media item.
            mCustomPagerAdapter.notifyDataSetChanged()
        }
    }


    override fun showGooglePayDialog() {
        GooglePayDialog().show(supportFragmentManager, GooglePayDialog::class.java.name)
    }


    fun addBothToCart(v: View) {
        // itemsOnSale holds the ids filled by checkBxGxSale for the current combination's sale.
        presenter?.addBothItemsToCart(itemsOnSale)
    }


    override fun onBackPressed() {
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer)
        // Back first closes an open drawer. A SubcategoryFragment is replaced by a new
        // CategoryFragment, any other fragment is removed, and only when no fragment is shown does
        // the activity handle back as usual.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START)
        else {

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

        // The deep link uses the current variant's url as its path and the selected combination's
        // id as a query parameter.
        val dynamicLink: Uri = Uri.parse(website)
                .buildUpon()
                .path(currentVariant?.url)
                .appendQueryParameter("\u0441", rightCombination?.id)
                .build()

        // buildDynamicLink assembles the long link locally without a network call. Its uri is then
        // put into the shared text.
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
        val dynamicLinkUri = dynamicLinksbuilder.uri

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "Check out ${currentProduct?.product?.name} on Example Shop! ${dynamicLinkUri}")

        startActivity(Intent.createChooser(shareIntent, "Share Link"))


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        // The inherited menu's search action is hidden on this page.
        menu.findItem(R.id.action_search).isVisible = false

        // itemCart stays null until this runs, so setCartBadge skips the toolbar icon before then.
        // The badge is therefore also set here.
        itemCart = menu.findItem(R.id.actionCart)
        if (presenter != null) setCartBadge(presenter!!.getCartCount().toString())

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens the cart inside MainActivity through the "openCart" extra.
            R.id.actionCart ->
                startActivity(Intent(this, MainActivity::class.java).putExtra("openCart", true))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setCartBadge(count: String) {
        // Draws the same count on the drawer's cart item and on the toolbar cart icon. Both icons
        // are cast to LayerDrawable, and the cast throws if either is something else.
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
        // Playback is paused before the jump, so no video keeps playing on the page being left.
        // The target is the videoPosition that update or updateImages recorded.
        mCustomPagerAdapter.pauseAll()
        val mViewPager: ViewPager = findViewById(R.id.pager)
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
            // The single selected combination is wrapped in a list for the presenter.
            // rightCombination!! throws before a combination has been chosen.
            val list = arrayListOf(rightCombination!!)
            presenter!!.addToWishlist(list, buttonAddToWishlist)
        }
    }

    fun addReview(v: View) {
        // Sends the current variant's id, which is null before update runs.
        if (presenter != null) presenter!!.addReview(currentVariant?.id)
    }

    private fun checkBxGxSale(comb: Combination) {

        // A combination with a bxGxSale shows the sale card and texts. Without one, both the card
        // and the add-both button are hidden.
        if (comb.bxGxSale != null) {
            val saleCardLayout: ConstraintLayout = findViewById(R.id.saleCardLayout)
            saleCardLayout.visibility = View.VISIBLE

            // The add-both button shows only when percentFree is below 1. For example, 0.5 shows
            // it and 1 hides it. The !! throws if a sale has no percentFree.
            if (comb.bxGxSale?.percentFree!! < 1) findViewById<Button>(R.id.buttonAddBothToCart).visibility = View.VISIBLE
            else findViewById<Button>(R.id.buttonAddBothToCart).visibility = View.GONE

            findViewById<TextView>(R.id.textViewYouSave).text = "You save ${comb.bxGxSale?.description}"
            findViewById<TextView>(R.id.textViewSaleText).text = comb.bxGxSale?.descriptionText
            findViewById<TextView>(R.id.textViewSaleLink).visibility = View.GONE
            findViewById<TextView>(R.id.textViewSaleDate).text = "Offer expires ${comb.bxGxSale?.dateFinish}"

            // Cleared first, so ids from a previously selected combination's sale are not sent
            // along with the new ones.
            itemsOnSale.clear()
            comb.id?.let { itemsOnSale.add(it) }
            // The list holds the chosen combination's id and its free item id, each only when
            // present.
            comb.bxGxSale?.combFreeId?.let { itemsOnSale.add(it.toString()) }

        } else {
            val saleCardLayout: ConstraintLayout = findViewById(R.id.saleCardLayout)
            saleCardLayout.visibility = View.GONE
            findViewById<Button>(R.id.buttonAddBothToCart).visibility = View.GONE
        }
    }

    /**
     * Binds a loaded product to the screen.
     */
    override fun update(product: SingleProduct?) {
        // Stored first, because helpers called later in this method read currentProduct.
        // product?.alsoBought!! throws when product or its alsoBought is null.
        currentProduct = product
        alsoBoughtData = product?.alsoBought!!
        reviewsData = product.reviews

        currentVariant = product.product.variantMain
        // Chooses the shown combination. On a variant page with a requested id, the variant whose
        // url equals the opened url is searched for a combination with that id. Otherwise the main
        // variant's main combination is used.
        if (currentProduct?.isVariantPage!!) {
            if (combId != null) {
                product.product.variants.forEach { variant ->
                    if (variant.url == url) {
                        // For example, "x=42" becomes "42". A value with no "=" stays unchanged,
                        // because substringAfter returns the whole string when the delimiter is
                        // missing. The field itself is rewritten, so selectCurrentModel later sees
                        // the stripped id.
                        combId = combId?.substringAfter("=")
                        variant.combinations!!.forEach { combination ->
                            if (combId == combination.id) {
                                currentVariant = variant
                                rightCombination = combination
                            }
                        }
                    }
                }
            } else {
                rightCombination = product.product.variantMain?.combinationMain
            }
        } else {
            rightCombination = product.product.variantMain?.combinationMain
        }

        // The wishlist label follows the current variant's main combination, not rightCombination.
        currentVariant?.combinationMain?.wishlist?.let {
            buttonAddToWishlist.setText(R.string.remove_from_wish_list)
        } ?: buttonAddToWishlist.setText(R.string.add_to_wish_list)

        updateCompareItems(product)

        // The sale card is bound from the current variant's main combination. The !! throws if
        // that combination is missing.
        checkBxGxSale(currentVariant?.combinationMain!!)

        // The media lists are rebuilt on each update: the product images first, then any videos
        // appended, so videos are always the last pages.
        medialList = ArrayList()
        videoList = ArrayList()

        medialList?.addAll(product.productImages!!)
        videoList?.addAll(product.productVideos!!)
        if (videoList?.isNotEmpty() == true)
            medialList?.addAll(videoList!!)

        // Runs when a variant is picked. `it` is that variant's index, and `value` is passed on to
        // the second-level picker. Everything is re-bound from the variant's main combination:
        // name, features, pager page, refreshed images, scroll, second picker, sale card, price
        // texts, model name and the params list.
        combinationAdapter = CombinationAdapter(currentProduct?.product?.variants) { it, value ->
            currentVariant = currentProduct?.product?.variants!![it]
            findViewById<TextView>(R.id.productNameText).text = currentVariant?.searchVariant
            rightCombination = currentVariant?.combinationMain
            rightCombination?.let {
                setFeaturesData(it)
            }

            selectedVariantPosition = it
            // rightCombination!! throws when the picked variant has no main combination.
            setImage(rightCombination!!)

            // The presenter gets the product, variant and combination ids together with the live
            // media list and the pager adapter. combinationMain's id goes through toInt, which
            // throws on a non-numeric id.
            presenter?.refreshImages(
                currentProduct?.product?.id,
                currentProduct?.product?.variants!![it].id,
                currentVariant?.combinationMain?.id?.toInt(), medialList, mCustomPagerAdapter
            )

            findViewById<RecyclerView>(R.id.recyclerView2).smoothScrollToPosition(it)

            updateSecondVariants(product, it, value)

            checkBxGxSale(rightCombination!!)

            setTextsByCombination(rightCombination!!)

            findViewById<TextView>(R.id.modelName).text = currentVariant?.vapName

            initVariantAdapter(currentVariant!!, currentVariant?.combinationMain!!)
        }


        findViewById<RecyclerView>(R.id.recyclerView2).adapter = combinationAdapter

        // No also-bought items hides the label, the button and the included block. With 1 to 3
        // items only the show-all button hides. For example, 2 items show the label without the
        // button, and 4 items show both.
        if (product.alsoBought.isEmpty()) {
            findViewById<TextView>(R.id.alsoBoughtLabel).visibility = View.GONE
            findViewById<Button>(R.id.showAllItems).visibility = View.GONE
            findViewById<View>(R.id.includeNeded).visibility = View.GONE
        } else {
            if (product.alsoBought.size in 1..3) {
                findViewById<Button>(R.id.showAllItems).visibility = View.GONE
            }
        }

        // The error placeholder is visible exactly when there is no image or video to page
        // through.
        if (medialList.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.imageErrorPlaceholder).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.imageErrorPlaceholder).visibility = View.GONE
        }
        mCustomPagerAdapter = CustomPagerAdapter(this@ProductPageActivity, medialList!!)
        findViewById<ViewPager>(R.id.pager).adapter = mCustomPagerAdapter
        val pageIndicatorView1 = findViewById<TabLayout>(R.id.pageIndicatorView1)
        pageIndicatorView1.setupWithViewPager(findViewById<ViewPager>(R.id.pager))
        // Tabs get a video or an image icon by position. videoPosition keeps the first video's
        // index, for example 3 when there are three images and two videos.
        medialList!!.forEachIndexed { index, it ->
            if (it.isVideo()) {
                pageIndicatorView1.getTabAt(index)?.setIcon(R.drawable.tab_selector_video)
                if (videoPosition == -1)
                    videoPosition = index

            } else {
                pageIndicatorView1.getTabAt(index)?.setIcon(R.drawable.tab_selector)
            }

        }
        pageIndicatorView1.setSelectedTabIndicatorColor(Color.parseColor("#FFFFFF"))


        // The video shortcut layout is hidden when no video was found.
        if (videoPosition == -1) {
            findViewById<ConstraintLayout>(R.id.product_page_video_layout).visibility = View.GONE
        }

        findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                Log.d("TAG1", "onPageSelected $position")
                // Selecting a video page starts that item's playback, and selecting an image page
                // pauses every video.
                if (medialList!![position].isVideo()) {
                    mCustomPagerAdapter.startSomeVideo(medialList!![position])
                } else {
                    mCustomPagerAdapter.pauseAll()
                }
            }

        })

        // This activity is passed twice, as AddAlsoToCard and as OpenAlsoProduct. Its addToCard
        // and openProduct then index currentProduct.alsoBought by the position they receive.
        alsoBoughtAdapter = AlsoAdapter(
            this@ProductPageActivity,
            product.alsoBought,
            false,
            this,
            this
        )

        // The same divider decoration object is added to both the also-bought list and the review
        // list.
        val itemDecor = DividerItemDecoration(this@ProductPageActivity, DividerItemDecoration.VERTICAL)

        findViewById<RecyclerView>(R.id.alsoBoughtList).adapter = alsoBoughtAdapter
        findViewById<RecyclerView>(R.id.alsoBoughtList).addItemDecoration(itemDecor)

        setFeaturesData(product.product.variantMain?.combinationMain!!)

        // Only the first tech spec is shown at first. The show-more button appears when there are
        // more than one. techSpecs is the adapter's backing list, which showMoreSpecs later
        // refills. The !! throws when techSpecs is null.
        if (product.techSpecs?.isNotEmpty()!!) {
            techSpecs = ArrayList(product.techSpecs.take(1))
            techSpecsAdapter = TechSpecsAdapter(this@ProductPageActivity, techSpecs)
            findViewById<RecyclerView>(R.id.techSpecsList).adapter = techSpecsAdapter
            if (product.techSpecs.size > 1) {
                findViewById<Button>(R.id.techSpecsShowMore).visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.techSpecsLabel).visibility = View.GONE
            findViewById<View>(R.id.techSpecsLine).visibility = View.GONE
        }

        reviewsAdapter = ReviewsAdapter(
            this@ProductPageActivity,
            product.reviews,
            false
        )
        findViewById<RecyclerView>(R.id.reviewList).adapter = reviewsAdapter
        findViewById<RecyclerView>(R.id.reviewList).addItemDecoration(itemDecor)

        // Same rule as for also-bought: no reviews hides the label and the button, and 1 to 3
        // reviews hide only the see-all button.
        if (product.reviews.isEmpty()) {
            findViewById<TextView>(R.id.customerReviewsLabel).visibility = View.GONE
            findViewById<Button>(R.id.seeAllReviews).visibility = View.GONE
        } else {
            if (product.reviews.size in 1..3) {
                findViewById<Button>(R.id.seeAllReviews).visibility = View.GONE
            }
        }

        // setTexts binds the main variant's texts. selectCurrentModel then sets
        // selectedVariantPosition, which setFreqBoughtCard reads next, so this order must be kept.
        setTexts(product)
        selectCurrentModel(product)

        setFreqBoughtCard()

        // The skeleton placeholder is removed only after the page has been bound.
        findViewById<ImageView>(R.id.skeleton).visibility = View.GONE
        findViewById<TextView>(R.id.textView79).text =
            resources.getString(R.string.spend_100_and_receive_free_standard_shipping)
        PaymentsUtil.possiblyShowGooglePayButton(
            PaymentsUtil.createPaymentsClient(this),
            findViewById<ConstraintLayout>(R.id.product_btn_google_pay)
        )

    }

    override fun updateImages(images: List<IHasBothMedia>) {
        // Recomputed from scratch. Unlike update, this loop leaves videoPosition at the last
        // video's index, for example 3 for two images followed by two videos.
        videoPosition = -1
        medialList?.let {
            it.clear()
            // Only the image part is replaced. The stored videos are appended again, so the page
            // order stays images first and videos after.
            it.addAll(images)
            videoList?.let { videoList1 ->
                if (videoList1.isNotEmpty())
                    it.addAll(videoList1)
            }
            it.forEachIndexed { index, iHasBothMedia ->
                if (iHasBothMedia.isVideo()) {
                    videoPosition = index
                }
            }
        }

        if (videoPosition == -1) findViewById<ConstraintLayout>(R.id.product_page_video_layout).visibility = View.GONE
        else findViewById<ConstraintLayout>(R.id.product_page_video_layout).visibility = View.VISIBLE
        // The pager is told the list changed and then moves to the current variant's selected
        // combination. A null selection goes to page 0.
        mCustomPagerAdapter.notifyDataSetChanged()
        setImage(currentVariant?.selectedCombination)
    }


    private fun updateSecondVariants(product: SingleProduct, it: Int, value: String?) {

        // The second-level picker is built for the variant at index `it`: its params, the variant,
        // its main combination's params and an optional preselected value. It has two callbacks,
        // one for a chosen value and one for a concrete combination.
        findViewById<RecyclerView>(R.id.variants).adapter = CombinationParamsAdapter(
                product.product.variants[it].params!!,
                product.product.variants[it],
                product.product.variants[it].combinationMain!!.combinationParams!!,
                value,
                { chosenValue ->

                    product.product.variants.forEachIndexed { variantIndex, variant ->
                        val comb = isAvailable(variant, chosenValue)
                        if (comb != null) {
                            currentVariant = currentProduct?.product?.variants!![variantIndex]
                            selectedVariantPosition = variantIndex
                            currentProduct?.product?.variants!![variantIndex].selectedCombination = comb
                            combinationAdapter.selectItem(variantIndex, chosenValue)
                            setImage(comb)
                        }
                    }
                },
                { comb, variant ->

                    currentProduct?.product?.variants!![selectedVariantPosition].selectedCombination = comb
                    combinationAdapter.notifyDataSetChanged()
                    rightCombination = comb
                    setFeaturesData(comb)
                    checkBxGxSale(comb)
                    // comb.id.toInt throws on a non-numeric id.
                    presenter?.refreshImages(currentProduct?.product?.id,
                            variant.id, comb.id.toInt(), medialList, mCustomPagerAdapter)
                    setTextsByCombination(comb)

                    // currentVariant!! throws if no variant has been selected.
                    initVariantAdapter(currentVariant!!, comb)
                })
    }


    private fun isAvailable(variant: Variant, param: String): Combination? {
        // generateParams is called first so that params1 is filled before it is read. params!!
        // throws when the variant has no params.
        variant.generateParams(variant.params!!)
        variant.params1?.keys?.forEach {
            // Returns the combination mapped to the first key, in map order, whose params contain
            // the value. It returns null when none matches or params1 is null.
            if (it.params.contains(param)) {
                return variant.params1!![it]
            }
        }
        return null
    }

    private fun updateCompareItems(product: SingleProduct) {
        // With fewer than two compare items the whole section is hidden. compareItems?.size!!
        // throws when the list is null.
        if (product.compareItems?.size!! < 2) {
            findViewById<View>(R.id.compareItemsLayout).visibility = View.GONE
            findViewById<TextView>(R.id.textViewCompareItemsLabel).visibility = View.GONE
            return
        }

        allItems.clear()
        allItems.addAll(product.compareItems!!)
        // compareItems is allItems without entry 0, which is this product, so slider position p
        // refers to allItems[p + 1]. For example, 4 compare items give 3 slider pages.
        compareItems.addAll(allItems.subList(1, allItems.size))
        // The click logs an analytics event and then opens the compared item currently on the
        // slider as a new product page.
        findViewById<TextView>(R.id.textViewComparedItemName).setOnClickListener {
            sendFirebaseAnalyticsEvent()
            startActivity(Intent(this, ProductPageActivity::class.java)
                    .putExtra("url", compareItems[currentlySelectedComparedItem].variantMain.url))
        }
        // The initial pair: index 1 is the compared side and index 0 is this product.
        compareItemVariant = allItems[1].variantMain
        thisItemVariant = allItems[0].variantMain
        findViewById<TextView>(R.id.spinnerThisItem).text = thisItemVariant.toString()
        findViewById<TextView>(R.id.spinnerComparedItem).text = compareItemVariant.toString()
        presenter?.setThisItemData(findViewById<TextView>(R.id.textViewThisProductName),
                findViewById<TextView>(R.id.textViewThisProductPrice),
                findViewById<ImageView>(R.id.imageViewThisItem), allItems[0])
        presenter?.setSlider(findViewById<ViewPager>(R.id.viewPagerComparedItem), compareItems)

        val chevronLeft = findViewById<ImageView>(R.id.imageViewChevronLeft)
        val chevronRight = findViewById<ImageView>(R.id.imageViewChevronRight)

        // The chevrons are shown only when there is more than one compared item to slide through.
        if (compareItems.size > 1) {
            chevronLeft.visibility = View.VISIBLE
            chevronRight.visibility = View.VISIBLE
        } else {
            chevronLeft.visibility = View.GONE
            chevronRight.visibility = View.GONE
        }

        chevronLeft.setOnClickListener {
            val pager = findViewById<ViewPager>(R.id.viewPagerComparedItem)
            // Each chevron moves the slider by exactly one page.
            pager.currentItem = pager.currentItem - 1
        }

        chevronRight.setOnClickListener {
            val pager = findViewById<ViewPager>(R.id.viewPagerComparedItem)
            pager.currentItem = pager.currentItem + 1
        }
        findViewById<ViewPager>(R.id.viewPagerComparedItem).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // onPageSelected is not called for the initial page, so it is triggered once on the first settled scroll
            var first: Boolean? = true
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Fires the first-page handling once, when a scroll report arrives with zero
                // offset and zero pixels. After that the flag is false.
                if (first!! && positionOffset == 0f && positionOffsetPixels == 0) {
                    onPageSelected(0)
                    first = false
                }
            }

            override fun onPageSelected(position: Int) {
                // The compared item's views and spinner text are filled, and the spec table is
                // rebuilt for this product against the selected item.
                presenter?.setCompareItemData(findViewById<TextView>(R.id.textViewComparedItemName),
                        findViewById<TextView>(R.id.textViewComparedItemPrice), compareItems[position])
                presenter?.setCompareItemSpinnerAdapterNewValue(compareItems[position],
                        findViewById<TextView>(R.id.spinnerComparedItem))
                setItemSpecs(allItems[0].variantMain, compareItems[position].variantMain)
                currentlySelectedComparedItem = position
                // MULTIPLY with white leaves a drawable's colours unchanged, and with black turns
                // it black. At the first page only the right chevron is darkened, at the last only
                // the left, and on pages in between both. With a single page the first branch
                // applies. mutate keeps the tint off other users of the same drawable.
                if (position == 0) {
                    findViewById<ImageView>(R.id.imageViewChevronLeft).drawable.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                    findViewById<ImageView>(R.id.imageViewChevronRight).drawable.mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
                } else if (position == compareItems.size - 1) {
                    findViewById<ImageView>(R.id.imageViewChevronLeft).drawable.mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
                    findViewById<ImageView>(R.id.imageViewChevronRight).drawable.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                } else {
                    findViewById<ImageView>(R.id.imageViewChevronLeft).drawable.mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
                    findViewById<ImageView>(R.id.imageViewChevronRight).drawable.mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun sendFirebaseAnalyticsEvent() {
        // Logs only when a product is loaded and the analytics instance exists. The event carries
        // the product id as text and the product name.
        if(currentProduct != null) {
            val mFirebaseAnalytics = App.mFirebaseAnalytics
            if (mFirebaseAnalytics != null) {
                val bundle = Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID,  currentProduct!!.product.id.toString())
                    putString(FirebaseAnalytics.Param.ITEM_NAME,
                        currentProduct!!.product.name)
                }
                mFirebaseAnalytics.logEvent("compare_similar_items_click", bundle)
            }
        }
    }

    private fun setFreqBoughtCard() {
        allFreqBoughtItems.clear()
        // The rows come from the current variant when its url equals the opened url. Otherwise
        // they come from the variant at selectedVariantPosition, if one is set. With neither, the
        // card stays hidden.
        if (currentVariant?.url == url) {
            if (currentVariant!!.frequentlyBoughtItems.isNotEmpty()) {
                allFreqBoughtItems.addAll(currentVariant!!.frequentlyBoughtItems)
            }
        } else if (selectedVariantPosition > -1) {
            allFreqBoughtItems.addAll(currentProduct?.product!!.variants?.get(selectedVariantPosition)!!.frequentlyBoughtItems)
        }
        if (allFreqBoughtItems.isNotEmpty()) {
            findViewById<CardView>(R.id.cardViewFreqBought).visibility = View.VISIBLE
            // This row is built from the current variant's main combination. The price becomes a
            // Double and the id an Int, and toInt throws on a non-numeric id.
            myItem = FrequentlyBought(
                url = currentVariant!!.url,
                searchVariant = currentVariant!!.searchVariant,
                combinationMain = CombinationMain(
                    image = currentVariant!!.combinationMain!!.image!!,
                    isNeedLineSpool = currentVariant!!.combinationMain!!.isNeedLineSpool,
                    price = currentVariant!!.combinationMain!!.price.toDouble(),
                    id = currentVariant!!.combinationMain!!.id.toInt()
                )
            )

            // Inserted at index 0, so the current product is always the first row and every row
            // index below is shifted by one.
            allFreqBoughtItems.add(0, myItem)
            freqBought = FrequentlyBoughtAdapter(context, allFreqBoughtItems)
            findViewById<RecyclerView>(R.id.recyclerViewBoughtTogetherImages).adapter = freqBought
            findViewById<RecyclerView>(R.id.recyclerViewBoughtTogetherImages).layoutManager =
                GridLayoutManager(context, 5)
            freqBought.notifyDataSetChanged()
            // The total is boxed so that the check and uncheck callbacks below update the same
            // value that is computed here.
            val totalPrice = Ref.DoubleRef()
            totalPrice.element = 0.0
            // For example, prices 10.0, 5.5 and 4.5 give a total of 20.0.
            for (bundled in allFreqBoughtItems) {
                totalPrice.element += bundled.combinationMain!!.price
            }

            // Copies for the spec adapter, each with its own CombinationMain. Unchecking zeroes
            // the copy's price without touching allFreqBoughtItems, and checking restores it from
            // the original row.
            val tempItemsForBoughtSpecAdapter = arrayListOf<FrequentlyBought>()
            var i = 0
            for (frequentlyBought in allFreqBoughtItems) {
                // Only rows with params get map entries. combinations!! throws when a row has
                // params but no combinations.
                if (frequentlyBought.params != null) {
                    freqBoughtCombinations[i] = frequentlyBought.combinations!!
                    freqBoughtParams[i] = frequentlyBought.params!!
                }
                // Every row starts checked under its own index.
                checkedFreqBoughtItems[i] = allFreqBoughtItems[i]

                tempItemsForBoughtSpecAdapter.add(FrequentlyBought(
                    url = frequentlyBought.url,
                    idCombination = frequentlyBought.combinationMain!!.id.toString(),
                    searchVariant = frequentlyBought.searchVariant,
                    combinations = frequentlyBought.combinations,
                    params = frequentlyBought.params,
                    combinationMain = CombinationMain(
                        image = frequentlyBought.combinationMain!!.image,
                        isNeedLineSpool = frequentlyBought.combinationMain!!.isNeedLineSpool,
                        price = frequentlyBought.combinationMain!!.price
                    )
                ))
                i ++
            }
            Log.d("TAG1", "checkedFreqBoughtItems ${checkedFreqBoughtItems}")

            findViewById<TextView>(R.id.textViewFreqBundlePrice).text =
                String.format(getString(R.string.f), totalPrice.element)
            freqBoughtSpec = FrequentlyBoughtSpecAdapter(
                context,
                tempItemsForBoughtSpecAdapter,
                allFreqBoughtItems,
                object : FrequentlyBoughtSpecAdapter.OnItemCheckListener {
                    override fun onItemCheck(position: Int) {
                        // Check restores the row's price and re-sums. With the example above,
                        // re-checking the 5.5 row brings the total from 14.5 back to 20.0.
                        totalPrice.element = 0.0
                        tempItemsForBoughtSpecAdapter[position].combinationMain!!.price =
                            allFreqBoughtItems[position].combinationMain!!.price
                        for (bundled in tempItemsForBoughtSpecAdapter) {
                            totalPrice.element += bundled.combinationMain!!.price
                        }
                        checkedFreqBoughtItems[position] = allFreqBoughtItems[position]
                        findViewById<TextView>(R.id.textViewFreqBundlePrice).text =
                            context?.getString(R.string.f)
                                ?.let { String.format(it, totalPrice.element) }
                    }

                    override fun onItemUncheck(position: Int) {
                        // Uncheck sets that copy's price to 0.0 and re-sums. Unchecking the 5.5
                        // row takes the total from 20.0 to 14.5, and the row leaves the checked
                        // map.
                        totalPrice.element = 0.0
                        tempItemsForBoughtSpecAdapter[position].combinationMain!!.price = 0.0
                        for (bundled in tempItemsForBoughtSpecAdapter) {
                            totalPrice.element += bundled.combinationMain!!.price
                        }
                        checkedFreqBoughtItems.remove(position)
                        findViewById<TextView>(R.id.textViewFreqBundlePrice).text =
                            context?.getString(R.string.f)
                                ?.let { String.format(it, totalPrice.element) }
                    }
                },
                currentVariant
            )
            findViewById<RecyclerView>(R.id.recyclerViewBoughtTogetherSpecs).adapter =
                freqBoughtSpec
            findViewById<RecyclerView>(R.id.recyclerViewBoughtTogetherSpecs).layoutManager =
                LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
            freqBoughtSpec.notifyDataSetChanged()
            findViewById<Button>(R.id.buttonFreqBoughtAddToCart).setOnClickListener {
                // Any item with params sends the user through the options dialog instead of adding
                // straight to the cart. A new dialog is shown for each such position, all with the
                // same tag; items without params are never shown there.
                if (freqBoughtCombinations.size > 0) {
                    // The counter is set to the number of rows with options before any dialog
                    // answers. Each dialog gets the row's name and image, its combinations and
                    // params, and the row index to report back.
                    freqBoughtDialogsLeft = freqBoughtCombinations.size
                    for(i in freqBoughtCombinations.keys) {
                        frequentlyBoughtParamsDialog = FrequentlyBoughtParamsDialog()
                        frequentlyBoughtParamsDialog.addListener(this)
                        frequentlyBoughtParamsDialog.addProductName(
                            allFreqBoughtItems[i].variant,
                            allFreqBoughtItems[i].combinationMain?.image!!.imgPath
                        )
                        frequentlyBoughtParamsDialog.addFreqBoughtParams(
                            freqBoughtCombinations[i]!!,
                            freqBoughtParams[i]!!,
                            i
                        )
                        frequentlyBoughtParamsDialog.show(supportFragmentManager, "dlg2")
                    }
                } else {
                    Log.d("TAG1", "checkedFreqBoughtItems?: ${checkedFreqBoughtItems}")
                    // With no options to choose, the checked rows go to the cart at once.
                    presenter?.addMultipleItemsToCart(checkedFreqBoughtItems)
                }
            }

            findViewById<Button>(R.id.buttonFreqBoughtAddToWishlist).setOnClickListener {
                // Sends only the rows that are still checked.
                presenter?.freqAddToWishlist(checkedFreqBoughtItems)
            }
        }
    }

    fun switchFreqBoughtCard(v: View) {
        // The spec list's visibility is the state. The list and both buttons are shown or hidden
        // together, and the arrow icon flips to match.
        if (findViewById<RecyclerView>(R.id.recyclerViewBoughtTogetherSpecs).visibility == View.GONE) {
            findViewById<ImageView>(R.id.imageView13).setImageResource(R.drawable.ic_expand_less_gray_24dp)
            findViewById<Button>(R.id.buttonFreqBoughtAddToCart).visibility = View.VISIBLE
            findViewById<Button>(R.id.buttonFreqBoughtAddToWishlist).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerViewBoughtTogetherSpecs).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.recyclerViewBoughtTogetherSpecs).visibility = View.GONE
            findViewById<Button>(R.id.buttonFreqBoughtAddToCart).visibility = View.GONE
            findViewById<Button>(R.id.buttonFreqBoughtAddToWishlist).visibility = View.GONE
            findViewById<ImageView>(R.id.imageView13).setImageResource(R.drawable.ic_expand_more_gray_24dp)
        }
    }

    private fun selectCurrentModel(product: SingleProduct?) {
        // Finds the variant whose url equals the opened url. The last match wins, and with no
        // match the position stays -1.
        for ((index, value) in product?.product?.variants!!.withIndex()) {
            if (value.url == url) {
                selectedVariantPosition = index
            }
        }
        // No variant matches the url, or a combination was requested: fall back to the default model
        if (selectedVariantPosition == -1 || combId != null) {

            // This path always starts from variant 0 and shows rightCombination's image and
            // params. rightCombination!! throws when update found none.
            selectedVariantPosition = 0
            setImage(rightCombination)

            initVariantAdapter(
                product!!.product!!.variants.get(selectedVariantPosition),
                rightCombination!!
            )
            if (combId != null) {
                // With a requested combination, the presenter picks the default model from the
                // current variant. That model's main combination takes rightCombination's params
                // so the second picker starts on them.
                val model =
                    presenter?.findDefaultModel(currentVariant?.variant!!, product.product!!.variants)
                product.product!!.variants.get(model!!).isSelected = true
                findViewById<TextView>(R.id.modelName).text = product.product!!.variants.get(model).vapName
                if (product.product!!.variants.get(model).combinationMain != null) {
                    product.product!!.variants.get(model).combinationMain!!.combinationParams =
                        rightCombination?.combinationParams!!
                }
                updateSecondVariants(product, model, null)
            } else {
                var model =
                    presenter?.findDefaultModel(product.product!!.variantMain!!.variant, product.product!!.variants)
                product.product!!.variants.get(model!!).isSelected = true
                findViewById<TextView>(R.id.modelName).text = product.product!!.variants.get(model).vapName
                updateSecondVariants(product, model, null)
            }
        } else {
            // A matched variant at index 0 shows page 0. Any other index scrolls to that variant's
            // main combination.
            if (selectedVariantPosition == 0) {
                setImage(null)
            } else {
                setImage(product!!.product!!.variants.get(selectedVariantPosition).combinationMain!!)
            }
            initVariantAdapter(
                product!!.product!!.variants.get(selectedVariantPosition),
                product.product!!.variants.get(selectedVariantPosition).combinationMain!!
            )
            // The matched variant is marked selected and its model name shown, and the second
            // picker is built for it with no preselected value.
            product!!.product!!.variants.get(selectedVariantPosition).isSelected = true
            findViewById<TextView>(R.id.modelName).text = product!!.product!!.variants.get(selectedVariantPosition).vapName
            updateSecondVariants(product!!, selectedVariantPosition, null)


        }

    }

    fun clickOverlap(v: View) {
        // Hides the overlay and the compare layout that initVariantAdapter's click opens.
        showParams(false)
    }

    private fun initVariantAdapter(variant: Variant, combination: Combination) {
        // Rebuilt for every variant or combination change. Clicking in the list opens the params
        // overlay.
        findViewById<RecyclerView>(R.id.variantsRecycleViewV2).adapter =
            ProductScreenParamsAdapter(variant.params, variant, combination,
                {
                    showParams(true)
                }
            )
    }

    private fun showParams(isShow: Boolean) {
        // The overlay and the compare layout always change visibility together.
        findViewById<RelativeLayout>(R.id.overlap).visibility = if (isShow) View.VISIBLE else View.GONE
        findViewById<View>(R.id.compareLayout).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun setFeaturesData(combination: Combination) {
        // Non-empty features get a new adapter. Empty ones hide the label and the line. features!!
        // throws when the list is null.
        if (combination.features!!.isNotEmpty()) {
            featuresAdapter = FeaturesAdapter(this, combination.features)
            findViewById<RecyclerView>(R.id.featuresList).adapter = featuresAdapter
        } else {
            findViewById<TextView>(R.id.featuresLabel).visibility = View.GONE
            findViewById<View>(R.id.featuresLine).visibility = View.GONE
        }
    }

    private fun setTextsByCombination(combination: Combination) {
        findViewById<TextView>(R.id.productPrice).text = Utils.getCurrency(combination.price)
        findViewById<TextView>(R.id.status).text = "(${combination.stateCombination?.stateCombination})"
        colorChooser(combination.stateCombination?.stateCombination)
        findViewById<TextView>(R.id.shippingDuration).text = combination.shippingDuration?.shippingDuration
        // In-store-only combinations hide add to cart. Otherwise state id 4 labels the button
        // "notify me", which matches addToCart's id 4 branch that sends notifyMe.
        if (combination.isInStoreOnly) {
            findViewById<Button>(R.id.addToCart).visibility = View.GONE
        } else {
            findViewById<Button>(R.id.addToCart).text = if (combination.stateCombination?.id == 4) {
                getString(R.string.notify_my_when_in_stock)
            } else {
                getString(R.string.add_to_cart)
            }
            findViewById<Button>(R.id.addToCart).visibility = View.VISIBLE
        }
    }

    private fun colorChooser(stateCombination: String?) {
        // Matching is exact per string, with both capitalisations listed. An unlisted status
        // leaves the previous colour and the statusPlus line as they were.
        when (stateCombination) {
            "Available" -> {
                findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(context, R.color.badgeColor))
                findViewById<TextView>(R.id.statusPlus).visibility = View.GONE
            }
            "In Stock" -> {
                findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(context, R.color.greenStockColor))
                findViewById<TextView>(R.id.statusPlus).visibility = View.GONE
            }
            "Sold Out", "Sold out" -> {
                findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(context, R.color.colorPrice))
                findViewById<TextView>(R.id.statusPlus).visibility = View.VISIBLE
                findViewById<TextView>(R.id.statusPlus).setText(R.string.please_check_back)
            }
            "Pre-Order", "Pre-order" -> {
                findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(context, R.color.preOrder))
                findViewById<TextView>(R.id.statusPlus).visibility = View.GONE
            }
            "Pre-order off", "Pre-Order off" -> {
                findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(context, R.color.preOrder))
                findViewById<TextView>(R.id.statusPlus).visibility = View.GONE
                // Replaces the bracketed status text that setTextsByCombination wrote with plain
                // "Pre-order".
                findViewById<TextView>(R.id.status).text = "Pre-order"
            }
            "Backordered" -> {
                findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(context, R.color.preOrder))
                findViewById<TextView>(R.id.statusPlus).visibility = View.GONE
            }

        }
    }

    private fun setTexts(product: SingleProduct?) {

        product!!.product.variantMain?.combinationMain!!.let { combination ->
            setTextsByCombination(combination)
        }
        product.product.variantMain?.combinationMain!!.let {
            // The struck-through list price shows only when the regular price is non-zero and
            // differs from the price. For example, price 80 with regular price 100 shows it, and a
            // regular price of 0 does not.
            if (it.priceRegular != 0f && product.product.variantMain?.combinationMain!!.price != product.product.variantMain?.combinationMain!!.priceRegular) {
                findViewById<TextView>(R.id.listPrice).visibility = View.VISIBLE
                findViewById<TextView>(R.id.listPriceValue).visibility = View.VISIBLE
                findViewById<TextView>(R.id.listPriceValue).text = String.format(
                    context.getString(R.string.save_price1),
                    product.product.variantMain?.combinationMain!!.priceRegular)
                findViewById<TextView>(R.id.listPriceValue).apply {
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
        }

        // The savings line shows when priceSave is non-zero, formatted with the amount and the
        // percent.
        if (product.product.variantMain?.combinationMain!!.priceSave != 0.0) {
            findViewById<TextView>(R.id.youSave).visibility = View.VISIBLE
            findViewById<TextView>(R.id.youSaveValue).visibility = View.VISIBLE
            findViewById<TextView>(R.id.youSaveValue).text = String.format(
                context.getString(R.string.save_price),
                product.product.variantMain?.combinationMain!!.priceSave,
                product.product.variantMain?.combinationMain!!.priceSavePercent)
        } else {
            findViewById<TextView>(R.id.youSave).visibility = View.GONE
            findViewById<TextView>(R.id.youSaveValue).visibility = View.GONE
        }
        findViewById<TextView>(R.id.productNameText).text = product.product.name

        // No reviews hides the rating count label. Otherwise the count is formatted into it.
        if (product.product.countReview == 0) {
            findViewById<TextView>(R.id.ratingLabel).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.ratingLabel).text = String.format(
                getString(R.string.rating_count), product.product.countReview.toString())
        }
        findViewById<Button>(R.id.showAllItems).text = String.format(
            getString(R.string.all_items_btn), product.alsoBought?.size)
        findViewById<RatingBar>(R.id.productRatingBar).setIsIndicator(true)
        // A rating of 0 hides the bar. The bar is set as an indicator, so users cannot change it.
        if (product.product.rating != 0f) {
            findViewById<RatingBar>(R.id.productRatingBar).visibility = View.VISIBLE
            findViewById<RatingBar>(R.id.productRatingBar).rating = product.product.rating
        } else {
            findViewById<RatingBar>(R.id.productRatingBar).visibility = View.GONE
        }
        // An empty overview hides the description line, label and button. Otherwise the HTML
        // overview is rendered into the text.
        if (product.product.overview.isEmpty()) {
            findViewById<View>(R.id.descriptionLine).visibility = View.GONE
            findViewById<TextView>(R.id.descriptionLabel).visibility = View.GONE
            findViewById<Button>(R.id.descriptionShowMore).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.productDescription).text = Utils.fromHtml(product.product.overview)
        }
        if (findViewById<TextView>(R.id.productDescription).lineCount < 5) {
            findViewById<Button>(R.id.descriptionShowMore).visibility = View.GONE
        }
    }

    fun goToReviewsList(v: View) {
        // Both lists are lateinit fields set in update, so these handlers throw if they run before
        // the product loads.
        presenter?.showAllReviews(reviewsData)
    }

    fun goToAlsoBoughtList(v: View) {
        presenter?.showAllAlsoBought(alsoBoughtData)
    }

    fun showMore(v: View) {
        val button = findViewById<Button>(R.id.descriptionShowMore)

        // The branch is chosen by comparing the button text with the literal "Show more". Any
        // other text collapses the description back to 5 lines.
        if (button.text == "Show more") {
            findViewById<TextView>(R.id.productDescription).maxLines = Int.MAX_VALUE
            findViewById<Button>(R.id.descriptionShowMore).text = getString(R.string.show_less)
        } else {
            findViewById<Button>(R.id.descriptionShowMore).text = getString(R.string.show_more)
            findViewById<TextView>(R.id.productDescription).maxLines = 5
        }
    }


    fun showMoreSpecs(v: View) {
        val button = findViewById<Button>(R.id.techSpecsShowMore)

        // The same text test as showMore. The adapter's techSpecs list is refilled with all specs
        // or just the first one, then the adapter is notified.
        if (button.text == "Show more") {

            techSpecs.clear()
            techSpecs.addAll(currentProduct?.techSpecs ?: listOf())
            techSpecsAdapter.notifyDataSetChanged()

            findViewById<Button>(R.id.techSpecsShowMore).text = getString(R.string.show_less)
        } else {
            findViewById<Button>(R.id.techSpecsShowMore).text = getString(R.string.show_more)

            techSpecs.clear()
            techSpecs.addAll(currentProduct?.techSpecs?.take(1) ?: listOf())
            techSpecsAdapter.notifyDataSetChanged()
        }

    }


    fun addToCart(isGooglePayBtnClick: Boolean = false) {
        // State id 4 means notify-me. A logged-in user is subscribed and sees a message, and
        // anyone else gets the sign-in dialog. isUserLogged()!! throws when the presenter is null.
        if (rightCombination!!.stateCombination!!.id == 4) {

            if (presenter?.isUserLogged()!!) {

                presenter!!.notifyMe(rightCombination!!.id)
                DialogUtil(
                    this,
                    findViewById<TextView>(R.id.productNameText).text.toString(),
                    getString(R.string.sold_out_message)
                ).show(null)

            } else {
                showSignInDialog()
            }
        } else {
            // Resets the flag so that a later moveToLineSpooling adds this main combination, not
            // the bought-together items.
            setLineSpoolingFromFreqBought(false)
            if (!rightCombination!!.isNeedLineSpool) {
                // The quantity is the spinner's selected item cast to Int. The spooling branch
                // asks the presenter to show line spooling and does not pass the Google Pay flag.
                presenter?.addToCart(rightCombination!!.id,
                    findViewById<AppCompatSpinner>(R.id.quantitySpinner).selectedItem as Int,
                    isGooglePayBtnClick = isGooglePayBtnClick)
            } else {
                presenter?.addToCart(rightCombination!!.id,
                    findViewById<AppCompatSpinner>(R.id.quantitySpinner).selectedItem as Int,
                    needToShowLineSpooling = true)
            }
        }
    }

    internal fun showSignInDialog() {
        DialogUtil(
            this,
            R.string.signIn,
            R.string.sign_in_to_get,
            R.string.signIn,
            R.string.cancel
        ).show(object : DialogUtil.DialogPositiveCallback {
            override fun onAgree() {
                // The login result comes back to onActivityResult under request code 11.
                startActivityForResult(Intent(this@ProductPageActivity, AuthActivity::class.java)
                    .putExtra("showAuth", 1)
                    .setAction("auth"), 11)
            }
        })
    }

    internal fun showClearBasketDialog() {
        DialogUtil(
            this,
            R.string.basket_dialog_title,
            R.string.basket_dialog_msg,
            R.string.basket_dialog_btn_title_all,
            R.string.basket_dialog_btn_title_one
        ).show(object : DialogUtil.DialogPositiveCallback {
            // The positive button adds to the cart with the Google Pay flag, and the negative one
            // asks the presenter to clear the cart.
            override fun onAgree() {
                addToCart(true)
            }
        }, object : DialogUtil.DialogNegativeCallback {
            override fun onCancel() {
                presenter?.clearCart()
            }
        })
    }

    override fun cartCleared() {
        // Repeats the add with the Google Pay flag after the cart has been cleared.
        addToCart(true)
    }

    override fun showLineSpoolingDialog(name: String?) {
        // Falls back to the product name when none is given. This dialog and the go-to-cart dialog
        // use the same "dlg1" tag.
        dialogLineSpoolingFragment.addProductName(name ?: currentProduct?.product!!.name)
        dialogLineSpoolingFragment.show(supportFragmentManager, "dlg1")
    }

    override fun moveToCart() {
        startActivity(Intent(context, MainActivity::class.java).putExtra("openCart", true))
    }

    override fun addToCard(position: Int) {
        // The position indexes currentProduct.alsoBought, and the quantity is always 1.
        presenter?.addToCart(
            currentProduct!!.alsoBought!![position].idCombination,
            1
        )
    }

    override fun moveToLineSpooling() {
        // For the main product, the selected combination, the spinner quantity, and the product's
        // name and image are sent so the presenter adds to the cart and then spools. Otherwise the
        // presenter's own spooling path runs.
        if (!isLineSpoolingFromFreqBought())
            presenter?.apply {
                val combinationId = rightCombination!!.id
                val quantitySpinner = findViewById<AppCompatSpinner>(R.id.quantitySpinner)
                val quantity = quantitySpinner.selectedItem as Int
                val productName = currentProduct?.product!!.name
                val productImage = currentProduct?.product!!.image.imgPath

                this.addToCartAndMoveToLineSpooling(
                    combinationId,
                    quantity,
                    productName,
                    productImage
                )
            }
        else {
            presenter?.moveToLineSpooling()
        }
    }


    override fun openProduct(position: Int) {
        // Opens the also-bought item at that position as a new instance of this activity.
        startActivity(
            Intent(
                this,
                ProductPageActivity::class.java
            ).putExtra("url", currentProduct!!.alsoBought!![position].urlProduct)
        )
    }

    override fun frequentlyBoughtParamSelected(combinationId: String, indexInFreqBoughtArray: Int) {
        // Only an item already in checkedFreqBoughtItems at that index gets its combination id
        // changed. A missing index changes nothing. The whole map goes to the cart once, when the
        // last dialog has answered. toInt throws on a non-numeric id.
        checkedFreqBoughtItems[indexInFreqBoughtArray]?.combinationMain?.id =
            combinationId.toInt()
        // Pre-decrement: with 2 dialogs the first answer leaves 1 and the second reaches 0, which
        // sends the map. A dialog that never answers means the send never happens.
        if (--freqBoughtDialogsLeft == 0) presenter?.addMultipleItemsToCart(checkedFreqBoughtItems)
    }

    override fun setCompareItemText(compareItem: VariantsItem) {
        // Replaces the compared side, shows its name and price, and rebuilds the spec table
        // against thisItemVariant.
        compareItemVariant = compareItem
        findViewById<TextView>(R.id.spinnerComparedItem).text = compareItem.toString()
        findViewById<TextView>(R.id.textViewComparedItemPrice).text =
            resources.getString(R.string.dollar_price, compareItem.combinationMain.price)
        setItemSpecs(thisItemVariant, compareItemVariant)
    }

    override fun showGoToCartDialog() {
        dialogGoToCartFragment.addProductName(currentProduct?.product!!.name)
        dialogGoToCartFragment.show(supportFragmentManager, "dlg1")
    }

    override fun setThisItemText(thisCompareItem: VariantsItem) {
        // Replaces this product's side and rebuilds the spec table against the current compared
        // variant.
        thisItemVariant = thisCompareItem
        findViewById<TextView>(R.id.spinnerThisItem).text = thisCompareItem.toString()
        findViewById<TextView>(R.id.textViewThisProductPrice).text =
            resources.getString(R.string.dollar_price, thisCompareItem.combinationMain.price)
        setItemSpecs(thisItemVariant, compareItemVariant)
    }

    fun openThisItemPopup(v: View) {
        // These always use allItems[0] and allItems[1], not the slider's current page.
        presenter?.openThisItemPopup(allItems[0])
    }

    fun openCompareItemPopup(v: View) {
        presenter?.openCompareItemPopup(allItems[1])
    }

    // Shared features come first, then those only one of the two items has.
    private fun setItemSpecs(thisItem: VariantsItem, compareItem: VariantsItem) {
        // specs is the compare adapter's own list, so it is cleared and refilled in place.
        specs.clear()

        // Label to value maps. A label that repeats within one item keeps only its last value.
        val thisFeatures = hashMapOf<String, String>()
        val compareFeatures = hashMapOf<String, String>()

        thisItem.combinationMain.bulletedFeatures?.forEach { thisFeatures[it.label] = it.value }
        compareItem.combinationMain.bulletedFeatures?.forEach { compareFeatures[it.label] = it.value }

        // Each pair of equal labels becomes one row holding both values.
        thisFeatures.forEach { (thisLabel, thisSpec) ->
            compareFeatures.forEach { (compareLabel, compareSpec) ->
                if (thisLabel == compareLabel) specs.add(
                    CompareItemsCustomModel(
                        thisLabel,
                        thisSpec,
                        compareSpec
                    )
                )
            }
        }

        // The shared labels are collected to exclude them from the one-sided rows below.
        val labels = arrayListOf<String?>()
        specs.forEach {
            Log.e("wowowo", it.bulletName)
            labels.add(it.bulletName)
        }

        // Labels only this item has get a row from the two-argument constructor.
        thisFeatures.forEach { (thisLabel, thisSpec) ->
            if (!labels.contains(thisLabel))
                specs.add(
                    CompareItemsCustomModel(
                        thisLabel,
                        thisSpec
                    )
                )
        }

        // Labels only the compared item has get "-" on this item's side.
        compareFeatures.forEach { (compareLabel, compareSpec) ->
            if (!labels.contains(compareLabel))
                specs.add(
                    CompareItemsCustomModel(
                        compareLabel,
                        "-",
                        compareSpec
                    )
                )
        }

        // The threshold counts shared labels only. With 6 shared labels the button appears and the
        // list is cut to its first 5 rows, while allSpecs keeps every row.
        if (labels.size > 5) {
            findViewById<Button>(R.id.buttonSeeMoreDetails).visibility = View.VISIBLE
            allSpecs.clear()
            allSpecs.addAll(specs)
            specs.clear()
            specs.addAll(allSpecs.take(5))
            compareAdapter.notifyDataSetChanged()
            // Toggles between the first five specs and the full list.
            findViewById<Button>(R.id.buttonSeeMoreDetails).setOnClickListener {
                // Button text containing "less", in any case, means the list is expanded, so a
                // click collapses it back to 5 rows. Otherwise the click shows all rows.
                if (findViewById<Button>(R.id.buttonSeeMoreDetails).text.toString().toLowerCase()
                        .contains("less")
                ) {
                    specs.clear()
                    specs.addAll(allSpecs.take(5))
                    compareAdapter.notifyDataSetChanged()
                    findViewById<Button>(R.id.buttonSeeMoreDetails).text =
                        resources.getString(R.string.see_more_details)
                } else {
                    specs.clear()
                    specs.addAll(allSpecs)
                    compareAdapter.notifyDataSetChanged()
                    findViewById<Button>(R.id.buttonSeeMoreDetails).text =
                        resources.getString(R.string.see_less_details)
                }
            }
        } else {
            compareAdapter.notifyDataSetChanged()
        }
    }

    private fun setImage(combination: Combination?) {
        if (combination != null) {
            // Every media item is cast to IHasCombinationId, and the cast throws for any item that
            // does not implement it. The pager scrolls smoothly to the first item whose
            // combination id matches. With no match it stays where it is, and a null combination
            // goes to page 0.
            medialList?.let { list ->
                list.forEachIndexed { index, hasBothMedia ->
                    if ((hasBothMedia as IHasCombinationId).combinationId() == combination.id.toInt()) {
                        findViewById<ViewPager>(R.id.pager)?.apply {
                            setCurrentItem(index, true)
                        }
                        return
                    }
                }
            }
        } else {
            findViewById<ViewPager>(R.id.pager)?.apply {
                setCurrentItem(0, true)
            }
        }
    }

    override fun setMessageBadge(count: String) {
        findViewById<NavigationView>(R.id.navigationView)?.apply {
            val message = menu.findItem(R.id.nav_message)
            // A count of "0" gives the plain drawer arrow, and any other value gives the badge
            // arrow. The message item is always made visible and its icon, cast to LayerDrawable,
            // gets the count.
            if (count == "0")
                toggle.drawerArrowDrawable = NavigationDrawable(this@ProductPageActivity)
            else
                toggle.drawerArrowDrawable = BadgeNavigationDrawable(this@ProductPageActivity)
            message.isVisible = true
            val icon = message.icon as LayerDrawable
            Utils.setBadgeCount(this@ProductPageActivity, icon, count)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Cleared first. Only the categories, manufacturers and help items set a new fragment,
        // which is then shown through changeFragment.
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
                // A logged-out user choosing the wish list is sent to sign in, with the result
                // reported under AUTH_REQUEST_CODE.
                if (presenter!!.isLogged()) {
                    val intent = Intent(this, WishlistActivity::class.java)
                    startActivity(intent)
                } else {
                    // show auth
                    val intent = Intent(this, AuthActivity::class.java)
                    intent.putExtra("showAuth",1)
                    intent.action = "auth"
                    startActivityForResult(intent, Constants.AUTH_REQUEST_CODE)
                }
            }
            R.id.nav_account -> {

                val intent = Intent(this, AccountActivity::class.java)
                startActivity(intent)
            }
            R.id.nav_gift_cards -> {

                val intent = Intent(this, GiftCardActivity::class.java)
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
                // For a logged-out user, push history does nothing except close the drawer.
                if (presenter?.isLogged() == true) {
                    val intent = Intent(this, PushNotificationsActivity::class.java)
                    startActivity(intent)
                }
            }
            R.id.nav_cart -> {
                val intent = Intent(this, MainActivity::class.java)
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
        if (fragment != null) {
            changeFragment(fragment!!)
        }
        // Every path that does not return early closes the drawer and reports the item as handled.
        val drawable = findViewById<DrawerLayout>(R.id.drawer)
        drawable.closeDrawer(GravityCompat.START)
        return true
    }

    @SuppressLint("ResourceType")
    private fun showAuthorizedMenuItems(show: Boolean) {
        // Items are addressed by menu position: 1 to 6 and 12. Reordering the menu resource
        // changes which items this hides.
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

        // The header shows either the sign-in button or the user's email, never both.
        signInBtn?.visibility = if (show) View.GONE else View.VISIBLE
        userEmail?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun signIn(v: View) {
        val intent = Intent(this, AuthActivity::class.java)
        intent.putExtra("showAuth",1)
        intent.action = "auth"
        startActivityForResult(intent, Constants.AUTH_REQUEST_CODE)
    }

    /**
     * Uses EventBus's default posting thread mode, so it runs on the thread that posted the event.
     * Events with null data are ignored, and the rest go to submitGooglePay.
     */
    @Subscribe
    fun onMessageEvent(event: Event) {
                val chats = event.data
                if (chats != null) {
                    presenter?.submitGooglePay(chats)
                }
    }

}
