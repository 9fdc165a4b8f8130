/*
 * Creates WeatherViewModel instances for injection. Five Provider fields are captured at
 * construction, and each get() resolves them in declared order and passes the results through
 * newInstance to the WeatherViewModel constructor. create offers a static path to the same
 * factory, and newInstance lets callers build the ViewModel from already resolved objects without
 * any providers.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.domain.GetNextAnniversaryUseCase;
import com.syvolix.sharescreen.domain.GetSavedCitiesUseCase;
import com.syvolix.sharescreen.domain.GetWeatherSummaryUseCase;
import com.syvolix.sharescreen.utils.ShareManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherViewModel_Factory implements Factory<WeatherViewModel> {
  /**
   * The fields only hold providers and nothing is fetched until get(), so building this factory
   * never creates the saved-cities, weather, share, anniversary or preferences objects.
   */
  private final Provider<GetSavedCitiesUseCase> getSavedCitiesUseCaseProvider;

  private final Provider<GetWeatherSummaryUseCase> getWeatherSummaryUseCaseProvider;

  private final Provider<ShareManager> shareManagerProvider;

  private final Provider<GetNextAnniversaryUseCase> getNextAnniversaryUseCaseProvider;

  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  public WeatherViewModel_Factory(Provider<GetSavedCitiesUseCase> getSavedCitiesUseCaseProvider,
      Provider<GetWeatherSummaryUseCase> getWeatherSummaryUseCaseProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<GetNextAnniversaryUseCase> getNextAnniversaryUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider) {
    // There are no null checks here, so a missing provider fails at its get() call rather than at
    // construction.
    this.getSavedCitiesUseCaseProvider = getSavedCitiesUseCaseProvider;
    this.getWeatherSummaryUseCaseProvider = getWeatherSummaryUseCaseProvider;
    this.shareManagerProvider = shareManagerProvider;
    this.getNextAnniversaryUseCaseProvider = getNextAnniversaryUseCaseProvider;
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
  }

  @Override
  public WeatherViewModel get() {
    // Each call makes a new WeatherViewModel. Every provider is asked once, left to right, and an
    // exception from any of them aborts creation.
    return newInstance(getSavedCitiesUseCaseProvider.get(), getWeatherSummaryUseCaseProvider.get(), shareManagerProvider.get(), getNextAnniversaryUseCaseProvider.get(), userPrefsRepositoryProvider.get());
  }

  public static WeatherViewModel_Factory create(
      Provider<GetSavedCitiesUseCase> getSavedCitiesUseCaseProvider,
      Provider<GetWeatherSummaryUseCase> getWeatherSummaryUseCaseProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<GetNextAnniversaryUseCase> getNextAnniversaryUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider) {
    return new WeatherViewModel_Factory(getSavedCitiesUseCaseProvider, getWeatherSummaryUseCaseProvider, shareManagerProvider, getNextAnniversaryUseCaseProvider, userPrefsRepositoryProvider);
  }

  public static WeatherViewModel newInstance(GetSavedCitiesUseCase getSavedCitiesUseCase,
      GetWeatherSummaryUseCase getWeatherSummaryUseCase, ShareManager shareManager,
      GetNextAnniversaryUseCase getNextAnniversaryUseCase,
      UserPreferencesRepository userPrefsRepository) {
    // Parameter order mirrors the WeatherViewModel constructor one to one, so reordering either
    // side means changing the other.
    return new WeatherViewModel(getSavedCitiesUseCase, getWeatherSummaryUseCase, shareManager, getNextAnniversaryUseCase, userPrefsRepository);
  }
}
