/*
 * Presents KeyModule.provide as a Dagger Factory of String. A single instance is shared through a
 * lazily loaded holder class, and the module's result is checked for null.
 */
package com.syvolix.sharescreen.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalendarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CalendarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so get always hands out a
    // non-null key.
    return Preconditions.checkNotNullFromProvides(CalendarViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CalendarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
