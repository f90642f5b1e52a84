/*
 * After an email change, shows a dialog naming the new email address. The user object reaches the
 * supplied function only when the dialog is agreed to, so dismissing the dialog skips that step.
 */
package com.lorvovo.jh.api

import android.content.Context
import com.lorvovo.jh.R
import com.lorvovo.jh.model.User
import com.lorvovo.jh.utils.DialogUtil
import io.reactivex.functions.Consumer
import kotlin.reflect.KFunction

internal class EditEmailConsumer<out T>(private val context: Context, private val kFunction: KFunction<T>) : Consumer<User> {
    override fun accept(user: User) {
        DialogUtil(context, null, context.getString(R.string.change_email_info, user.newEmail)).show(object : DialogUtil.DialogPositiveCallback {
            override fun onAgree() {
                (kFunction as Function1<Any?, Any?>).invoke(user)
            }
        })
    }
}
