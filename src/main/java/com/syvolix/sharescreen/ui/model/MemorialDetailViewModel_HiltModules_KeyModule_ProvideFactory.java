/*
 * Wraps KeyModule.provide() of MemorialDetailViewModel_HiltModules in a Dagger Factory of String
 * whose single shared instance is created lazily.
 */
package com.syvolix.sharescreen.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MemorialDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MemorialDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder delays creating the shared instance until create() first runs, with JVM class
    // initialization making that thread safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(MemorialDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MemorialDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MemorialDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
