package com.lorvovo.jh.model

/**
 * imagePath may be null, so callers must handle a missing image.
 */
interface IHasImage {
    val imagePath: String?
    val isSlideVisible: Boolean
}
