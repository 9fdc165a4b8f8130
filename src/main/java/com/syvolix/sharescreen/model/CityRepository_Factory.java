/*
 * Assembles CityRepository objects for Dagger from three providers: a WeatherApiService, a CityDao
 * and a UserPreferencesRepository. The constructor only stores the providers. get resolves all
 * three and forwards them to newInstance, which calls the repository constructor directly.
 */
package com.syvolix.sharescreen.model;

import com.syvolix.sharescreen.core.database.local.CityDao;
import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.data.remote.WeatherApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityRepository_Factory implements Factory<CityRepository> {
  private final Provider<WeatherApiService> weatherApiServiceProvider;

  private final Provider<CityDao> cityDaoProvider;

  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  public CityRepository_Factory(Provider<WeatherApiService> weatherApiServiceProvider,
      Provider<CityDao> cityDaoProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider) {
    this.weatherApiServiceProvider = weatherApiServiceProvider;
    this.cityDaoProvider = cityDaoProvider;
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
  }

  @Override
  public CityRepository get() {
    // Providers are resolved left to right, in newInstance's parameter order (service, DAO,
    // preferences), and a new repository results from each call.
    return newInstance(weatherApiServiceProvider.get(), cityDaoProvider.get(), userPrefsRepositoryProvider.get());
  }

  /**
   * Wraps the providers without resolving them, so no dependency is created until get runs.
   */
  public static CityRepository_Factory create(Provider<WeatherApiService> weatherApiServiceProvider,
      Provider<CityDao> cityDaoProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider) {
    return new CityRepository_Factory(weatherApiServiceProvider, cityDaoProvider, userPrefsRepositoryProvider);
  }

  /**
   * Lets a caller that already holds all three dependencies skip the providers entirely.
   */
  public static CityRepository newInstance(WeatherApiService weatherApiService, CityDao cityDao,
      UserPreferencesRepository userPrefsRepository) {
    return new CityRepository(weatherApiService, cityDao, userPrefsRepository);
  }
}
