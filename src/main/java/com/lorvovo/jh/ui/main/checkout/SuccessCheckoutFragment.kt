/*
 * Shows the result of a completed checkout: the order number, phone number and package list, built
 * from the order inside a JSON-encoded CheckoutResponse passed as a fragment argument. The
 * fragment binds its injected presenter in onViewCreated and ends it in onDestroyView. It only
 * asks the presenter to init when an order was parsed. It implements the package adapter's product
 * and tracking listeners, forwarding "buy again" to the presenter and opening the review screen
 * itself. Marketing-push dialogs end in a "changes saved" toast.
 */
package com.lorvovo.jh.ui.main.checkout

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.EditReviewActivity
import com.lorvovo.jh.activity.OrderActivity
import com.lorvovo.jh.adapters.OrderPackageAdapter
import com.lorvovo.jh.adapters.OrderProductAdapter
import com.lorvovo.jh.model.Order
import com.lorvovo.jh.model.OrderCombination
import com.lorvovo.jh.model.Package
import com.lorvovo.jh.response.CheckoutResponse
import com.lorvovo.jh.ui.base.ABaseFragment
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.ui.main.home.NavHomeFragment
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.IToTracking
import com.google.gson.Gson

import javax.inject.Inject

class SuccessCheckoutFragment : ABaseFragment(), ISuccessCheckoutContract.View,
    OrderProductAdapter.OrderProductActionListener, IToTracking {

    companion object {
        private const val CHECKOUT_VALUE = "checkout"

        /**
         * When checkout is null no arguments Bundle is set, so onCreate leaves order null and the
         * presenter is never initialised.
         */
        fun newInstance(checkout: String?): SuccessCheckoutFragment {
            return SuccessCheckoutFragment().apply {
                checkout?.let {
                    arguments = Bundle().apply {
                        putString(CHECKOUT_VALUE, checkout)
                    }
                }
            }
        }

        /**
         * Prepended to the order id for display, so order id 42 shows as "00042".
         */
        private const val ZERO_STR = "000"
    }

    override val viewResource = R.layout.fragment_success_checkout

    @Inject
    lateinit var presenter: ISuccessCheckoutContract.Presenter

    private var order: Order? = null

    override fun injectDependencies() = App.successCheckoutComponent?.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            if (bundle.getSerializable(CHECKOUT_VALUE) != null) {
                val checkout =
                    Gson().fromJson(bundle.getString(CHECKOUT_VALUE), CheckoutResponse::class.java)
                order = checkout?.order
            }
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.bindView(this)

        // The view is bound before this return, so later presenter callbacks still reach a bound
        // view even when there is no order.
        if (order == null) return

        presenter.init()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        presenter.end()
    }

    override fun showDisableMarketingPushesDialog() {
        activity?.let {
            // The positive button of both push dialogs ends in the same toast via userCallBack.
            DialogUtil(it, null, getString(R.string.pushes_disabled))
                .show(DialogUtil.DialogPositiveCallback {
                    userCallBack()
                })
        }
    }

    override fun showEnableMarketingPushesDialog() {
        activity?.let {
            DialogUtil(it, null, getString(R.string.pushes_enabled))
                .show(DialogUtil.DialogPositiveCallback {
                    userCallBack()
                })
        }
    }

    private fun userCallBack() {
        Toast.makeText(context, context?.getString(R.string.changes_saved), Toast.LENGTH_LONG)
            .show()
    }

    override fun buyAgain(order: OrderCombination) {
        presenter.addToCart(order)
    }

    override fun writeReview(variantId: Int) {
        activity?.let {
            it.startActivity(Intent(context, EditReviewActivity::class.java).apply {
                // The review screen reads the variant id from the "variant_id" extra.
                putExtra("variant_id", variantId)
            })
        }
    }

    override fun showMainActivity() {
        activity?.let {
            it.startActivity(Intent(context, MainActivity::class.java).apply {
                // The "openCart" extra asks MainActivity to open on the cart, which follows a
                // successful "buy again".
                putExtra("openCart", true)
            })
        }
    }

    override fun showPromoDialog() {
        val view = android.view.View.inflate(requireContext(), R.layout.dialog_promos, null)
        val dialog = DialogUtil(requireContext())
        // The custom view is shown first, and its buttons are wired afterwards on the same
        // inflated view.
        dialog.showCustom(view)

        view.findViewById<TextView>(R.id.okBtn).setOnClickListener {
            // Only the OK button enables pushes through the presenter. "No" just closes the dialog
            // and changes nothing.
            presenter.onOkBtnClickInPromoDialog()
            dialog.dismiss()
        }

        view.findViewById<TextView>(R.id.noBtn).setOnClickListener {
            dialog.dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initUI() {
        requireView().findViewById<TextView>(R.id.textViewOrderNumber).text = "$ZERO_STR${order?.id}"
        requireView().findViewById<TextView>(R.id.success_checkout_phone_number).text = order?.shippingAddress?.phoneNumber
        order?.packages?.let {
            requireView().findViewById<RecyclerView>(R.id.orderPackageList).adapter =
                OrderPackageAdapter(it, this@SuccessCheckoutFragment, this@SuccessCheckoutFragment).apply { withoutButtons = true }
        }

        requireView().findViewById<Button>(R.id.seeOrderDetail).setOnClickListener {
            activity?.let {
                it.startActivity(Intent(context, OrderActivity::class.java).apply {
                    // The extra carries only the order id, not the Order object.
                    putExtra("order", order?.id)
                })
            }
            (activity as MainActivity).clearBackStack()
            (activity as MainActivity).changeFragment(NavHomeFragment())
        }
    }

    override fun setUserEmail(email: String) {
        requireView().findViewById<TextView>(R.id.success_checkout_tv_email).text = email
    }

    override fun toTrack(order: Package) {
    }

}
