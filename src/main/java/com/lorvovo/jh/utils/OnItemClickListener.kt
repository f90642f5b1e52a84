/*
 * Callback receiving the clicked item, generic over the item type T.
 */
package com.lorvovo.jh.utils

interface OnItemClickListener<T> {
    fun onItemClick(item: T)
}
