/*
 * Declares a runtime-retained marker annotation nested in the Serialization interface.
 */
package com.lorvovo.jh.utils

import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

interface Serialization {

    @Retention(RetentionPolicy.RUNTIME)
    annotation class Exclude
}
