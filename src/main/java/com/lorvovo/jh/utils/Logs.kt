package com.lorvovo.jh.utils

/**
 * Every debug message is dropped, so calls here have no effect on output.
 */
object Logs {
    fun d(message: String) {
        // Intentionally does nothing.
    }
}
