/*
 * Shows a catalog listing screen whose toolbar title, sort order, filter and search all pass the
 * user's choices to the injected presenter. setupComponent builds the Dagger component and injects
 * the presenter. onCreate then loads the layout, binds the presenter, sets the title and sort
 * spinner, and registers for EventBus events. Sort choices arrive from the spinner and filters
 * arrive as Filter events. Search queries come back through onActivityResult.
 */
package com.lorvovo.jh.activity

import com.lorvovo.jh.utils.Constants
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.Toolbar

import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.SpinnerAdapter
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.CatalogActivityComponent
import com.lorvovo.jh.di.component.DaggerCatalogActivityComponent
import com.lorvovo.jh.di.module.CatalogActivityModule
import com.lorvovo.jh.di.presenter.CatalogActivityPresenter
import com.lorvovo.jh.di.view.CatalogActivityView
import com.lorvovo.jh.model.Filter
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.utils.Utils

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CatalogActivity : BaseActivity(), CatalogActivityView, IHasComponent<CatalogActivityComponent> {
    /**
     * Stays false until the spinner's first selection pass has styled a visible item, so that pass
     * does not send a sort to the presenter.
     */
    private var wasFirstLoad = false
    override lateinit var component: CatalogActivityComponent
    /**
     * Null until onCreateOptionsMenu runs.
     */
    private var itemCart: MenuItem? = null
    @set:Inject
    var presenter: CatalogActivityPresenter? = null
    private var sortArray: Array<String>? = null
    /**
     * Indexed by spinner position, so entry i must match sortArray[i]; a missing key gives null.
     */
    private lateinit var ordersType: SparseArray<String>

    /**
     * Passes this activity to the module as its view, then injects fields. The component must
     * exist before onCreate's presenter calls can reach anything.
     */
    override fun setupComponent(appComponent: AppComponent) {
        component = DaggerCatalogActivityComponent.builder()
                .appComponent(appComponent)
                .catalogActivityModule(CatalogActivityModule(this))
                .build()
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_catalog)
        val toolbar: Toolbar = findViewById(R.id.toolbarCatalog)
        bindToolbarShowHome(toolbar)
        presenter?.bind()
        initTitles()
        initSpinnersTypeOfSort()
        // Registered last, so Filter events only arrive once the presenter is bound and the views
        // exist.
        EventBus.getDefault().register(this)
    }

    /**
     * Both branches fall through to super, so the return value is always whatever the base class
     * decides.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            presenter?.goToSearch()
        } else if (item.itemId == R.id.actionCart) {
            startActivity(Intent(this, MainActivity::class.java).putExtra("openCart", true))
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initTitles() {
        // Checks the extras in a fixed order: categoryName, then subcategoryName, then manufName.
        // An intent carrying both subcategoryName and manufName shows the subcategory name, and an
        // intent with none of them shows the search string.
        title = if (intent.hasExtra("categoryName")) intent.getStringExtra("categoryName") else if (intent.hasExtra("subcategoryName")) intent.getStringExtra("subcategoryName") else if (intent.hasExtra("manufName")) intent.getStringExtra("manufName") else getString(R.string.search)
        val filter = findViewById<TextView>(R.id.filter)
        // The filter label starts with a count of "0" formatted into filter_str.
        filter.text = getString(R.string.filter_str, "0")
    }


    private fun initSpinnersTypeOfSort() {
        // The visible labels and the order types come from two separate arrays, which must have
        // the same order and length.
        sortArray = resources.getStringArray(R.array.sort)
        ordersType = Utils.parseStringArray(this@CatalogActivity, R.array.type_or_order_array)
        val teamSpinner = findViewById<Spinner>(R.id.sortSpinner)
        teamSpinner.adapter = SpinnerAdapter(this, R.layout.filter_spinner_dropdown_item, sortArray!!)
        teamSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                // Child 0 is the collapsed spinner's displayed row, which is restyled on every
                // selection.
                val v = adapterView.getChildAt(0)
                if (v != null) {
                    val selectedItem = v.findViewById<AppCompatCheckedTextView>(R.id.text1)
                    selectedItem.setTextColor(resources.getColor(R.color.formButtonColor))
                    selectedItem.setTypeface(selectedItem.typeface, Typeface.BOLD)
                    selectedItem.isAllCaps = true
                    selectedItem.isChecked = false
                    // The initial selection made by the spinner itself is not a user choice
                    if (wasFirstLoad) {
                        presenter?.addSort(ordersType[i])
                    }
                    // Set only when child 0 exists. If the first callback finds no child, the next
                    // selection is still treated as the initial one and sends no sort.
                    wasFirstLoad = true
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        // Stays null if the menu has no item with this id.
        itemCart = menu.findItem(R.id.action_reset)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate, so this instance stops receiving Filter events
        // once destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Has the View-parameter signature used for XML onClick handlers; the view itself is ignored.
     */
    fun setFilter(v: View) {
        presenter?.goToFilter()
    }

    /**
     * EventBus calls this for each Filter posted to the default bus while this activity is
     * registered.
     */
    @Subscribe
    fun onEvent(filter: Filter) {
        presenter?.addFilter(filter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a SEARCH_REQUEST that ended with RESULT_OK passes its searchType extra to the
        // presenter.
        if (requestCode == Constants.SEARCH_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                presenter?.setSerchQuery(data!!.getStringExtra("searchType"))
            }
        }
    }
}
