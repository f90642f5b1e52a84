/*
 * Lists sales and promotion products in pages of ten, using the same flow as the push history
 * list. The presenter is injected in setupComponent and loads the first page in onCreate through
 * getDate. It is attached to the view and lifecycle in onStart. Each page returns through
 * showList, which appends it and checks whether more may follow. The adapter asks for further
 * pages through needMoreItems. Tapping a product opens ProductPageActivity with that product's
 * url.
 */
package com.lorvovo.jh.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.base.BaseAdapter
import com.lorvovo.jh.adapters.base.BaseHolder
import com.lorvovo.jh.adapters.sale_promotions.SalesPromoutionsAdapter
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerSalesPromotionsActivityComponent
import com.lorvovo.jh.di.component.SalesPromotionsActivityComponent
import com.lorvovo.jh.di.module.SalesPromotionsModule
import com.lorvovo.jh.di.presenter.SalesPromotionsPresenter
import com.lorvovo.jh.di.view.SalesPromotionsActivityView
import com.lorvovo.jh.model.Product
import com.lorvovo.jh.utils.Utils
import javax.inject.Inject

class SalesPromoActivity : BaseActivity(), SalesPromotionsActivityView,
    IHasComponent<SalesPromotionsActivityComponent>,
    BaseAdapter.NeedMoreItemsListener {

    /**
     * Null until setupComponent injects it; the presenter?.let blocks are skipped while it is
     * null.
     */
    @set:Inject
    var presenter: SalesPromotionsPresenter? = null

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sales_and_promo)
        title = getString(R.string.title_sales_and_promo)
        showHome(true)

        // The first page starts at offset 0 and uses a page size of 10. This size must match the
        // check in checkMoreItems.
        presenter?.let {
            showProgressBar(true)
            it.getDate(Utils.getQueryingPage(
                10, 0), 10)
        }

        setRecycler()
    }

    private fun setRecycler() {
        val recyclerView = findViewById<RecyclerView>(R.id.rvSaleAndPromo)
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
        // Unlike the push list, only item.url is handed on, under the key "url".
        recyclerView.adapter = SalesPromoutionsAdapter(BaseHolder.OnItemClickListener { view, item ->
            val intent = Intent(recyclerView.context, ProductPageActivity::class.java)
            intent.putExtra("url", item.url)
            startActivity(intent)
        },
            this)
    }

    /**
     * Attaches the presenter on every start and registers it as a lifecycle observer; a repeated
     * registration of the same observer is ignored.
     */
    override fun onStart() {
        super.onStart()
        presenter?.let {
            it.attachView(this, lifecycle)
            lifecycle.addObserver(it)
        }
    }

    /**
     * A page that arrives while no SalesPromoutionsAdapter is installed is skipped without hiding
     * nothing else: the progress bar is still hidden.
     */
    override fun showList(list: List<Product>) {
        showProgressBar(false)
        getAdapter()?.let { adapter ->
            adapter.addNewItems(list)
            checkMoreItems(list, adapter)
        }
    }

    private fun getAdapter(): SalesPromoutionsAdapter? {
        return findViewById<RecyclerView>(R.id.rvSaleAndPromo).adapter as? SalesPromoutionsAdapter
    }

    private fun checkMoreItems(products: List<Product>, adapter: SalesPromoutionsAdapter) {
        // A full page of ten keeps paging open; a shorter or empty page ends it.
        if (products.size == 10) {
            adapter.moreItemsAvailable()
        } else {
            adapter.noMoreItems()
        }
    }

    override fun needMoreItems() {
        presenter?.let {
            showProgressBar(true)
            // The next offset is the number of rows already shown, for example 10 after the first
            // page.
            it.getDate(
                Utils.getQueryingPage(10,
                    getAdapter()?.itemCount), 10)
        }
    }

    override lateinit var component: SalesPromotionsActivityComponent

    override fun setupComponent(appComponent: AppComponent) {
        // Creates the component with a new SalesPromotionsModule and injects this activity's
        // presenter.
        component = DaggerSalesPromotionsActivityComponent.builder().appComponent(
            appComponent).salesPromotionsModule(SalesPromotionsModule()).build()
        component.inject(this)
    }
}
