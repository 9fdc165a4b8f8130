/*
 * Builds GetDailyForecastUseCase objects by taking a WeatherApiService and a GlobalEventBus from
 * their providers and passing both to the shared UseCaseModule INSTANCE. Callers either use
 * create() and then get(), or call the static provide method with dependencies they already hold.
 * Both routes end in the same module call and the same null check.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.data.remote.WeatherApiService;
import com.syvolix.sharescreen.domain.GetDailyForecastUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideGetDailyForecastUseCaseFactory implements Factory<GetDailyForecastUseCase> {
  private final Provider<WeatherApiService> apiServiceProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideGetDailyForecastUseCaseFactory(Provider<WeatherApiService> apiServiceProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  // Asks both providers again on every call, the API service before the event bus, and caches
  // nothing. Whether an instance is reused therefore rests on the providers and the module.
  @Override
  public GetDailyForecastUseCase get() {
    return provideGetDailyForecastUseCase(apiServiceProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideGetDailyForecastUseCaseFactory create(Provider<WeatherApiService> apiServiceProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideGetDailyForecastUseCaseFactory(apiServiceProvider, eventBusProvider);
  }

  // A null result from the module makes checkNotNullFromProvides throw a NullPointerException
  // instead of returning it.
  public static GetDailyForecastUseCase provideGetDailyForecastUseCase(WeatherApiService apiService, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetDailyForecastUseCase(apiService, eventBus));
  }
}
