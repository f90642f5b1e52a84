/*
 * Runtime-retained javax.inject scope annotation for success-checkout scoped bindings.
 */
package com.lorvovo.jh.di.scopes

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SuccessCheckoutScope
