/*
 * Drives a paged product catalog screen whose list can come from a manufacturer, a category, a
 * product list id or a search. bind() finds the views, reads the launching intent to choose the
 * catalog source, attaches the adapter and requests the first page. Each request goes to
 * ApiManager with a page size of 10 and an offset derived from the current list size. Callbacks
 * merge each response into the list the adapter shows and stop the progress indicator. Filter,
 * sort and search changes clear that list and fetch again from the start.
 */
package com.lorvovo.jh.di.presenter

import com.lorvovo.jh.utils.Constants
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.FilterActivity
import com.lorvovo.jh.activity.GiftCardActivity
import com.lorvovo.jh.activity.ProductPageActivity
import com.lorvovo.jh.activity.SearchResultsActivity
import com.lorvovo.jh.adapters.CatalogAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.view.CatalogActivityView
import com.lorvovo.jh.model.Catalog
import com.lorvovo.jh.model.Filter
import com.lorvovo.jh.model.Product
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.Utils
import java.io.Serializable
import javax.inject.Inject

class CatalogActivityPresenter @Inject constructor (activityView: CatalogActivityView, private val apiManager: ApiManager)
    : ICatalogActivityPresenter, CatalogAdapter.OnClickProduct {

    /**
     * The injected view is cast to Context, BaseActivity and IProgressBar, so it must be an
     * activity implementing all three or construction throws ClassCastException.
     */
    private val ctx : Context = activityView as Context
    private lateinit var adapter: CatalogAdapter
    private val activity: BaseActivity = activityView as BaseActivity
    /**
     * This list is shared with the adapter. updateCatalog grows it, and resets clear it, which
     * also resets the paging offset.
     */
    private val list : ArrayList<Product> = ArrayList()
    private val progressBar = activity as IProgressBar
    private lateinit var recyclerView : RecyclerView
    private var productListId : String? = null
    private lateinit var orderType : String
    private var manufUri : String? = null
    private var categoryPath : String? = null
    private var subcategoryPath : String? = null
    private var searchQuery : String? = null
    private var catalogType : CatalogType? = null
    private var priceFrom : Int = 0
    private var priceTo : Int = 0
    private lateinit var resultText: TextView
    private lateinit var filterText: TextView
    private lateinit var scrollView : NestedScrollView
    /**
     * Holds the server's total count. It stays 0 until the first response, so the scroll listener
     * cannot request more pages before then.
     */
    private var total: Int = 0
    private val manufacturers: ArrayList<Int> = ArrayList()
    private var catalog : Catalog? = null

    /**
     * The order matters. Views must exist before initAdapter uses them, and orderType and
     * catalogType must be set before getData reads them.
     */
    override fun bind() {
        initViews()
        setDefaultSortType()
        parseIntent()
        initAdapter()
        getData()
    }

    private fun initViews() {
        ctx as BaseActivity
        recyclerView = ctx.findViewById(R.id.catalogRecycle)
        resultText = ctx.findViewById(R.id.results)
        filterText = ctx.findViewById(R.id.filter)
        scrollView = ctx.findViewById(R.id.scrollView)
    }

    private fun setDefaultSortType() {
        orderType = "popular"
    }

    private fun parseIntent(){
        // The first matching extra wins, so "url" beats "categoryPath", which beats "id". An
        // intent with none of the three falls back to SEARCH.
        when {
            activity.intent.hasExtra("url") -> {
                manufUri = activity.intent.getStringExtra("url")
                catalogType = CatalogType.MANUFACTURE
            }
            activity.intent.hasExtra("categoryPath") -> {
                categoryPath = activity.intent.getStringExtra("categoryPath")
                if (activity.intent.hasExtra("subcategoryPath")) {
                    subcategoryPath = activity.intent.getStringExtra("subcategoryPath")
                }
                catalogType = CatalogType.CATEGORY
            }
            activity.intent.hasExtra("id") -> {
                catalogType = CatalogType.PRODUCT
                productListId = activity.intent.getStringExtra("id")
            }
            else -> catalogType = CatalogType.SEARCH
        }
        // This is read in every mode. SEARCH mode requires it to be non-null, because getData
        // dereferences it with !!.
        searchQuery = activity.intent.getStringExtra("searchType")
    }

    private fun initAdapter() {
        adapter = CatalogAdapter(list, this)
        val layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, layoutManager.orientation))
        recyclerView.adapter = adapter
        // Load the next page when scrolling down past the end of the content
        scrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            val view = scrollView.getChildAt(scrollView.childCount - 1)
            // Paging stops once list.size reaches total. For example, with content 2000 px tall
            // and a scroll view 800 px tall, diff is 1200. A downward scroll reaching scrollY 1200
            // then loads the next page.
            if (view != null && total > list.size) {
                val diff = view.measuredHeight - scrollView.measuredHeight
                if (scrollY >= diff) {
                    if (scrollY > oldScrollY)
                        getData()
                }
            }
        }
    }

    private fun getData() {
        progressBar.beginProgress(true)
        // The offset is the number of items already loaded. After two pages of 10, list.size is
        // 20.
        val query = Utils.getQueryingPage(10, list.size)
        // The else branch only matters if catalogType is still null. parseIntent always sets it.
        when(catalogType) {
            CatalogType.MANUFACTURE ->
                if (searchQuery == null) {
                    apiManager.catalogByManufacturer(ctx, this::catalogByManufacturer,
                        manufUri, priceFrom, priceTo, orderType, query, 10)
                }
                else {
                    apiManager.searchByCatalogManuf(ctx, this::catalogByManufacturer, priceFrom
                        , priceTo, orderType, searchQuery!!, query, 10, manufUri)
                }
            CatalogType.CATEGORY ->
                if (searchQuery == null) {
                    apiManager.catalog(ctx, this::catalogGetCallBack, categoryPath, subcategoryPath, priceFrom
                        , priceTo, manufacturers, orderType, query, 10)
                }
                else {
                    apiManager.searchByCatalog(ctx, this::catalogGetCallBack, categoryPath, subcategoryPath
                        , priceFrom, priceTo, manufacturers, orderType, searchQuery!!, query, 10)
                }
            CatalogType.SEARCH ->
                apiManager.search(activity, searchQuery!!, priceFrom, priceTo, manufacturers, orderType, this::catalogGetCallBack, query, 10)
            CatalogType.PRODUCT ->
                apiManager.productList(ctx, this::catalogGetCallBack, productListId!!.toInt(), query, 10)
            else -> {}
        }
    }


    /**
     * endProgress runs even when data is null, so the indicator also stops on an empty or failed
     * response.
     */
    private fun catalogGetCallBack(data: Catalog?) {
        if (data != null) {
            updateCatalog(data)
        }
        progressBar.endProgress()
    }

    private fun catalogByManufacturer(data: Catalog?) {
        if (data != null) {
            // In manufacturer mode the filter label is set to a count of 1. This overwrites any
            // count that addFilter wrote.
            filterText.text = String.format(ctx.getString(R.string.filter_str), 1)
            updateCatalog(data)
        }
        progressBar.endProgress()
    }

    private fun updateCatalog(data: Catalog) {
        catalog = data
        resultText.text = String.format(ctx.getString(R.string.results), data.total.toString())
        resultText.visibility = View.VISIBLE
        total = data.total
        // Items are appended through Utils.addToListNonRepeated rather than replacing the list.
        // Each page therefore accumulates on the earlier ones until a reset clears them.
        Utils.addToListNonRepeated(list,data.data)
        adapter.notifyDataSetChanged()
    }

    override fun addFilter(filter: Filter) {
        priceFrom = filter.price.currentFrom
        priceTo = filter.price.currentTo
        filterText.text = String.format(ctx.getString(R.string.filter_str), filter.countOfFilter)
        manufacturers.clear()
        // This requires filter.manufacturersChecked to be non-null.
        manufacturers.addAll(filter.manufacturersChecked!!)
        // Clearing makes the next offset 0, so the filtered results start from the first page.
        list.clear()
        getData()
    }

    override fun addSort(sortType: String) {
        orderType = sortType
        list.clear()
        getData()
    }

    override fun goToFilter() {
        val intent = Intent(ctx, FilterActivity::class.java)
        ctx.startActivity(createIntent(intent))
    }

    override fun goToSearch() {
        val intent = Intent(ctx, SearchResultsActivity::class.java)
        // The search screen's result returns to the activity under Constants.SEARCH_REQUEST. This
        // presenter only handles it if the activity calls setSerchQuery.
        activity.startActivityForResult(createIntent(intent),Constants.SEARCH_REQUEST)
    }

    private fun createIntent(intent: Intent):Intent {
        // This requires at least one successful response, since catalog is null until
        // updateCatalog runs. The extras mirror the ones parseIntent reads, plus the current
        // manufacturers and sort order.
        intent.putExtra("filter", catalog!!.filter as Serializable)
        if (manufUri != null) {
            intent.putExtra("url", manufUri)
        }
        if (categoryPath != null) {
            intent.putExtra("categoryPath",categoryPath)
        }
        intent.putExtra("manufacturers", manufacturers as Serializable)
        intent.putExtra("orderType", orderType)
        if (subcategoryPath != null) {
            intent.putExtra("subcategoryPath",subcategoryPath)
        }
        if (searchQuery != null) {
            intent.putExtra("searchType",searchQuery)
        }
        return intent
    }


    override fun onClickProduct(url: String) {
        Log.e("wowow",url)
        val intent: Intent
        // Any url containing "gift" opens the gift card screen. In that case the url itself is not
        // passed along.
        if (url.contains("gift")) {
            intent = Intent(ctx, GiftCardActivity::class.java)
        }
        else {
            intent = Intent(ctx, ProductPageActivity::class.java)
            intent.putExtra("url",url)
        }
        ctx.startActivity(intent)
    }

    /**
     * In MANUFACTURE and CATEGORY modes, a non-null query switches getData to the search variant
     * of the request.
     */
    override fun setSerchQuery(search: String) {
        searchQuery = search
        list.clear()
        getData()
    }

    /**
     * Chosen once by parseIntent. getData then uses it to select the ApiManager call and the
     * callback for the result.
     */
    enum class CatalogType {
        PRODUCT,
        CATEGORY,
        MANUFACTURE,
        SEARCH
    }
}
