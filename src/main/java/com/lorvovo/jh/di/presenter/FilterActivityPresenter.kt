/*
 * Presenter for a filter screen that reads a Filter and one search source from the launching
 * intent, shows a price range bar and a checkable manufacturer list, and reloads manufacturers
 * when the price range changes. bind() must run before anything else, because it sets up the
 * lateinit views, filter and adapter that every other method uses. Price changes and resets go
 * through getManufacturers, and the shared filter is refreshed from catalogGetCallBack.
 * resetFilter and applyChanges both post the filter on the EventBus, and applyChanges also closes
 * the activity.
 */
package com.lorvovo.jh.di.presenter

import android.widget.ListView
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.adapters.ManufacturerAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.view.FilterActivityView
import com.lorvovo.jh.model.Catalog
import com.lorvovo.jh.model.Filter
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.Logs
import com.lorvovo.jh.widget.CustomSeekBar
import javax.inject.Inject
import org.florescu.android.rangeseekbar.RangeSeekBar
import org.greenrobot.eventbus.EventBus

class FilterActivityPresenter @Inject constructor (activityView: FilterActivityView, apiManager: ApiManager): IFilterActivityPresenter {

    private lateinit var filter: Filter
    private var categoryPath:String? = null
    private var subcategoryPath:String? = null
    private var manufUrl:String? = null
    private var searchQuery:String? = null

    private lateinit var customSeekBar: CustomSeekBar
    private lateinit var manufacturerLV: ListView

    /**
     * The view must be a BaseActivity, and the init block also requires it to implement
     * IProgressBar, or construction fails with a cast exception.
     */
    private var activity:BaseActivity = activityView as BaseActivity
    private var apiManager: ApiManager = apiManager
    private var progressBar: IProgressBar

    private lateinit var manufacturerAdapter: ManufacturerAdapter

    /**
     * Set only by resetFilter so that the next catalog response also replaces the price bounds; it
     * is cleared after any response that carries data.
     */
    private var wasReset = false

    init {
        progressBar = activity as IProgressBar
    }

    /**
     * initViews must come before initSeekBar and initAdapter, which use the views, and parseIntent
     * must come before both because they read filter.
     */
    override fun bind() {
        initViews()
        parseIntent()
        initSeekBar()
        initAdapter()
    }

    private fun initViews() {
        manufacturerLV = activity.findViewById(R.id.manufacturer)
        customSeekBar = activity.findViewById(R.id.customSeekBar)
    }

    private fun parseIntent() {
        // The "filter" extra is required; if it is missing, the cast of null to the non-null
        // Filter throws.
        filter = activity.intent.getSerializableExtra("filter") as Filter

        // The order of these branches fixes the priority: a manufacturer url wins over a
        // category, and a category wins over a search query. Only one source is ever set here.
        when {
            activity.intent.hasExtra("url") -> manufUrl = activity.intent.getStringExtra("url")

            activity.intent.hasExtra("categoryPath") -> {
                categoryPath = activity.intent.getStringExtra("categoryPath")
                if (activity.intent.hasExtra("subcategoryPath")) subcategoryPath = activity.intent.getStringExtra("subcategoryPath")
            }

            activity.intent.hasExtra("searchType") -> searchQuery = activity.intent.getStringExtra("searchType")
        }

        // Manufacturers whose id is in the passed list are marked selected. Ids with no matching
        // manufacturer are ignored.
        if (activity.intent.hasExtra("manufacturers")) {
            val arrayOfManufacturers = activity.intent.getSerializableExtra("manufacturers") as ArrayList<Int>
            arrayOfManufacturers?. let {
                Logs.d("${ it.size } ${ filter.manufacturers.size }")
                filter.manufacturers.forEach { manufacturer -> if (it.contains(manufacturer.id))  manufacturer.isSelected = true}
            }
        }
    }

    private fun initAdapter() {
        manufacturerAdapter = ManufacturerAdapter(activity, R.layout.checked_item, filter.manufacturers)
        manufacturerLV.adapter = manufacturerAdapter
    }

