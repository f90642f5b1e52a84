/*
 * Callback receiving the item of type T whose delete was triggered.
 */
package com.lorvovo.jh.utils

interface OnDeleteClickListener<T> {
    fun onItemDelete(item: T)
}
