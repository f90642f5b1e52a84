package com.lorvovo.jh.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.AlsoAdapter
import com.lorvovo.jh.adapters.CombinationAdapter
import com.lorvovo.jh.adapters.CompareItemsCustomAdapter
import com.lorvovo.jh.adapters.CustomPagerAdapter
import com.lorvovo.jh.adapters.FeaturesAdapter
import com.lorvovo.jh.adapters.FrequentlyBoughtAdapter
import com.lorvovo.jh.adapters.FrequentlyBoughtSpecAdapter
import com.lorvovo.jh.adapters.ReviewsAdapter
import com.lorvovo.jh.adapters.TechSpecsAdapter
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerProductPageActivityComponent
import com.lorvovo.jh.di.component.ProductPageActivityComponent
import com.lorvovo.jh.di.module.ProductPageActivityModule
import com.lorvovo.jh.di.presenter.ProductPageActivityPresenter
import com.lorvovo.jh.di.view.ProductPageActivityView
import com.lorvovo.jh.fragment.DialogGoToCart
import com.lorvovo.jh.fragment.DialogLineSpoolingFragment
import com.lorvovo.jh.fragment.FrequentlyBoughtParamsDialog
import com.lorvovo.jh.model.AlsoBoughtItem
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.CompareItem
import com.lorvovo.jh.model.CompareItemsCustomModel
import com.lorvovo.jh.model.FrequentlyBought
import com.lorvovo.jh.model.IHasBothMedia
import com.lorvovo.jh.model.ParamsItem
import com.lorvovo.jh.model.ReviewItem
import com.lorvovo.jh.model.SingleProduct
import com.lorvovo.jh.model.TechSpecsItem
import com.lorvovo.jh.model.Variant
import com.lorvovo.jh.model.VariantsItem
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.utils.Constants
import com.google.android.material.navigation.NavigationView
import kotlinx.android.synthetic.main.product_page_layout_v2.*
import javax.inject.Inject

/**
 * Product page screen. It shows one product, picked by the "url" extra, and hosts the navigation
 * drawer. It also receives callbacks from the cart dialogs, the "also bought" list and the
 * frequently-bought options dialog.
 */