    private fun initSeekBar() {
        customSeekBar.setCurrency("$")


        // Bounds pass through Float to Int, so fractions are truncated, e.g. 19.99 becomes 19.
        customSeekBar.setRangeValues(filter.price.from.toFloat().toInt(), filter.price.to.toFloat().toInt())

        customSeekBar.setOnRangeSeekBarChangeListener(object : RangeSeekBar.OnRangeSeekBarChangeListener<Number> {
            override fun onRangeSeekBarValuesChanged(bar: RangeSeekBar<Number>, minValue: Number, maxValue: Number) {
                filter.price.currentFrom = minValue.toInt()
                filter.price.currentTo = maxValue.toInt()
                // Checked manufacturers are cleared before the refetch, because the list is
                // replaced with the manufacturers returned for the new price range.
                resetManufacturers()
                getManufacturers()
            }
        })

        // A value of 0 means no selection, so only positive stored values move the thumbs.
        if (filter.price.currentFrom > 0) customSeekBar.setSelectedMinValue(filter.price.currentFrom)
        if (filter.price.currentTo > 0) customSeekBar.setSelectedMaxValue(filter.price.currentTo)
    }

    private fun getManufacturers() {
        progressBar.beginProgress()
        when {
            categoryPath != null -> {
                apiManager.catalog(activity, ::catalogGetCallBack, categoryPath, subcategoryPath, filter.price.currentFrom, filter.price.currentTo, manufacturerAdapter.checkedArrayOfManuf, null, 0, 10)
            }

            manufUrl != null -> {
                apiManager.catalogByManufacturer(activity, ::catalogGetCallBack, manufUrl, filter.price.currentFrom, filter.price.currentTo, null, 0, 10)
            }

            else -> {
                apiManager.search(activity, searchQuery, filter.price.currentFrom, filter.price.currentTo, manufacturerAdapter.checkedArrayOfManuf, null, ::catalogGetCallBack, 0, 10)
            }
        }
    }

    /**
     * On null data the list is left as it was and only the progress indicator ends. Otherwise the
     * manufacturers list is cleared and refilled in place rather than reassigned.
     */
    private fun catalogGetCallBack(data: Catalog?) {
        data?. let { it ->
            filter.manufacturers.clear()
            filter.manufacturers.addAll(it.filter.manufacturers)
            if (wasReset) {
                filter.price.from = it.filter.price.from
                filter.price.to = it.filter.price.to
                customSeekBar.setRangeValues(filter.price.from.toFloat().toInt(), filter.price.to.toFloat().toInt())
                customSeekBar.invalidate()
            }
            wasReset = false
            manufacturerAdapter.notifyDataSetChanged()
        }
        progressBar.endProgress()
    }

    /**
     * Order matters here. Checks are cleared before saveCheckedManuf, so the stored set is empty.
     * wasReset is set before the request so that the response restores the full price bounds. The
     * filter is posted without waiting for that response.
     */
    override fun resetFilter() {
        resetPrice()
        resetManufacturers()

        saveCheckedManuf()

        filter.countOfFilter = 0
        wasReset = true
        getManufacturers()
        EventBus.getDefault().post(filter)
    }

    private fun resetPrice() {
        customSeekBar.resetSelectedValues()
        // Zero is the unset marker that initSeekBar and checkIfFilterChanged both test for.
        filter.price.currentFrom = 0
        filter.price.currentTo = 0
    }

    private fun resetManufacturers() {
        manufacturerAdapter.resetManufacturers()
    }

    /**
     * The active filters are counted before the checked manufacturers are saved and the filter is
     * posted.
     */
    override fun applyChanges() {
        checkIfFilterChanged()
        saveCheckedManuf()
        EventBus.getDefault().post(filter)

        activity.finish()
    }

    private fun saveCheckedManuf() {
        filter.manufacturersChecked = manufacturerAdapter.checkedArrayOfManuf
    }

    private fun checkIfFilterChanged() {
        var filterApplied = false
        // Price counts only if both ends are nonzero and at least one differs from the truncated
        // bounds. For example, bounds 10..500 and a selection of 10..300 add 1.
        if (filter.price.currentFrom != 0 && filter.price.currentTo != 0 && (filter.price.currentFrom != filter.price.from.toFloat().toInt() || filter.price.currentTo != filter.price.to.toFloat().toInt())) {
            filter.countOfFilter++
            filterApplied = true
        }
        // Any checked manufacturer adds 1 to the existing count. If neither price nor
        // manufacturers apply, the count is reset to 0.
        if (manufacturerAdapter.checkedArrayOfManuf.size > 0) {
            filter.countOfFilter++
            filterApplied = true
        }
        if (!filterApplied) filter.countOfFilter = 0
    }
}
