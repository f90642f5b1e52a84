/*
 * Wraps a mutable list of entries whose qty and id are untyped.
 */
package com.lorvovo.jh.model

data class MultipleItems(val items: MutableList<InnerItems>) {

    data class InnerItems(val qty: Any, val id: Any)
}
