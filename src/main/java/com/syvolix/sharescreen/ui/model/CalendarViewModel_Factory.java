/*
 * Builds CalendarViewModel instances for Dagger from three providers: a GetCalendarDetailsUseCase,
 * a UserPreferencesRepository and a UserProfileRepository. The constructor and create only hold
 * the providers. Each get call resolves them in parameter order and hands them to newInstance,
 * which runs the view model constructor.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.domain.GetCalendarDetailsUseCase;
import com.syvolix.sharescreen.model.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<GetCalendarDetailsUseCase> getCalendarDetailsUseCaseProvider;

  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public CalendarViewModel_Factory(
      Provider<GetCalendarDetailsUseCase> getCalendarDetailsUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    // Providers are kept unresolved so that each dependency is requested from Dagger only when a
    // view model is actually built.
    this.getCalendarDetailsUseCaseProvider = getCalendarDetailsUseCaseProvider;
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public CalendarViewModel get() {
    // Each call resolves all three providers, the use case first and the profile repository last,
    // and returns a new view model; a failure in any provider propagates before the constructor
    // runs.
    return newInstance(getCalendarDetailsUseCaseProvider.get(), userPrefsRepositoryProvider.get(), userProfileRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; arguments must follow the same order as the fields so
   * get forwards each dependency to the matching parameter.
   */
  public static CalendarViewModel_Factory create(
      Provider<GetCalendarDetailsUseCase> getCalendarDetailsUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new CalendarViewModel_Factory(getCalendarDetailsUseCaseProvider, userPrefsRepositoryProvider, userProfileRepositoryProvider);
  }

  /**
   * Constructs the view model from dependencies the caller already holds, bypassing all providers.
   */
  public static CalendarViewModel newInstance(GetCalendarDetailsUseCase getCalendarDetailsUseCase,
      UserPreferencesRepository userPrefsRepository, UserProfileRepository userProfileRepository) {
    return new CalendarViewModel(getCalendarDetailsUseCase, userPrefsRepository, userProfileRepository);
  }
}
