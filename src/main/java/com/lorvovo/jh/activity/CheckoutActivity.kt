/*
 * Hosts the checkout flow's fragments. It first shows ReviewAndConfirmFragment, then swaps to
 * PaymentFragment when proceedToCheckout is triggered. The response from the first checkout step
 * is kept in data and exposed through checkOutData, so fragments can share it. Card entry results
 * from Square In-App Payments go through CardEntry, and on success the review fragment is
 * notified.
 */
package com.lorvovo.jh.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.lorvovo.jh.R
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.CheckoutActivityComponent
import com.lorvovo.jh.di.component.DaggerCheckoutActivityComponent
import com.lorvovo.jh.di.module.CheckoutActivityModule
import com.lorvovo.jh.di.view.CheckoutActivityView
import com.lorvovo.jh.fragment.PaymentFragment
import com.lorvovo.jh.fragment.ReviewAndConfirmFragment
import com.lorvovo.jh.model.CheckOutFirstStepResponse

import sqip.Callback
import sqip.CardEntry
import sqip.CardEntryActivityResult

class CheckoutActivity : BaseActivity(), IHasComponent<CheckoutActivityComponent>, CheckoutActivityView {
    override lateinit var component: CheckoutActivityComponent
    /**
     * False when the intent or the should_had_address extra is missing.
     */
    private var isStorePickUp = false
    var data: CheckOutFirstStepResponse? = null
    /**
     * Kept so that onActivityResult can reach the same review fragment that was added in onCreate.
     */
    private var reviewAndConfirmFragment: ReviewAndConfirmFragment? = null

    override fun setupComponent(appComponent: AppComponent) {
        component = DaggerCheckoutActivityComponent.builder()
                .appComponent(appComponent)
                .checkoutActivityModule(CheckoutActivityModule(this))
                .build()
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.checkout_activity)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        bindToolbarShowHome(toolbar)
        title = getString(R.string.back)
        isStorePickUp = intent?.getBooleanExtra("should_had_address", false) ?: false
        reviewAndConfirmFragment = ReviewAndConfirmFragment()
        // The fragment is added, not swapped in, so it is the first screen of the flow.
        reviewAndConfirmFragment?.let { addFragment(it) }
    }

    /**
     * Has the View-parameter signature used for XML onClick handlers; each call creates a new
     * PaymentFragment.
     */
    fun proceedToCheckout(v: View) {
        changeFragment(PaymentFragment())
    }

    /**
     * Holds the first checkout step's response so that later fragments can read it through
     * checkOutData; it stays null until it is set.
     */
    override var checkOutData: CheckOutFirstStepResponse?
        get() = data
        set(data) {
            // Assigns the data field.
            this.data = data
        }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes to CardEntry, whatever its requestCode. On success the
        // fragment receives the raw Intent rather than the parsed result.
        CardEntry.handleActivityResult(data,object : Callback<CardEntryActivityResult>{
            override fun onResult(result: CardEntryActivityResult) {
                if (result.isSuccess) {
                    reviewAndConfirmFragment?.checkSquareGiftCartResponse(data)
                }
            }

        })
    }
}
