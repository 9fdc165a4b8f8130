/*
 * Supplies MyProfileViewModel instances to Dagger from five providers: profile, saved cities,
 * weather summary, the user preferences repository and next anniversary. The providers are fixed
 * at construction. Each get() pulls one value from every provider and passes them to newInstance,
 * which invokes the constructor. The same argument order runs through the constructor, create(),
 * get() and newInstance(), so adding, removing or reordering a dependency means changing all four
 * together.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.domain.GetNextAnniversaryUseCase;
import com.syvolix.sharescreen.domain.GetProfileUseCase;
import com.syvolix.sharescreen.domain.GetSavedCitiesUseCase;
import com.syvolix.sharescreen.domain.GetWeatherSummaryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyProfileViewModel_Factory implements Factory<MyProfileViewModel> {
  private final Provider<GetProfileUseCase> getProfileUseCaseProvider;

  private final Provider<GetSavedCitiesUseCase> getSavedCitiesUseCaseProvider;

  private final Provider<GetWeatherSummaryUseCase> getWeatherSummaryUseCaseProvider;

  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  private final Provider<GetNextAnniversaryUseCase> getNextAnniversaryUseCaseProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get().
   */
  public MyProfileViewModel_Factory(Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<GetSavedCitiesUseCase> getSavedCitiesUseCaseProvider,
      Provider<GetWeatherSummaryUseCase> getWeatherSummaryUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<GetNextAnniversaryUseCase> getNextAnniversaryUseCaseProvider) {
    this.getProfileUseCaseProvider = getProfileUseCaseProvider;
    this.getSavedCitiesUseCaseProvider = getSavedCitiesUseCaseProvider;
    this.getWeatherSummaryUseCaseProvider = getWeatherSummaryUseCaseProvider;
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
    this.getNextAnniversaryUseCaseProvider = getNextAnniversaryUseCaseProvider;
  }

  @Override
  public MyProfileViewModel get() {
    // Providers are called in parameter order; a failure in any one stops construction before the
    // view model exists. Every call returns a new MyProfileViewModel.
    return newInstance(getProfileUseCaseProvider.get(), getSavedCitiesUseCaseProvider.get(), getWeatherSummaryUseCaseProvider.get(), userPrefsRepositoryProvider.get(), getNextAnniversaryUseCaseProvider.get());
  }

  /**
   * Static helper with the same effect as the constructor, taking the providers in the same order.
   */
  public static MyProfileViewModel_Factory create(
      Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<GetSavedCitiesUseCase> getSavedCitiesUseCaseProvider,
      Provider<GetWeatherSummaryUseCase> getWeatherSummaryUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<GetNextAnniversaryUseCase> getNextAnniversaryUseCaseProvider) {
    return new MyProfileViewModel_Factory(getProfileUseCaseProvider, getSavedCitiesUseCaseProvider, getWeatherSummaryUseCaseProvider, userPrefsRepositoryProvider, getNextAnniversaryUseCaseProvider);
  }

  /**
   * Lets code that already holds resolved dependencies build the view model without providers;
   * arguments are forwarded unchanged in constructor order.
   */
  public static MyProfileViewModel newInstance(GetProfileUseCase getProfileUseCase,
      GetSavedCitiesUseCase getSavedCitiesUseCase,
      GetWeatherSummaryUseCase getWeatherSummaryUseCase,
      UserPreferencesRepository userPrefsRepository,
      GetNextAnniversaryUseCase getNextAnniversaryUseCase) {
    return new MyProfileViewModel(getProfileUseCase, getSavedCitiesUseCase, getWeatherSummaryUseCase, userPrefsRepository, getNextAnniversaryUseCase);
  }
}
