/*
 * Hands out AnniversaryCalculator objects made by provideAnniversaryCalculator on AppModule's
 * companion, a method that takes no inputs.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.utils.AnniversaryCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_Companion_ProvideAnniversaryCalculatorFactory implements Factory<AnniversaryCalculator> {
  @Override
  public AnniversaryCalculator get() {
    return provideAnniversaryCalculator();
  }

  public static AppModule_Companion_ProvideAnniversaryCalculatorFactory create() {
    // Without dependencies, all callers can share one factory, so create returns the holder's
    // instance rather than a new object.
    return InstanceHolder.INSTANCE;
  }

  public static AnniversaryCalculator provideAnniversaryCalculator() {
    // A null from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideAnniversaryCalculator());
  }

  // The JVM initializes this holder on first access, so INSTANCE is created lazily and only once.
  private static final class InstanceHolder {
    private static final AppModule_Companion_ProvideAnniversaryCalculatorFactory INSTANCE = new AppModule_Companion_ProvideAnniversaryCalculatorFactory();
  }
}
