/*
 * Exposes EditMemorialViewModel's KeyModule.provide() as a Dagger Factory of String. create()
 * always returns the one instance in InstanceHolder, and provide() throws if the module ever
 * returns null.
 */
package com.syvolix.sharescreen.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditMemorialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditMemorialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The module returns a string literal, so this null check can only pass.
    return Preconditions.checkNotNullFromProvides(EditMemorialViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EditMemorialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditMemorialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
