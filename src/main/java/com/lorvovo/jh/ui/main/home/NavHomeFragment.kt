/*
 * Fragment that shows the home screen: a vertical list of blocks and a top slider pager, both
 * filled by the presenter through the view contract. On view creation it binds itself to the
 * presenter, starts the first load and asks for a location update. The location service reports
 * back to the presenter, which is registered as its listener in initUI. The search bar and the
 * search field both open the autocomplete screen.
 */
package com.lorvovo.jh.ui.main.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.SearchAutocompleteActivity
import com.lorvovo.jh.adapters.HomePageAdapter
import com.lorvovo.jh.adapters.HomeSliderPagerAdapter
import com.lorvovo.jh.location.LocationService
import com.lorvovo.jh.model.HomePageBlock
import com.lorvovo.jh.model.TopSliderModel
import com.lorvovo.jh.ui.base.ABaseFragment
import com.lorvovo.jh.utils.hide
import com.lorvovo.jh.utils.show
import com.lorvovo.jh.widget.WrapContentHeightViewPager

import javax.inject.Inject

class NavHomeFragment : ABaseFragment(), IHomeFragmentContract.View {

    @Inject
    lateinit var locationService: LocationService

    @Inject
    lateinit var presenter: IHomeFragmentContract.Presenter

    private var adapter = HomePageAdapter()
    private var pagerAdapter = HomeSliderPagerAdapter()

    override val viewResource: Int = R.layout.fragment_home

    override fun injectDependencies() = App.navHomeComponent?.inject(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view must be bound before init, because the load uses the view to show progress and
        // deliver data.
        presenter.bindView(this)
        presenter.init()
        locationService.updateLocation()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        presenter.end()
    }

    /**
     * The location service is set up only when the activity is a BaseActivity and the presenter
     * implements the location listener; otherwise location results never reach the presenter.
     */
    override fun initUI() {
        (activity as? BaseActivity)?.let { activity ->
            (presenter as? LocationService.OnLocationUpdateListener)?.let { listener ->
                locationService.initLocationService(activity, listener)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.home_rv).adapter = adapter
        requireView().findViewById<WrapContentHeightViewPager>(R.id.home_view_pager).adapter = pagerAdapter
        requireView().findViewById<LinearLayout >(R.id.btnSearch).setOnClickListener {
            val intent = Intent(context, SearchAutocompleteActivity::class.java)
            startActivity(intent)
        }
        requireView().findViewById<EditText>(R.id.searchRequest).setOnClickListener {
            val intent = Intent(context, SearchAutocompleteActivity::class.java)
            startActivity(intent)
        }
    }

    override fun updateMainScreenData(list: List<HomePageBlock>) {
        adapter.addButch(list)
    }

    override fun updateMainScreenSlider(list: List<TopSliderModel>) {
        pagerAdapter.addButch(list)
    }

    override fun enabledListenersForSlider() {
        requireView().findViewById<WrapContentHeightViewPager>(R.id.home_view_pager)?.apply {
            // Returning true consumes every touch, so the pager cannot be swiped; the presenter
            // asks for this when it receives exactly one block.
            setOnTouchListener { _, _ -> true }
        }
    }


    override fun changeCategoriesBtnVisibility(isVisible: Boolean) {
        if(isVisible)
        // The presenter asks for the button only when the block list is not empty.
        requireView().findViewById<Button>(R.id.home_btn_categories).show()
        else
        requireView().findViewById<Button>(R.id.home_btn_categories).hide()
    }
}
