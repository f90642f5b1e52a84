/*
 * Runs a paged product list for one catalog. bind() must find the views before the adapter is set
 * up, and must read the catalog id before the first request. After that, each response merges its
 * products into the shared list and refreshes the adapter. A scroll listener asks for the next
 * page while the reported total exceeds the list size. The progress indicator is started in
 * getData() and ended in the response callback, even when the response data is null.
 */
package com.lorvovo.jh.di.presenter

import com.lorvovo.jh.utils.Constants
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.ProductPageActivity
import com.lorvovo.jh.activity.SearchAutocompleteActivity
import com.lorvovo.jh.adapters.CatalogAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.view.ProductListActivityView
import com.lorvovo.jh.model.Catalog
import com.lorvovo.jh.model.Product
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.Utils
import javax.inject.Inject

class ProductListActivityPresenter @Inject constructor(
        activityView: ProductListActivityView,
        private val apiManager: ApiManager) : IProductListActivityPresenter,
        CatalogAdapter.OnClickProduct {

    private lateinit var adapter: CatalogAdapter
    private var list: ArrayList<Product> = ArrayList()
    private var catalogId: Int = 0
    private var total: Int = 0
    /**
     * Both casts throw ClassCastException at construction unless the injected view is a
     * BaseActivity, which must itself be a Context.
     */
    private var ctx = activityView as Context
    private var progressBar: IProgressBar = activityView as BaseActivity
    val activity: BaseActivity = ctx as BaseActivity
    private lateinit var recyclerView: RecyclerView
    private lateinit var scrollView: NestedScrollView
    private lateinit var resultText: TextView

    override fun bind() {
        initViews()
        parseMyIntent()
        initAdapter()
        getData()
    }

    private fun initViews() {
        recyclerView = activity.findViewById(R.id.productListRecycle)
        scrollView = activity.findViewById(R.id.scrollView)
        resultText = activity.findViewById(R.id.results)
    }

    private fun initAdapter() {
        adapter = CatalogAdapter(list, this)
        val manager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(DividerItemDecoration(
                recyclerView.getContext(),
                manager.getOrientation()));
        recyclerView.adapter = adapter

        // Load the next page when scrolled down to the bottom
        scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // The last child's measured height minus the scroll view's height is the furthest
                // scroll offset. For example, a 3000px child in a 1000px view reaches the bottom
                // at scrollY 2000.
                val child = scrollView.getChildAt(scrollView.childCount - 1)
                // total stays 0 until the first response arrives, so no paging happens before
                // then, and paging stops once every product is held.
                if (child != null && total > list.size) {
                    // The scrollY > oldScrollY check makes only downward movement into the bottom
                    // trigger a load.
                    if (scrollY >= (child.measuredHeight - scrollView.measuredHeight) && scrollY > oldScrollY) {
                        getData()
                    }
                }
            }
        })
    }

    private fun parseMyIntent() {
        // A missing "id" extra falls back to 0, which is then sent as the catalog id.
        catalogId = activity.intent.getIntExtra("id", 0)
    }

    /**
     * Null data leaves the list and counter untouched, but the progress indicator is still ended.
     */
    private fun productList(data: Catalog?) {
        data?.let {
            resultText.visibility = View.VISIBLE
            total = data.total
            resultText.text =
                String.format(ctx.getString(R.string.results), data.total.toString())
            // The merge goes into the same list instance the adapter was constructed with, which
            // is why notifyDataSetChanged shows the new rows.
            Utils.addToListNonRepeated(list, data.data)
            adapter.notifyDataSetChanged()
        }
        progressBar.endProgress()
    }

    private fun getData() {
        progressBar.beginProgress()
        // The page is derived from the page size 10 and the number of products already held. It
        // must match the limit of 10 passed in the request below.
        val pageNumber = Utils.getQueryingPage(
            10,
            list.size
        )
        apiManager.productList(ctx, this::productList, catalogId, pageNumber, 10)
    }

    override fun onClickProduct(url: String) {
        val intent = Intent(ctx, ProductPageActivity::class.java)
        intent.putExtra("url", url)
        ctx.startActivity(intent)
    }

    override fun goToSearch() {
        val intent = Intent(ctx, SearchAutocompleteActivity::class.java)
        // Uses startActivityForResult with Constants.SEARCH_REQUEST so the hosting activity can
        // recognise the search result when it returns.
        activity.startActivityForResult(intent, Constants.SEARCH_REQUEST)
    }
}
