/*
 * Invokes the supplied function reference with the gift card balance, treating the reference as a
 * one-argument function.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.GiftBalance
import io.reactivex.functions.Consumer
import kotlin.reflect.KFunction

internal class GetBalanceGiftCardConsumer<out T>(private val callBack: KFunction<T>) : Consumer<GiftBalance> {
    override fun accept(balance: GiftBalance) {
        (callBack as Function1<Any?, Any?>).invoke(balance)
    }
}
