/*
 * Supplies MemorialRepository objects for Dagger from three providers: a WeatherApiService, a
 * MemorialDao and a UserPreferencesRepository. The constructor and create only capture the
 * providers. Each get call resolves them and hands the results to newInstance, which invokes the
 * repository constructor.
 */
package com.syvolix.sharescreen.model;

import com.syvolix.sharescreen.core.database.local.MemorialDao;
import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.data.remote.WeatherApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemorialRepository_Factory implements Factory<MemorialRepository> {
  private final Provider<WeatherApiService> weatherApiServiceProvider;

  private final Provider<MemorialDao> memorialDaoProvider;

  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  public MemorialRepository_Factory(Provider<WeatherApiService> weatherApiServiceProvider,
      Provider<MemorialDao> memorialDaoProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider) {
    this.weatherApiServiceProvider = weatherApiServiceProvider;
    this.memorialDaoProvider = memorialDaoProvider;
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
  }

  @Override
  public MemorialRepository get() {
    // All three providers are queried on each call, in the same order as newInstance's parameters,
    // so every call yields a distinct repository.
    return newInstance(weatherApiServiceProvider.get(), memorialDaoProvider.get(), userPrefsRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; the providers are stored and nothing is resolved yet.
   */
  public static MemorialRepository_Factory create(
      Provider<WeatherApiService> weatherApiServiceProvider,
      Provider<MemorialDao> memorialDaoProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider) {
    return new MemorialRepository_Factory(weatherApiServiceProvider, memorialDaoProvider, userPrefsRepositoryProvider);
  }

  /**
   * Direct construction for callers that already own a service, a DAO and a preferences
   * repository.
   */
  public static MemorialRepository newInstance(WeatherApiService weatherApiService,
      MemorialDao memorialDao, UserPreferencesRepository userPrefsRepository) {
    return new MemorialRepository(weatherApiService, memorialDao, userPrefsRepository);
  }
}
