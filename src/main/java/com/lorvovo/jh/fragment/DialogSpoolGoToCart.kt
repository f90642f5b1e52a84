/*
 * Shows a small untitled dialog after a product was spooled, offering to open the cart or keep
 * shopping. Only the listener is read; it must be set through addListener before the cart button
 * is tapped. Keeping shopping dismisses the dialog and finishes the activity that hosts it, so the
 * user leaves that screen as well.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lorvovo.jh.R

class DialogSpoolGoToCart : DialogFragment() {
    private var image: String? = null
    private lateinit var productName: String
    private lateinit var listener: MoveToCart
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The title feature must be requested before the window gets its content, which is why it
        // runs before the layout is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        return inflater.inflate(R.layout.dialog_go_to_cart, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Get existing layout params for the window
        val params = dialog?.window!!.attributes
        // Size the window to its content
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back makes the window wrap its content in both directions.
        dialog?.window!!.attributes = params
    }

    fun addListener(listener: MoveToCart) {
        this.listener = listener
    }

    fun addProductName(productName: String) {
        this.productName = productName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.toShoppingCart)
            .setOnClickListener {
                listener.moveToCart()
                dismiss()
            }
        requireView().findViewById<TextView>(R.id.continueShopping)
            .setOnClickListener {
                dismiss()
                // The dialog is dismissed first, and then the hosting activity is finished.
                activity!!.finish()
            }

    }

    interface MoveToCart {
        fun moveToCart()
    }
}
