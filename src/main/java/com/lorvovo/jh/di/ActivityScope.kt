package com.lorvovo.jh.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Dagger scope: one instance per activity component annotated with it.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
