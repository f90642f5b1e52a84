/*
 * Wraps a non-nullable list of parameter strings.
 */
package com.lorvovo.jh.model

data class Params(val params: List<String>)
