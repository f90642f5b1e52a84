/*
 * Lists the user's billing addresses from the API and lets one be chosen and sent as the new
 * default. onViewCreated attaches the adapter, loads the list and wires the apply button. The
 * adapter reports a picked address through setDefault, which stores it in selectedAddress for that
 * button. Both network calls share the host activity's progress lock, so a call is skipped while
 * another holds it. The list is fetched again after a successful default change or after
 * AddressActivity returns RESULT_OK, and a successful change also posts an Event on the default
 * EventBus.
 */
package com.lorvovo.jh.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.activity.AddressActivity
import com.lorvovo.jh.adapters.AddressAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.component.CheckoutActivityComponent
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.model.BillingAddress
import com.lorvovo.jh.model.IAddress
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.response.DataResponseList
import com.lorvovo.jh.utils.Event
import com.lorvovo.jh.utils.IProgressBar
import com.google.gson.JsonObject

import org.greenrobot.eventbus.EventBus

import javax.inject.Inject

class BillingAddressFragment : BaseFragment(), AddressAdapter.OnClickAddress {

    /**
     * The adapter holds this same list, so getBillingAddresses replaces its contents in place and
     * then notifies the adapter instead of assigning a new list.
     */
    private val addressList: ArrayList<IAddress> = arrayListOf()
    private val addressAdapter = AddressAdapter(addressList, this, false, false)
    /**
     * Set only through setDefault; while it is null, the apply button does nothing.
     */
    private var selectedAddress: BillingAddress? = null
    private var progressBar: IProgressBar? = null

    @set:Inject
    var prefsManager: PrefsManager? = null

    @set:Inject
    var realmManager: RealmManager? = null

    @set:Inject
    var apiManager: ApiManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills prefsManager, realmManager and apiManager before any view code uses apiManager.
        getComponent(CheckoutActivityComponent::class.java).inject(this)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.address_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add_address -> {
                // Request code 127 is matched again in onActivityResult, and the extra tells
                // AddressActivity to work with a billing address.
                startActivityForResult(Intent(activity!!, AddressActivity::class.java)
                        .putExtra("address_type", "billing"), 127)
            }
        }
        // Returns true for every item, including items not handled here.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_billing_address_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host activity must implement IProgressBar, or this cast throws.
        progressBar = activity as IProgressBar
        with(requireView()) {
            with(findViewById<RecyclerView>(R.id.pay_dialog_shipping_address_rv)) {
                adapter = addressAdapter
            }
        }
        getBillingAddresses()

        requireView().apply {
            findViewById<Button>(R.id.buttonAddressApply).setOnClickListener {
                // A tap is ignored while another request holds the progress lock or before any
                // address has been picked.
                if (!progressBar?.isLock()!! && selectedAddress != null) {
                    progressBar?.beginProgress()
                    val parameters = JsonObject()
                    parameters.addProperty("bill_is_def_addr", true)
                    apiManager?.pathBillingAddress(activity!!, selectedAddress?.id!!,
                            parameters, object : OnRequestListener<Boolean> {
                        override fun onCallBack(result: Boolean?) {
                            progressBar?.endProgress()
                            // A false result leaves the list as it is, and a null result throws at
                            // result!!.
                            if (result!!) {
                                getBillingAddresses()
                                EventBus.getDefault()
                                        .post(Event())
                            }
                        }
                    })
                }
            }
        }
    }

    override fun edit(position: Int) {
    }

    override fun delete(position: Int) {
    }

    override fun setDefault(address: IAddress?) {
        // The cast requires the adapter to pass a BillingAddress; any other IAddress, or null,
        // throws here.
        selectedAddress = address as BillingAddress
    }

    private fun getBillingAddresses() {
        // If the lock is held, it returns without fetching, so a reload asked for during another
        // call is dropped.
        if (progressBar?.isLock()!!) return
        progressBar?.beginProgress()
        apiManager?.getBillingAddresses(activity!!, 0, 10,
                object : OnRequestListener<DataResponseList<BillingAddress>> {
                    override fun onCallBack(result: DataResponseList<BillingAddress>?) {
                        // Progress ends before the null check, so the lock is released even when
                        // the call returns nothing and the current list is kept.
                        progressBar?.endProgress()
                        result ?: return
                        addressList.clear()
                        // Throws if the response carries no data list.
                        addressList.addAll(result.data!!)
                        addressAdapter.notifyDataSetChanged()
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            127 -> {
                if (resultCode == Activity.RESULT_OK) {
                    getBillingAddresses()
                }
            }
        }
    }
}
