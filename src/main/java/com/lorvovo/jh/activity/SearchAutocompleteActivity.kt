/*
 * Shows a search field in the toolbar and lists autocomplete matches for it. onCreate reads the
 * optional man and assortment ids from the launching intent and prepares the result list.
 * onCreateOptionsMenu wraps the field's text changes in an RxJava Observable and passes it, with
 * both ids, to the injected presenter. The presenter answers through updateResultList, which feeds
 * the adapter on the UI thread. Tapping a match opens a product list or a product page, depending
 * on the match's type.
 */
package com.lorvovo.jh.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.SearchItemAdapter
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerSearchAutocompleteActivityComponent
import com.lorvovo.jh.di.component.SearchAutocompleteActivityComponent
import com.lorvovo.jh.di.module.SearchAutocompleteActivityModule
import com.lorvovo.jh.di.presenter.ISearchAutocompletePresenter
import com.lorvovo.jh.di.view.SearchAutocompleteView
import com.lorvovo.jh.model.SearchItem
import com.lorvovo.jh.utils.OnItemClickListener
import com.lorvovo.jh.utils.Utils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_search_autocomplete.*
import javax.inject.Inject

class SearchAutocompleteActivity : BaseActivity(), IHasComponent<SearchAutocompleteActivityComponent>, SearchAutocompleteView, OnItemClickListener<SearchItem> {
    /**
     * Assigned only in setupComponent. It is lateinit, so reading it before that call throws.
     */
    override lateinit var component: SearchAutocompleteActivityComponent

    /**
     * Builds the Dagger component from the app component and a module that holds this activity as
     * the view. The inject call then sets presenter.
     */
    override fun setupComponent(appComponent: AppComponent) {
        component = DaggerSearchAutocompleteActivityComponent.builder()
                .appComponent(appComponent)
                .searchAutocompleteActivityModule(SearchAutocompleteActivityModule(this))
                .build()
        component.inject(this)
    }

    /**
     * Null until injection runs. While it is null, onCreateOptionsMenu attaches no query listener.
     */
    @set:Inject
    var presenter: ISearchAutocompletePresenter? = null
    private lateinit var context: Context
    private lateinit var searchView: SearchView
    private var adapter: SearchItemAdapter? = null
    /**
     * Both ids default to 0 when the intent lacks them, and they go to the presenter unchanged.
     */
    private var idMan: Int = 0
    private var idAssortment: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_autocomplete)
        Log.d("SearchAutocomplete", "onCreate")
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        bindToolbarShowHome(toolbar)
        context = this
        // search_assortment is read only inside this branch, so an intent that carries just
        // search_assortment leaves both ids at 0.
        if (intent != null && intent.hasExtra("search_man")) {
            idMan = intent.getIntExtra("search_man", 0)
            if (intent.hasExtra("search_assortment")) {
                idAssortment = intent.getIntExtra("search_assortment", 0)
            }
        }
        // The adapter is created here, before any menu callback, so results that arrive from the
        // presenter have somewhere to go.
        adapter = SearchItemAdapter()
        adapter!!.setListener(this)
        searchResultList.setHasFixedSize(true)
        searchResultList.layoutManager = LinearLayoutManager(context)
        searchResultList.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as SearchView
        // Expands the field at once instead of showing only the search icon.
        searchView.isIconified = false
        // The Observable.create block runs only when something subscribes. The query listener is
        // therefore installed only after searchMatches subscribes to the stream.
        presenter?.also {
            // Every query change goes to the presenter; a submitted query opens the catalog
            val observable: Observable<String> = Observable.create { subscriber ->
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String?): Boolean {
                        // The !! throws if SearchView ever reports null text.
                        subscriber.onNext(newText!!)
                        // Returning false lets SearchView keep its default suggestion behaviour.
                        return false;
                    }

                    override fun onQueryTextSubmit(query: String?): Boolean {
                        // The submitted text goes under the "searchType" key, while the current
                        // ids are not passed on.
                        startActivity(Intent(context, CatalogActivity::class.java)
                                .putExtra("searchType", query))
                        return false;
                    }
                })
            }
            // Hands the stream and both ids to the presenter, which decides how to turn them into
            // results.
            it.searchMatches(observable, idMan, idAssortment)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        Utils.hideKeyboard(this)
        super.onBackPressed()
    }

    /**
     * Wrapped in runOnUiThread because the presenter may call back from another thread. A null
     * result leaves the list untouched.
     */
    override fun updateResultList(result: List<SearchItem>?) {
        runOnUiThread {
            result?.let { adapter?.addItems(it) }
        }
    }

    override fun onItemClick(item: SearchItem) {
        // Slider matches keep a numeric id in url, so toInt throws NumberFormatException if it is
        // not a number. Types other than slider and product do nothing.
        if (item.type == "slider") {
            startActivity(Intent(this, ProductListActivity::class.java)
                    .putExtra("categoryName", item.title).putExtra("id", item.url.toInt()))
        } else if (item.type == "product") {
            startActivity(Intent(this, ProductPageActivity::class.java)
                            .putExtra("url", item.url))
        }
    }
}
