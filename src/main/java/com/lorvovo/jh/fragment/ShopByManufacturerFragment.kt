/*
 * Shows the manufacturer-browsing layout and leaves the screen's work to an injected
 * ShopByManufacturerPresenter. The fragment inflates the layout and makes sure the presenter is
 * injected from DrawerViewComponent. It then passes the manufacturer and scroll views to initViews
 * and calls bind, in that order.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.DrawerViewComponent
import com.lorvovo.jh.di.presenter.ShopByManufacturerPresenter

import javax.inject.Inject

class ShopByManufacturerFragment : BaseFragment() {

    @set:Inject
    var presenter: ShopByManufacturerPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here only on a fresh start: a restored fragment is created before the
        // activity builds its component, so onViewCreated injects it instead.
        if(savedInstanceState == null) {
            getComponent(DrawerViewComponent::class.java).inject(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.shop_by_manufacturer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This covers the restored case that onCreate skips. On a fresh start the presenter is
        // already set, so this line does not inject it again.
        if (presenter == null) getComponent(DrawerViewComponent::class.java).inject(this)
        presenter?.run {
            initViews(
                    requireView().findViewById(R.id.manufacturer),
                    requireView().findViewById(R.id.scrollView)
            )
            bind()
        }
    }
}
