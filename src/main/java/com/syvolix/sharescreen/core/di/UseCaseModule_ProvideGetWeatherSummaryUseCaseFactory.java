/*
 * Creates GetWeatherSummaryUseCase objects by passing a WeatherApiService and a GlobalEventBus to
 * UseCaseModule.INSTANCE. It takes the same pair of dependencies as the daily forecast factory but
 * calls a separate module method. Construction only stores the providers, and resolution happens
 * inside get().
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.data.remote.WeatherApiService;
import com.syvolix.sharescreen.domain.GetWeatherSummaryUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideGetWeatherSummaryUseCaseFactory implements Factory<GetWeatherSummaryUseCase> {
  private final Provider<WeatherApiService> apiServiceProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideGetWeatherSummaryUseCaseFactory(Provider<WeatherApiService> apiServiceProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  // Gets the API service and then the bus from their providers on each call, and returns the
  // module's result without keeping it.
  @Override
  public GetWeatherSummaryUseCase get() {
    return provideGetWeatherSummaryUseCase(apiServiceProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideGetWeatherSummaryUseCaseFactory create(Provider<WeatherApiService> apiServiceProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideGetWeatherSummaryUseCaseFactory(apiServiceProvider, eventBusProvider);
  }

  // A null from the module causes a NullPointerException here instead of a null return.
  public static GetWeatherSummaryUseCase provideGetWeatherSummaryUseCase(WeatherApiService apiService, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetWeatherSummaryUseCase(apiService, eventBus));
  }
}
