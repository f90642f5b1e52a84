/*
 * Checkout step where the user chooses between in-store pickup and one saved shipping address. The
 * arguments from newInstance set the pickup box and date and name the address already in use.
 * getShippingAddresses fills addressList for addressAdapter and marks that address. Picking a row
 * lands in setDefault, which unticks pickup. The menu opens AddressActivity, and a successful
 * return reloads the list. apply sends either the typed date or the chosen address id, each with
 * the stored user's email, and on success calls applied.
 */
package com.lorvovo.jh.fragment

import com.lorvovo.jh.utils.Constants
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
import android.widget.CheckBox
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.activity.AddressActivity
import com.lorvovo.jh.adapters.AddressAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.component.CheckoutActivityComponent
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.model.CheckOutFirstStepResponse
import com.lorvovo.jh.model.CheckoutModel
import com.lorvovo.jh.model.IAddress
import com.lorvovo.jh.model.ShippingAddress
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.response.DataResponseList
import com.lorvovo.jh.utils.Event
import com.lorvovo.jh.utils.IProgressBar

import org.greenrobot.eventbus.EventBus

import javax.inject.Inject

/**
 * Checkout step that picks the shipping address, or in-store pickup on a date (MM/dd/yyyy). Apply
 * sends the choice with the user's email, posts Event() so the review reloads, and goes back.
 */
class ShippingAddressFragment : BaseFragment(), AddressAdapter.OnClickAddress {

    /**
     * Shared with addressAdapter. It is cleared and refilled in place, so the adapter always sees
     * the current rows through this same object.
     */
    private val addressList: ArrayList<IAddress> = arrayListOf()
    private val addressAdapter = AddressAdapter(addressList, this, false, true)
    /**
     * The address apply sends when pickup is unticked. It stays null until the load marks one or
     * the adapter calls setDefault.
     */
    private var selectedAddress: IAddress? = null
    private var progressBar: IProgressBar? = null

    @set:Inject
    var prefsManager: PrefsManager? = null

    @set:Inject
    var realmManager: RealmManager? = null

    @set:Inject
    var apiManager: ApiManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(CheckoutActivityComponent::class.java).inject(this)
        // Without this call, onCreateOptionsMenu is not invoked and the add-address item never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.address_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_add_address) {
            // The result returns to onActivityResult under the same request code. There, only
            // RESULT_OK reloads the list.
            startActivityForResult(Intent(requireActivity(), AddressActivity::class.java)
                    .putExtra("address_type", "shipping"), Constants.ADDRESS_REQUEST)
        }
        // Every item is reported as handled, including any item other than add-address.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shipping_address, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressBar = activity as IProgressBar
        view.findViewById<CheckBox>(R.id.inStorePickUp).isChecked =
                requireArguments().getBoolean("is_pick_up_store")
        // A null date argument leaves the field empty.
        view.findViewById<EditText>(R.id.pickUpStoreDate).setText(requireArguments().getString("pick_up_store_date"))
        view.findViewById<RecyclerView>(R.id.shippingAddressList).adapter = addressAdapter
        view.findViewById<Button>(R.id.buttonAddressApply).setOnClickListener { apply() }
        getShippingAddresses()
    }

    /**
     * The pickup box takes priority: when it is ticked, the typed date is sent and selectedAddress
     * is ignored. Otherwise nothing happens unless an address is selected. The email falls back to
     * an empty string when no user is stored for the saved id.
     */
    private fun apply() {
        if (progressBar?.isLock()!!) return
        val email = realmManager?.getUser(prefsManager?.getUserId())?.email ?: ""
        if (requireView().findViewById<CheckBox>(R.id.inStorePickUp).isChecked) {
            progressBar?.beginProgress()
            apiManager?.inStorePickUp(requireActivity(),
                    requireView().findViewById<EditText>(R.id.pickUpStoreDate).text.toString(), email,
                    object : OnRequestListener<Boolean> {
                        override fun onCallBack(result: Boolean?) {
                            progressBar?.endProgress()
                            // Only an explicit true counts as success. False or null ends progress
                            // and keeps the screen open.
                            if (result == true) applied()
                        }
                    })
        } else selectedAddress?.let {
            progressBar?.beginProgress()
            apiManager?.postCheckout(requireActivity(), CheckoutModel(email = email, id = it.id),
                    object : OnRequestListener<CheckOutFirstStepResponse> {
                        override fun onCallBack(result: CheckOutFirstStepResponse?) {
                            progressBar?.endProgress()
                            // Any non-null response counts as success. The response content is not
                            // used here.
                            if (result != null) applied()
                        }
                    })
        }
    }

    /**
     * Success path shared by both branches, so pickup and address leave the screen the same way.
     */
    private fun applied() {
        EventBus.getDefault().post(Event())
        parentFragmentManager.popBackStack()
    }

    /**
     * This adapter callback, like delete below, has an empty body and has no effect on this
     * screen.
     */
    override fun edit(position: Int) {
    }

    override fun delete(position: Int) {
    }

    /**
     * Choosing an address unticks pickup so that apply takes the address branch. A null address
     * still unticks it.
     */
    override fun setDefault(address: IAddress?) {
        selectedAddress = address
        requireView().findViewById<CheckBox>(R.id.inStorePickUp).isChecked = false
    }

    /**
     * Skipped while the host is locked. It runs on view creation and again after AddressActivity
     * returns RESULT_OK, each time replacing the rows and the selection.
     */
    private fun getShippingAddresses() {
        if (progressBar?.isLock()!!) return
        progressBar?.beginProgress()
        apiManager?.getShippingAddresses(requireActivity(), 0, 10,
                object : OnRequestListener<DataResponseList<ShippingAddress>> {
                    override fun onCallBack(result: DataResponseList<ShippingAddress>?) {
                        progressBar?.endProgress()
                        result ?: return
                        // This reads arguments? rather than requireArguments, so with no bundle
                        // the value is null and no row matches.
                        val shippingAddressId = arguments?.getInt("shipping_address_id", -1)
                        addressList.clear()
                        // The !! throws when the response carries no data list.
                        addressList.addAll(result.data!!)
                        // The row of the address the checkout already uses starts selected.
                        addressList.forEach { it.isDefault = it.id == shippingAddressId }
                        // Example: shipping_address_id 12 and addresses 5, 12 and 20 mark only 12,
                        // which becomes selectedAddress. With the key absent, -1 matches none and
                        // selectedAddress becomes null.
                        selectedAddress = addressList.firstOrNull { it.isDefault }
                        addressAdapter.notifyDataSetChanged()
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed return keeps the current rows and selection.
        if (requestCode == Constants.ADDRESS_REQUEST && resultCode == Activity.RESULT_OK) {
            getShippingAddresses()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(isPickUpStore: Boolean, pickUpStoreDate: String?, shippingAddressId: Int?) =
                ShippingAddressFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("is_pick_up_store", isPickUpStore)
                        putString("pick_up_store_date", pickUpStoreDate)
                        // Only a non-null id is stored. The date is stored even when it is null,
                        // which leaves the field empty.
                        shippingAddressId?.let { putInt("shipping_address_id", it) }
                    }
                }
    }
}
