/*
 * Drives a search screen: it reads catalog or manufacturer context from the launching intent,
 * sends the SearchView text to one of three ApiManager search calls, and shows paged results in a
 * RecyclerView inside a NestedScrollView. bind must run first, because it fills the lateinit views
 * and adapter that the listeners later use. Typing is debounced by a Timer, and each response is
 * appended to the shared data list in searchCallBack. Scrolling to the bottom asks for the next
 * page while total exceeds the loaded count, and submitting a query leaves the screen.
 */
package com.lorvovo.jh.di.presenter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.CatalogActivity
import com.lorvovo.jh.activity.GiftCardActivity
import com.lorvovo.jh.activity.ProductPageActivity
import com.lorvovo.jh.adapters.SearchActivityAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.view.SearchActivityView
import com.lorvovo.jh.model.Catalog
import com.lorvovo.jh.model.Filter
import com.lorvovo.jh.model.Product
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.Utils
import java.util.Timer
import java.util.TimerTask

class SearchActivityPresenter(view: SearchActivityView, private val apiManager: ApiManager)
    : ISearchActivityPresenter, SearchView.OnQueryTextListener, SearchActivityAdapter.OnClickProduct {

    private var subcategoryPath: String? = null
    private var categoryPath: String? = null
    /**
     * Set only when the intent carried a filter but no url; postQuery then never falls back to the
     * plain search, even if categoryPath stayed null.
     */
    private var searchByCatalog: Boolean = false
    private var manufUrl: String? = null
    private var timer: Timer? = null
    /**
     * Item count reported by the latest response, compared with data.size to decide whether more
     * pages remain.
     */
    private var total: Int = 0
    private lateinit var adapter: SearchActivityAdapter
    private lateinit var orderType: String
    private lateinit var filter: Filter
    private lateinit var recView: RecyclerView
    private lateinit var scrollView: NestedScrollView
    private lateinit var mockIfEmptyList: TextView
    private lateinit var query: String
    private var manufacturersInt = arrayListOf<Int>()
    /**
     * Same list instance the adapter holds, so it is only mutated in place, never reassigned.
     */
    private var data = arrayListOf<Product>()
    /**
     * The view must be a BaseActivity that also implements IProgressBar, or these casts throw
     * ClassCastException during construction.
     */
    internal val activity: BaseActivity = view as BaseActivity
    private val progressBar: IProgressBar

    init {
        progressBar = activity as IProgressBar
    }

    override fun bind(searchView: SearchView) {
        initViews()
        parseIntent()
        initAdapter()
        searchView.setOnQueryTextListener(this)
    }

    private fun initViews() {
        scrollView = activity.findViewById(R.id.scrollView)
        mockIfEmptyList = activity.findViewById(R.id.mockIfEmptyList)
    }

    /**
     * filter and orderType are assigned only here, so the catalog and manufacturer branches of
     * postQuery depend on the intent having a "filter" extra. A "url" extra selects manufacturer
     * mode; otherwise category mode is used, and an empty manufacturer list is filled with every
     * manufacturer id from the filter.
     */
    private fun parseIntent() {
        if (activity.intent.hasExtra("filter")) {
            filter = activity.intent.getSerializableExtra("filter") as Filter
            orderType = activity.intent.getStringExtra("orderType")
            manufacturersInt = activity.intent.getIntegerArrayListExtra("manufacturers")
            if (activity.intent.hasExtra("url")) {
                manufUrl = activity.intent.getStringExtra("url")
            } else {
                categoryPath = activity.intent.getStringExtra("categoryPath")
                if (activity.intent.hasExtra("subcategoryPath")) {
                    subcategoryPath = activity.intent.getStringExtra("subcategoryPath")
                }
                if (manufacturersInt.isEmpty()) {
                    for (e in filter.manufacturers) {
                        manufacturersInt.add(e.id)
                    }
                }
                searchByCatalog = true
            }
        }
    }

    private fun initAdapter() {
        recView = activity.findViewById(R.id.recView)
        adapter = SearchActivityAdapter(data, this)
        val manager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recView.setHasFixedSize(true)
        recView.layoutManager = manager
        recView.adapter = adapter
        // Loads more results when scrolling down past the end of the content
        scrollView.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollView.getChildAt(scrollView.childCount - 1) != null) {
                if (total > data.size) {
                    // diff is content height minus viewport height, so scrollY >= diff means the
                    // bottom was reached; e.g. content 2000 and viewport 800 trigger at scrollY
                    // 1200 or more.
                    val diff = scrollView.getChildAt(scrollView.childCount - 1).measuredHeight -
                            scrollView.measuredHeight
                    if (scrollY >= diff) {
                        // Only downward movement loads a page, so scrolling back up at the bottom
                        // sends no request.
                        if (scrollY > oldScrollY) {
                            postQuery()
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty query returns false, so it is not consumed. With no catalog or manufacturer context
     * it opens CatalogActivity; otherwise it hands the query back to the caller under "searchType"
     * and closes.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        this.query = query
        if (query.isEmpty()) return false
        if (manufUrl == null && categoryPath == null && subcategoryPath == null) {
            activity.startActivity(Intent(activity, CatalogActivity::class.java).putExtra("searchType", query))
        } else {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("searchType", query))
            activity.finish()
        }
        return true
    }

    override fun onQueryTextChange(query: String): Boolean {
        this.query = query
        timer?.cancel()
        timer = Timer()
        // Debounce typing: run the search only after 600 ms without changes
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // The TimerTask runs on the Timer's background thread, so list and adapter work is
                // posted to the UI thread.
                activity.runOnUiThread {
                    if (query == "") {
                        cleanListIfSearchIsEmpty()
                    } else {
                        // Both branches empty the list first, so a non-empty query then requests
                        // from offset zero rather than appending to the old results.
                        cleanListIfSearchIsEmpty()
                        postQuery()
                    }
                }
            }
        }, 600)
        return true
    }

    internal fun cleanListIfSearchIsEmpty() {
        data.clear()
        adapter.notifyDataSetChanged()
    }

    internal fun postQuery() {
        // Starts the progress indicator only when it is not already locked.
        if (!progressBar.isLock()) {
            progressBar.beginProgress()
        }
        // The page is derived from a page size of 10 and the number of items already loaded, so
        // each call continues where the list ends.
        val query = Utils.getQueryingPage(10, data.size)
        if (categoryPath != null) {
            apiManager.searchByCatalog(activity, ::searchCallBack,
                    categoryPath, subcategoryPath, filter.price.currentFrom,
                    filter.price.currentTo, manufacturersInt, orderType, this.query, query, 10)
        } else if (manufUrl != null) {
            apiManager.searchByCatalogManuf(activity, ::searchCallBack,
                    filter.price.currentFrom, filter.price.currentTo, orderType, this.query, query, 10, manufUrl)
        } else {
            if (!searchByCatalog) apiManager.search(activity, this.query,
                    null, null, null, null, ::searchCallBack, query, 10)
        }
    }

    /**
     * A null result changes nothing but still ends the progress indicator.
     */
    private fun searchCallBack(result: Catalog?) {
        result?.let {
            total = result.total
            // Each response appends its page; a new query empties the list before searching.
            // Runs after total is updated so the empty-state text reflects this response.
            checkIfNeedMock()
            data.addAll(result.data)
            adapter.setSearchQuery(query)
            adapter.notifyDataSetChanged()
        }
        progressBar.endProgress()
    }

    private fun checkIfNeedMock() {
        if (total == 0) {
            recView.visibility = View.GONE
            mockIfEmptyList.visibility = View.VISIBLE
            // The placeholder text is used when the query is empty and the "nothing found" text
            // otherwise, and each is formatted with the query.
            val string = activity.getString(if (query.isEmpty()) { R.string.search_placeholder } else {R.string.search_is_empty})
            val mockString = String.format(string, query)
            mockIfEmptyList.text = mockString
        } else {
            recView.visibility = View.VISIBLE
            mockIfEmptyList.visibility = View.GONE
        }
    }

    override fun onClickProduct(url: String) {
        // Any url containing "gift" opens GiftCardActivity without passing the url; all others
        // open ProductPageActivity with it.
        val intent = if (url.contains("gift")) Intent(activity, GiftCardActivity::class.java)
        else {
            Intent(activity, ProductPageActivity::class.java).putExtra("url", url)
        }
        activity.startActivity(intent)
    }
}
