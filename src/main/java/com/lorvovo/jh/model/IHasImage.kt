/*
 * Base media contract of an optional image path and a slide visibility flag.
 */
package com.lorvovo.jh.model

interface IHasImage {
    fun getImagePath(): String?
    fun isSlideVisible(): Boolean
}
