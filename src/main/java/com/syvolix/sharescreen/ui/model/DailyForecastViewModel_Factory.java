/*
 * Builds DailyForecastViewModel for Dagger from two providers, a SavedStateHandle and a
 * GetDailyForecastUseCase. get() reads both providers on every call and hands the values to
 * newInstance(), which calls the constructor. create() only wraps the providers, and the factory
 * holds no other state.
 */
package com.syvolix.sharescreen.ui.model;

import androidx.lifecycle.SavedStateHandle;

import com.syvolix.sharescreen.domain.GetDailyForecastUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyForecastViewModel_Factory implements Factory<DailyForecastViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetDailyForecastUseCase> getDailyForecastUseCaseProvider;

  public DailyForecastViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetDailyForecastUseCase> getDailyForecastUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getDailyForecastUseCaseProvider = getDailyForecastUseCaseProvider;
  }

  @Override
  public DailyForecastViewModel get() {
    // Both providers are read on each call, so every get() yields a separate view model, and those
    // view models share a dependency only if its provider is scoped.
    return newInstance(savedStateHandleProvider.get(), getDailyForecastUseCaseProvider.get());
  }

  public static DailyForecastViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetDailyForecastUseCase> getDailyForecastUseCaseProvider) {
    return new DailyForecastViewModel_Factory(savedStateHandleProvider, getDailyForecastUseCaseProvider);
  }

  public static DailyForecastViewModel newInstance(SavedStateHandle savedStateHandle,
      GetDailyForecastUseCase getDailyForecastUseCase) {
    // Usable without Dagger, for example to build the view model directly in a test.
    return new DailyForecastViewModel(savedStateHandle, getDailyForecastUseCase);
  }
}
