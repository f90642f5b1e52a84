/*
 * Named option carrying three mutable flags that are false unless set.
 */
package com.lorvovo.jh.model

data class Param(
        val name: String,
        var isAvailable: Boolean = false,
        var isSelect: Boolean = false,
        var isContains: Boolean = false
)
