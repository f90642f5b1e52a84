/*
 * Shows a small untitled dialog saying a product was spooled with a line, and hands the user's
 * choice of next screen back to the host. The caller must call addProductName and addListener
 * before the dialog's view is created, because onViewCreated reads both lateinit fields. Each of
 * the two buttons calls one listener method and then dismisses the dialog.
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

class DialogLineSpoolingFragment : DialogFragment() {
    private var image: String? = null
    private lateinit var productName: String
    private lateinit var listener: MoveToCart
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window features must be requested before the window gets its content, so this runs
        // before the layout is inflated and returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        return inflater.inflate(R.layout.dialog_line_spooling, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Get existing layout params for the window
        val params = dialog?.window!!.attributes
        // Size the window to its content
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back is what applies the new width and height to the window.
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
        // productName becomes the format argument of spooled_with_line; reading it throws if
        // addProductName was never called.
        requireView()
            .findViewById<TextView>(R.id.dialogDesc)
            .text = getString(R.string.spooled_with_line, productName)

        requireView().findViewById<TextView>(R.id.toShoppingCart)
            .setOnClickListener {
                listener.moveToCart()
                dismiss()
            }
        requireView().findViewById<TextView>(R.id.toSpoolingLine)
            .setOnClickListener {
                listener.moveToLineSpooling()
                dismiss()
            }
    }
    /**
     * These are callbacks the host implements to open the cart or the line-spooling screen.
     */
    interface MoveToCart{
        fun moveToCart()
        fun moveToLineSpooling()
    }
}
