/*
 * Error handler for sales streams that ignores every throwable it receives.
 */
package com.lorvovo.jh.api

import io.reactivex.functions.Consumer

internal object SalesAndPromotionsErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        // nothing to do
    }
}
