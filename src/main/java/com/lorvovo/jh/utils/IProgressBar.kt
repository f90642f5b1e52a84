/*
 * Contract to start and end a progress indicator, optionally blocking, and report a lock state.
 */
package com.lorvovo.jh.utils

interface IProgressBar {
    fun beginProgress(block: Boolean)
    fun beginProgress()
    fun endProgress()
    fun isLock(): Boolean

}
