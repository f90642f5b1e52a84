/*
 * Lists shipping options received in the "options" argument and lets the user switch between them.
 * onCreate fills the list, onViewCreated hands it to the adapter, and the adapter reports taps to
 * onChangeShippingOption. A tap sends the option's id to the server while the host activity's
 * progress lock is held. A non-null response replaces the list and posts an Event on the default
 * EventBus.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.ShippingOptionsAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.component.CheckoutActivityComponent
import com.lorvovo.jh.model.CheckOutFirstStepResponse
import com.lorvovo.jh.model.ShippingOptionModel
import com.lorvovo.jh.utils.Event
import com.lorvovo.jh.utils.IProgressBar

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class ShippingOptionsFragment : BaseFragment(), ShippingOptionsAdapter.OnChangeShippingOptionListener {

    @set:Inject
    var apiManager: ApiManager? = null

    private var progressBar: IProgressBar? = null

    /**
     * The adapter holds this same list instance, so refilling the list and calling
     * notifyDataSetChanged is how the screen updates.
     */
    private val options = ArrayList<ShippingOptionModel>()

    private var adapter: ShippingOptionsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(CheckoutActivityComponent::class.java).inject(this)
        arguments?.let {
            // Without an "options" argument the list stays empty.
            if (it.getSerializable("options") != null) {
                options.addAll(it.getSerializable("options") as ArrayList<ShippingOptionModel>)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shipping_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host activity must implement IProgressBar, or this cast throws.
        progressBar = activity as IProgressBar
        adapter = ShippingOptionsAdapter(requireActivity(), options, this)
        requireView().findViewById<RecyclerView>(R.id.optionsList).adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    override fun onChangeShippingOption(position: Int) {
        // Taps are ignored while a request holds the lock, so only one shipping change runs at a
        // time.
        if (progressBar?.isLock()!!) return
        progressBar?.beginProgress()

        apiManager?.changeShippingMethod(requireActivity(),
                options[position].idShippingOptions,
                object : OnRequestListener<CheckOutFirstStepResponse> {
                    override fun onCallBack(result: CheckOutFirstStepResponse?) {
                        // Progress ends on every callback. A null result leaves the list unchanged
                        // and posts no event.
                        progressBar?.endProgress()
                        result?.let {
                            refreshShippingOptionsList(it)
                            EventBus.getDefault().post(Event())
                        }
                    }
                })
    }

    private fun refreshShippingOptionsList(response: CheckOutFirstStepResponse) {
        options.clear()
        // Takes the values of the response's shippingOptions map, in that map's iteration order.
        options.addAll(response.shippingOptions!!.values)
        adapter?.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun newInstance(options: ArrayList<ShippingOptionModel>?) =
                ShippingOptionsFragment().apply {
                    // Arguments are always set, but the "options" key is added only when options
                    // is non-null.
                    arguments = Bundle().apply {
                        options?.apply {
                            putSerializable("options", options)
                        }
                    }
                }
    }
}
