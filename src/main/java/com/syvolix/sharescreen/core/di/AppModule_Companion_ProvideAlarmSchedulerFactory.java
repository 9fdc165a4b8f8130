/*
 * Supplies an IAlarmScheduler to Dagger by fetching a Context and an AnniversaryCalculator from
 * their providers and passing both to provideAlarmScheduler on AppModule's companion. create wraps
 * the two providers, and get resolves them on each call. The static provideAlarmScheduler can also
 * be called directly with values already in hand.
 */
package com.syvolix.sharescreen.core.di;

import android.content.Context;

import com.syvolix.sharescreen.alarm.IAlarmScheduler;
import com.syvolix.sharescreen.utils.AnniversaryCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_Companion_ProvideAlarmSchedulerFactory implements Factory<IAlarmScheduler> {
  // Providers are resolved at each get call, not when the factory is built.
  private final Provider<Context> contextProvider;

  private final Provider<AnniversaryCalculator> anniversaryCalculatorProvider;

  public AppModule_Companion_ProvideAlarmSchedulerFactory(Provider<Context> contextProvider,
      Provider<AnniversaryCalculator> anniversaryCalculatorProvider) {
    this.contextProvider = contextProvider;
    this.anniversaryCalculatorProvider = anniversaryCalculatorProvider;
  }

  @Override
  public IAlarmScheduler get() {
    // The context is fetched first, then the calculator, matching the parameter order of the
    // module method.
    return provideAlarmScheduler(contextProvider.get(), anniversaryCalculatorProvider.get());
  }

  public static AppModule_Companion_ProvideAlarmSchedulerFactory create(
      Provider<Context> contextProvider,
      Provider<AnniversaryCalculator> anniversaryCalculatorProvider) {
    return new AppModule_Companion_ProvideAlarmSchedulerFactory(contextProvider, anniversaryCalculatorProvider);
  }

  public static IAlarmScheduler provideAlarmScheduler(Context context,
      AnniversaryCalculator anniversaryCalculator) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null scheduler never reaches an injected class.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideAlarmScheduler(context, anniversaryCalculator));
  }
}
