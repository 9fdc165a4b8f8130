/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. create() always returns the one
 * instance kept in InstanceHolder, which the JVM builds on first access.
 */
package com.syvolix.sharescreen.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CityManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CityManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide() returns null, so a null key never gets into the set.
    return Preconditions.checkNotNullFromProvides(CityManagementViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CityManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CityManagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
