/*
 * Creates CheckInRepository objects for Dagger. The factory keeps a WeatherApiService provider,
 * and each get call resolves it and passes the result to newInstance.
 */
package com.syvolix.sharescreen.model;

import com.syvolix.sharescreen.data.remote.WeatherApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckInRepository_Factory implements Factory<CheckInRepository> {
  private final Provider<WeatherApiService> weatherApiServiceProvider;

  public CheckInRepository_Factory(Provider<WeatherApiService> weatherApiServiceProvider) {
    this.weatherApiServiceProvider = weatherApiServiceProvider;
  }

  @Override
  public CheckInRepository get() {
    // Every call builds a fresh repository. Whether the service inside it is shared depends only
    // on how its provider is scoped.
    return newInstance(weatherApiServiceProvider.get());
  }

  public static CheckInRepository_Factory create(
      Provider<WeatherApiService> weatherApiServiceProvider) {
    return new CheckInRepository_Factory(weatherApiServiceProvider);
  }

  /**
   * Static path for callers that already hold a service and need no provider.
   */
  public static CheckInRepository newInstance(WeatherApiService weatherApiService) {
    return new CheckInRepository(weatherApiService);
  }
}
