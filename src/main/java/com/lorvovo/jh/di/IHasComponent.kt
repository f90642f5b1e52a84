package com.lorvovo.jh.di

/**
 * Implemented by an activity that holds its Dagger component, so its fragments can inject
 * themselves from it.
 */
interface IHasComponent<T> {
    /**
     * It must be ready before any fragment injects itself from it.
     */
    val component: T
}
