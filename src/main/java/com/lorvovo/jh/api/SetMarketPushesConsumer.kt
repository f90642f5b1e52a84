/*
 * Shows a dialog telling whether marketing pushes are enabled for the emitted user, then forwards
 * that user once the dialog is agreed to.
 */
package com.lorvovo.jh.api

import android.content.Context

import com.lorvovo.jh.R
import com.lorvovo.jh.model.User
import com.lorvovo.jh.utils.DialogUtil

import io.reactivex.functions.Consumer

internal class SetMarketPushesConsumer(
    private val context: Context,
    private val function: Function1<User, Unit>
) : Consumer<User> {
    override fun accept(data: User) {
        val dialog = DialogUtil(context, null, context.getString(if (data.isMarketingPushes) R.string.pushes_enabled else R.string.pushes_disabled))
        dialog.show(object : DialogUtil.DialogPositiveCallback {
            override fun onAgree() {
                // If the dialog is never agreed to, the function is not called.
                function.invoke(data)
            }
        })
    }
}
