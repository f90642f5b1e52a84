/*
 * Shows a small wrap-content dialog offering to go to the cart or keep shopping. The caller must
 * hand over a MoveToCart through addListener before the user taps the cart option, since the
 * lateinit listener throws if unset; both options close the dialog.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lorvovo.jh.R

class DialogGoToCart : DialogFragment() {

    private lateinit var listener: MoveToCart
    private var productName: String? = null
    private var image: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title is dropped before the layout is inflated, as window features cannot be
        // requested once content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        return inflater.inflate(R.layout.dialog_go_to_cart, container, false)
    }

    override fun onResume() {
        super.onResume()
        val width = ViewGroup.LayoutParams.WRAP_CONTENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Runs on every resume so the window is sized to its content instead of the dialog
        // default.
        val params = dialog?.window!!.attributes
        params.width = width
        params.height = height
        dialog?.window?.attributes = params as WindowManager.LayoutParams
    }

    fun addListener(listener: MoveToCart) {
        this.listener = listener
    }

    fun addProductName(productName: String) {
        this.productName = productName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.toShoppingCart).setOnClickListener {
            listener.moveToCart()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.continueShopping).setOnClickListener {
            dismiss()
        }
    }

    interface MoveToCart {
        fun moveToCart()
    }
}
