/*
 * Wraps KeyModule.provide() of MyInfoViewModel_HiltModules in a Dagger Factory of String with one
 * lazily created shared instance.
 */
package com.syvolix.sharescreen.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class keeps the shared instance from being created until create() is first
    // called.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception if provide() returns null.
    return Preconditions.checkNotNullFromProvides(MyInfoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
