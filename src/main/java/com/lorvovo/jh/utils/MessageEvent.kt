/*
 * Event wrapping one Variant as its read-only message payload.
 */
package com.lorvovo.jh.utils

import com.lorvovo.jh.model.Variant

class MessageEvent constructor(
        val message: Variant) {
}
