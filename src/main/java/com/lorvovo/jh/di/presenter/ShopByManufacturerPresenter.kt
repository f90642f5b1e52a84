/*
 * Shows manufacturers in a RecyclerView inside a NestedScrollView, loading them ten at a time.
 * initViews must run before bind, because bind builds the adapter on the stored views and then
 * asks for the first page. Each page arrives in manufacturersList, which records the server's
 * total, adds the items to the list the adapter reads and refreshes it. Scrolling down to the
 * bottom while the total is still above the loaded count asks for the next page, and tapping an
 * item opens the catalog with its url and name.
 */
package com.lorvovo.jh.di.presenter

import android.content.Context
import android.content.Intent
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.CatalogActivity
import com.lorvovo.jh.adapters.ShopByManufacturerAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.model.Manufacturer
import com.lorvovo.jh.response.DataResponseList
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.Utils
import javax.inject.Inject

class ShopByManufacturerPresenter @Inject constructor(
        view: BaseActivity,
        var apiManager: ApiManager
) : IShopByManufacturerPresenter, ShopByManufacturerAdapter.OnClickProduct {

    private var activity: BaseActivity = view
    private var ctx: Context = view
    /**
     * The activity must also implement IProgressBar, or construction throws ClassCastException.
     */
    private var progressBar: IProgressBar = view as IProgressBar
    private lateinit var adapter: ShopByManufacturerAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var scrollView: NestedScrollView
    /**
     * The adapter holds this same instance, so pages are added to it in place and it is never
     * replaced.
     */
    private var list = ArrayList<Manufacturer>()
    /**
     * Stays 0 until the first page arrives, so the scroll listener cannot load more before then.
     */
    private var total = 0

    override fun bind() {
        initAdapter()
        getData()
    }

    private fun getData() {
        progressBar.beginProgress()
        // The page size of 10 given here matches the limit passed to the request.
        val queryingPage = Utils.getQueryingPage(10, list.size)
        apiManager.manufacturersList(ctx, ::manufacturersList, queryingPage,10)
    }


    /**
     * A null response only stops the progress indicator and leaves the list and total as they
     * were.
     */
    private fun manufacturersList(data: DataResponseList<Manufacturer>?) {
        progressBar.endProgress()
        data?.let {
            total = it.total
            Utils.addToListNonRepeated(list, it.data)
            adapter.notifyDataSetChanged()
        }
    }


    override fun initViews(manufacturer: RecyclerView, scrollView: NestedScrollView) {
        this.recyclerView = manufacturer
        this.scrollView = scrollView
    }

    private fun initAdapter() {
        adapter = ShopByManufacturerAdapter(list, this)
        val linearLayoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = linearLayoutManager
        val dividerItemDecoration = DividerItemDecoration(recyclerView.context, linearLayoutManager.orientation)
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.adapter = adapter
        // Load the next page when scrolled down to the bottom and more items remain
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollView.getChildAt(scrollView.childCount - 1) != null && total > list.size) {
                // Scroll distance at which the bottom is reached, e.g. content 3000 px tall in a
                // 1200 px view gives 1800.
                val diff = scrollView.getChildAt(scrollView.childCount - 1).measuredHeight - scrollView.measuredHeight
                // Only a downward scroll that has reached the bottom asks for more.
                if (scrollY >= diff && scrollY > oldScrollY) {
                    getData()
                }
            }
        })
    }

    /**
     * The catalog screen receives the tapped item's url and name under the keys "url" and
     * "manufName".
     */
    override fun onClickProduct(url: String, name: String) {
        activity.startActivity(Intent(ctx,CatalogActivity::class.java)
                .putExtra("url", url)
                .putExtra("manufName", name))
    }

}
