/*
 * Immutable holder for one optional string; as a data class, events with equal data compare equal.
 */
package com.lorvovo.jh.utils

data class Event(val data: String? = null)
