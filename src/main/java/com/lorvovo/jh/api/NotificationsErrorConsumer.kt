/*
 * Error handler for notification streams that ignores every throwable it receives.
 */
package com.lorvovo.jh.api

import io.reactivex.functions.Consumer

internal object NotificationsErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        // nothing to do
    }
}
