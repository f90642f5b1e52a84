/*
 * Shows the user's orders in a RecyclerView whose adapter comes from an injected presenter.
 * onCreate injects the presenter, and onViewCreated attaches the presenter's adapter before asking
 * it to load orders. It also passes the presenter a text view and an image view from the layout.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.OrderActivityComponent
import com.lorvovo.jh.di.presenter.MyOrdersFragmentPresenter

import javax.inject.Inject

class MyOrdersFragment: BaseFragment() {

    var presenter: MyOrdersFragmentPresenter? = null
        @Inject set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs on every creation, including restoring from saved state, so presenter is
        // set before onViewCreated reads it.
        getComponent(OrderActivityComponent::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_orders, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.orders).apply {
            // With no presenter the adapter is set to null and the list stays empty.
            adapter = presenter?.getAdapter()
        }

        presenter?.let {
            val textView25 = requireView().findViewById<TextView>(R.id.textView25)
            val imageView2 = requireView().findViewById<ImageView>(R.id.imageView2)
            // The adapter is attached above, before this call; getOrders also receives the two
            // views directly.
            it.getOrders(textView25, imageView2)
        }
    }
}
