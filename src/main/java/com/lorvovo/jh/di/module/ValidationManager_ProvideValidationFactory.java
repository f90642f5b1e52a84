/*
 * Supplies an AwesomeValidation from ValidationManager.provideValidation. The ValidationManager
 * instance is the only input. Each get() or proxy call asks it again, and a null result is
 * rejected.
 */
package com.lorvovo.jh.di.module;

import com.basgeekball.awesomevalidation.AwesomeValidation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ValidationManager_ProvideValidationFactory implements Factory<AwesomeValidation> {
  private final ValidationManager module;

  public ValidationManager_ProvideValidationFactory(ValidationManager module) {  
    this.module = module;
  }

  @Override
  public AwesomeValidation get() {  
    // The factory keeps no AwesomeValidation, so every call returns whatever provideValidation
    // returns at that time. A null makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideValidation(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ValidationManager_ProvideValidationFactory create(ValidationManager module) {  
    return new ValidationManager_ProvideValidationFactory(module);
  }

  /** 
   * Proxies {@link ValidationManager#provideValidation}.
   */
  public static AwesomeValidation provideValidation(ValidationManager instance) {  
    return Preconditions.checkNotNull(
        instance.provideValidation(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
