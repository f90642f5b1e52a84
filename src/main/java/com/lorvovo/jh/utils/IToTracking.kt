/*
 * Single-method contract that receives a model Package through toTrack for its implementer to
 * handle.
 */
package com.lorvovo.jh.utils

import com.lorvovo.jh.model.Package

interface IToTracking {
    fun toTrack(order: Package)
}
