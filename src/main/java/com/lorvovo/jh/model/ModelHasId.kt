/*
 * Contract for models that expose an integer id, which Manufacturer implements.
 */
package com.lorvovo.jh.model

interface ModelHasId {
    val id: Int
}
