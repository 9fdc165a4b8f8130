/*
 * Adapts KeyModule.provide to a Dagger Factory of String. It shares one stateless instance via a
 * lazily loaded holder class and rejects a null value from the module method.
 */
package com.syvolix.sharescreen.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnniversaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AnniversaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method yields null, so a null key never
    // reaches get's caller.
    return Preconditions.checkNotNullFromProvides(AnniversaryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AnniversaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AnniversaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
