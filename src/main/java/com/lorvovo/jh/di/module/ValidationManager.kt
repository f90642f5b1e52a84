/*
 * Dagger module that supplies a new AwesomeValidation for each injection, styled to report errors
 * through TextInputLayout.
 */
package com.lorvovo.jh.di.module

import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle

import dagger.Module
import dagger.Provides

@Module
class ValidationManager {
    @Provides
    fun provideValidation(): AwesomeValidation = AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT)
}