class ProductPageActivity : BaseActivity(), ProductPageActivityView,
    IHasComponent<ProductPageActivityComponent>, DialogLineSpoolingFragment.MoveToCart,
    DialogGoToCart.MoveToCart,
    AlsoAdapter.AddAlsoToCard,
    AlsoAdapter.OpenAlsoProduct, FrequentlyBoughtParamsDialog.FrequentlyBoughtOptions,
    NavigationView.OnNavigationItemSelectedListener {


    lateinit var toggle: ActionBarDrawerToggle

    lateinit var buttonAddToWishlist: Button

    private var compareItemVariant: VariantsItem? = null
    private var currentlySelectedComparedItem: Int = 0
    private lateinit var mCustomPagerAdapter: CustomPagerAdapter

    private var currentProduct: SingleProduct? = null

    private var alsoBoughtData: List<AlsoBoughtItem>? = null
    private var reviewsData: List<ReviewItem>? = null
    private var medialList: ArrayList<IHasBothMedia>? = null
    private var videoList: ArrayList<IHasBothMedia>? = null
    private var techSpecsAdapter: TechSpecsAdapter? = null
    private var myItem: FrequentlyBought? = null
    private var currentVariant: Variant? = null

    @set:Inject
    var presenter: ProductPageActivityPresenter? = null

    override lateinit var component: ProductPageActivityComponent
    private var dialogLineSpoolingFragment = DialogLineSpoolingFragment()
    private var dialogGoToCartFragment = DialogGoToCart()
    private var frequentlyBoughtParamsDialog = FrequentlyBoughtParamsDialog()
    private var freqBought: FrequentlyBoughtAdapter? = null
    private var freqBoughtSpec: FrequentlyBoughtSpecAdapter? = null
    private var isFromFromFreqBought: Boolean = false
    private var isFavorite: Boolean = false
    private var context: Context = this
    /**
     * -1 means no variant is selected yet.
     */
    private var selectedVariantPosition: Int = -1
    private var allFreqBoughtItems: ArrayList<FrequentlyBought> = arrayListOf()
    /**
     * These maps are keyed by Int and hold the options for frequently-bought items.
     */
    var freqBoughtCombinations: HashMap<Int, ArrayList<Combination>> = hashMapOf()
    var freqBoughtParams: HashMap<Int, ArrayList<ParamsItem>> = hashMapOf()
    /**
     * -1 means no video position is set yet.
     */
    private var videoPosition: Int = -1
    private var allItems: ArrayList<CompareItem> = arrayListOf()
    private var techSpecs: ArrayList<TechSpecsItem> = arrayListOf()
    private var compareItems: ArrayList<CompareItem> = arrayListOf()
    private var specs: ArrayList<CompareItemsCustomModel> = arrayListOf()
    private var allSpecs: ArrayList<CompareItemsCustomModel> = arrayListOf()
    /**
     * Checked frequently-bought items, stored under the same Int keys as the two maps above.
     */
    var checkedFreqBoughtItems: HashMap<Int, FrequentlyBought> = hashMapOf()

    var itemsOnSale: ArrayList<String> = arrayListOf()

    val REQUEST_CODE = 1234

    private var reviewsAdapter: ReviewsAdapter? = null
    private var alsoBoughtAdapter: AlsoAdapter? = null
    private lateinit var combinationAdapter: CombinationAdapter
    private var rightCombination: Combination? = null
    private var thisItemVariant: VariantsItem? = null

    private lateinit var compareAdapter: CompareItemsCustomAdapter

    override fun setupComponent(appComponent: AppComponent) {
        component = DaggerProductPageActivityComponent.builder()
            .appComponent(appComponent)
            .productPageActivityModule(ProductPageActivityModule(this))
            .build()

        // The presenter setter is annotated with @Inject, so this call fills it. Every later use
        // goes through ?. or a null check, so those calls are skipped if the presenter is still
        // null.
        component.inject(this)

    }

    var itemCart: MenuItem? = null

    var userEmail: TextView? = null

    var signInBtn : TextView? = null

    private var featuresAdapter: FeaturesAdapter? = null


    var fragment: Fragment? = null

    private var url: String? = null
    private var combId: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.product_page_layout_v2)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        bindToolbarShowHome(toolbar)

        presenter?.init()

        url = intent.getStringExtra("url")

        combId = intent.getStringExtra(Constants.COMB_ID)

        // The launching intent must carry a "url" extra, or the !! throws here. COMB_ID may be
        // absent and is passed on as null.
        presenter?.getProduct(url!!, combId)

        presenter?.initQuantitySpinner(quantitySpinner)

        // Both dialogs call back into this activity through their MoveToCart interfaces.
        dialogLineSpoolingFragment.addListener(this)
        dialogGoToCartFragment.addListener(this)

        buttonAddToWishlist = findViewById<Button>(R.id.buttonAddToWishlist)


            compareSpecsList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            // The adapter is built over the specs list that this activity keeps as a field.
            compareAdapter =
                CompareItemsCustomAdapter(specs)

            compareSpecsList.adapter = compareAdapter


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
                // STATE_SETTLING while the drawer is not open means it is moving towards open.
                // Closing also settles, but the drawer is still open then, so closing does not
                // trigger a refresh.
                if (newState == DrawerLayout.STATE_SETTLING && !drawer.isDrawerOpen(GravityCompat.START) && presenter != null){
                    if(presenter!!.isLogged()){
                        presenter?.getUnreadComments()
                    }
                }
            }
        })

        // This runs after the toggle is registered, so the toolbar icon matches the drawer's
        // current state.
        toggle.syncState()

        navigationView.setNavigationItemSelectedListener(this)

        // Both views live in the first header of the navigation view.
        userEmail = navigationView.getHeaderView(0).findViewById<TextView>(R.id.userEmail)
        signInBtn = navigationView.getHeaderView(0).findViewById<TextView>(R.id.signInBtn)

        if (presenter != null) {
            // The menu starts in the logged-in or logged-out state. It is left unchanged if there
            // is no presenter.
            showAuthorizedMenuItems(presenter!!.isLogged())
        }

        logoView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Clearing the task makes MainActivity the only activity left, so Back from it
                // does not return to this page.
                startActivity(Intent(this@ProductPageActivity, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        })

        // The search extras are read once, when this intent is built in onCreate, not when a
        // button is clicked. Both search controls share this same intent.
        val searchIntent = Intent(this, SearchAutocompleteActivity::class.java)
        searchIntent.putExtra("search_man", currentProduct?.product?.manufacturer?.id)
        searchIntent.putExtra("search_assortment", currentProduct?.product?.assortment?.id)
        btnSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                startActivity(searchIntent)
            }
        })

        searchRequest.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                startActivity(searchIntent)
            }
        })
        
        // Google Pay clicks go to a separate listener, which gets this activity as its context.
        product_btn_google_pay.setOnClickListener(OnCreateClickListener(this@ProductPageActivity))

        addToCart.setOnClickListener {
            addToCart()
        }

    }

    private fun showAuthorizedMenuItems(show: Boolean){
        // 0 is View.VISIBLE, so the sign-in button shows when show is true.
        val visibility = if(show) 0 else 1


        navigationView.menu.findItem(R.id.buyerHistoryBuy).isVisible = show
        navigationView.menu.findItem(R.id.buyerHistoryNotYet).isVisible = show
        navigationView.menu.findItem(R.id.buyerHistoryPayed).isVisible = show
        navigationView.menu.findItem(R.id.buyerPayPigeonTopUp).isVisible = show
        navigationView.menu.findItem(R.id.buyerPayPigeonCheck).isVisible = show
        navigationView.menu.findItem(R.id.buyerPhysicalDiscountCard).isVisible = show
        navigationView.menu.findItem(R.id.buyerPersonalData).isVisible = show
        navigationView.menu.findItem(R.id.compareGoods).isVisible = show


        signInBtn?.visibility = visibility

        // The login item does both jobs. Its title reads "log out" for a logged-in user and "sign
        // in" otherwise.
        if(show){
            navigationView.menu.findItem(R.id.login).title = getString(R.string.log_out)
        }
        else{
            navigationView.menu.findItem(R.id.login).title = getString(R.string.hintSignIn)
        }
    }

}
