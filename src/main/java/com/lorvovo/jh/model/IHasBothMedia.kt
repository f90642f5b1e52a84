/*
 * Adds a video URL, a video flag and a Float seek position to IHasImage.
 */
package com.lorvovo.jh.model

interface IHasBothMedia : IHasImage {
    fun urlVideo(): String?
    fun isVideo(): Boolean
    fun seekTo(): Float
    fun seekTo(seekTo: Float)
}
