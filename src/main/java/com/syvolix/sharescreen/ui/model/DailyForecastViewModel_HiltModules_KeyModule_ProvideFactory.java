/*
 * Wraps DailyForecastViewModel's KeyModule.provide() as a Dagger Factory of String. create()
 * always returns the single instance in InstanceHolder, and provide() throws if the module returns
 * null.
 */
package com.syvolix.sharescreen.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DailyForecastViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DailyForecastViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DailyForecastViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built the first time InstanceHolder is touched, under the JVM's class-initialization rules.
     */
    private static final DailyForecastViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailyForecastViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
