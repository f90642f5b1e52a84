/*
 * Lists the orders that have messages. onViewCreated first wires row taps, then starts progress
 * and requests the orders. The callback ends progress, rebuilds orders, sets a fresh ArrayAdapter
 * of labels and toggles the placeholder. Because the labels are mapped from orders in order, a
 * tapped position indexes straight into orders to open that order's messages.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.component.OrderActivityComponent
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.model.Order
import com.lorvovo.jh.utils.IProgressBar

import javax.inject.Inject

/**
 * Lists the orders that have messages, with their count of new ones; a row opens the chat of
 * that order.
 */
class UnreadMessagesFragment : BaseFragment() {
    @set:Inject
    var apiManager: ApiManager? = null
    @set:Inject
    var prefs: PrefsManager? = null
    /**
     * Read by the click handler and by the label mapping. Both use the same order, so a row index
     * always matches its order.
     */
    private val orders: ArrayList<Order> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(OrderActivityComponent::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_unread_messages, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must implement IProgressBar. Progress is started below without any
        // lock check.
        val progressBar = activity as IProgressBar
        val list = view.findViewById<ListView>(R.id.ordersWithMessages)
        // Opens the tapped order's messages through the host's changeFragment. The host must be a
        // BaseActivity.
        list.setOnItemClickListener { _, _, position, _ ->
            (activity as BaseActivity).changeFragment(MessagesFragment.newInstance(orders[position].id), "MessagesFragment")
        }
        progressBar.beginProgress()
        apiManager?.getAllMessages(requireActivity(), 1, LIMIT, object : OnRequestListener<List<Order>> {
            override fun onCallBack(result: List<Order>?) {
                progressBar.endProgress()
                orders.clear()
                // A null result counts as an empty list, so old rows are dropped and the
                // placeholder shows.
                result?.let { orders.addAll(it) }
                // Each label is the literal 000 followed by the id, plus the new-comment count in
                // brackets. Example: id 42 with 3 new comments gives "00042 (3)".
                list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1,
                    orders.map { "000${it.id} (${it.newCommentsCount})" })
                view.findViewById<TextView>(R.id.placeHolder).visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    companion object {
        private const val LIMIT = 100
    }
}
