/*
 * Exposes KeyModule.provide as a Dagger Factory of String. One stateless instance is shared
 * through a lazily loaded holder class, and a null result from the module method is rejected.
 */
package com.syvolix.sharescreen.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddCityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddCityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so get never yields a null key.
    return Preconditions.checkNotNullFromProvides(AddCityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddCityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddCityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
