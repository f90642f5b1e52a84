/*
 * Only hands the messages screen's view, given at construction, to the graph; no presenter is
 * built here.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.di.view.MessagesActivityView

import dagger.Module
import dagger.Provides

@Module
class MessagesActivityModule(private val view: MessagesActivityView) {

    @Provides
    internal fun provideView(): MessagesActivityView {
        return this.view
    }
}
