/*
 * The injected presenter supplies the billing-address adapter and receives the edited card, so
 * setupComponent must have run before onCreate uses it. The menu's add action opens
 * AddressActivity for a billing address, and when that returns the address list is reloaded. Every
 * other result is given to the card-entry SDK, and on success the card, its nonce, the default
 * checkbox and the account flag go to presenter.sendStandardAddress.
 */
package com.lorvovo.jh.activity

import com.lorvovo.jh.utils.Constants
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.CreditCardActivityComponent
import com.lorvovo.jh.di.component.DaggerCreditCardActivityComponent
import com.lorvovo.jh.di.module.CreditCardActivityModule
import com.lorvovo.jh.di.presenter.ICreditCardActivityPresenter
import com.lorvovo.jh.di.view.CreditCardActivityView
import com.lorvovo.jh.model.CreditCard
import com.google.gson.Gson
import sqip.Callback
import sqip.CardEntry
import sqip.CardEntryActivityResult
import javax.inject.Inject

/**
 * Adds or edits a saved card: picks a billing address from the list, takes the card through the
 * card-payment SDK's entry screen and lets the presenter save it ("item" holds the edited card as
 * JSON, "account" is true when started from the account screen).
 */
class CreditCardActivity : BaseActivity(), CreditCardActivityView {

    @Inject
    lateinit var presenter: ICreditCardActivityPresenter
    /**
     * The component is kept after injection, but nothing else in this class reads it.
     */
    lateinit var component: CreditCardActivityComponent

    override fun setupComponent(appComponent: AppComponent) {
        // The module is given this activity, which also implements CreditCardActivityView.
        component = DaggerCreditCardActivityComponent.builder()
            .appComponent(appComponent)
            .creditCardActivityModule(CreditCardActivityModule(this))
            .build()
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_card)
        showHome(true)
        title = getString(R.string.payment_and_billing)
        // The adapter is owned by the presenter, so reloading the billing addresses updates this
        // list without a new adapter.
        findViewById<RecyclerView>(R.id.billingAddressList).adapter = presenter.getAddressAdapter()
        // Without an "item" extra, getStringExtra gives null and Gson returns null for null JSON,
        // so bind receives null when a new card is being added.
        presenter.bind(Gson().fromJson(intent.getStringExtra("item"), CreditCard::class.java))
        // The SDK opens its own entry screen, and its result comes back through onActivityResult.
        findViewById<View>(R.id.buttonEnterCard).setOnClickListener { CardEntry.startCardEntryActivity(this) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.address_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_add_address) {
            // The "billing" address_type tells AddressActivity which kind of address to create.
            startActivityForResult(Intent(this, AddressActivity::class.java).putExtra("address_type", "billing"), Constants.ADDRESS_REQUEST)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 127 is the address form (add or edit); every other result is the card entry's.
        if (requestCode == Constants.ADDRESS_REQUEST) {
            presenter.getBillingAddresses()
            return
        }
        // The callback acts only on success; a cancelled or failed card entry is ignored.
        CardEntry.handleActivityResult(data, Callback<CardEntryActivityResult> { result ->
            if (result.isSuccess) {
                val details = result.successValue
                // The default checkbox is read when the result arrives, not when card entry
                // started, so a change made before entering the card counts.
                presenter.sendStandardAddress(details.card, details.nonce,
                    findViewById<CheckBox>(R.id.isDefault).isChecked, intent.getBooleanExtra("account", false))
            }
        })
    }
}
