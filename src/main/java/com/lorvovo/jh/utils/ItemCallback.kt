/*
 * Generic single-method callback that hands a loaded item of type T to its implementer.
 */
package com.lorvovo.jh.utils

interface ItemCallback<T>{
    fun onLoadFinished(item: T)
}
