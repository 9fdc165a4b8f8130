/*
 * Builds CityManagementViewModel objects for Dagger from five Provider fields, one for each
 * constructor argument. Each get() call asks every provider for a value and passes the values to
 * newInstance(), which does the actual constructor call. create() is the static entry point that
 * wraps the providers into a factory. The factory keeps no state except the providers, so whether
 * two view models share a dependency depends only on how each Provider is scoped.
 */
package com.syvolix.sharescreen.ui.model;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.syvolix.sharescreen.domain.DeleteCityUseCase;
import com.syvolix.sharescreen.domain.GetSavedCitiesUseCase;
import com.syvolix.sharescreen.domain.UpdateCityOrderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityManagementViewModel_Factory implements Factory<CityManagementViewModel> {
  /**
   * None of the five provider fields is read until get() runs, so building the factory never
   * creates a dependency.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GetSavedCitiesUseCase> getSavedCitiesUseCaseProvider;

  private final Provider<DeleteCityUseCase> deleteCityUseCaseProvider;

  private final Provider<UpdateCityOrderUseCase> updateCityOrderUseCaseProvider;

  public CityManagementViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider,
      Provider<GetSavedCitiesUseCase> getSavedCitiesUseCaseProvider,
      Provider<DeleteCityUseCase> deleteCityUseCaseProvider,
      Provider<UpdateCityOrderUseCase> updateCityOrderUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.getSavedCitiesUseCaseProvider = getSavedCitiesUseCaseProvider;
    this.deleteCityUseCaseProvider = deleteCityUseCaseProvider;
    this.updateCityOrderUseCaseProvider = updateCityOrderUseCaseProvider;
  }

  @Override
  public CityManagementViewModel get() {
    // Providers are read left to right in the view model's constructor order: SavedStateHandle,
    // Context, then the three city use cases. Each call yields a new view model.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), getSavedCitiesUseCaseProvider.get(), deleteCityUseCaseProvider.get(), updateCityOrderUseCaseProvider.get());
  }

  public static CityManagementViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<GetSavedCitiesUseCase> getSavedCitiesUseCaseProvider,
      Provider<DeleteCityUseCase> deleteCityUseCaseProvider,
      Provider<UpdateCityOrderUseCase> updateCityOrderUseCaseProvider) {
    // Does the same as the constructor and checks nothing. A null provider fails only when get()
    // first reads it.
    return new CityManagementViewModel_Factory(savedStateHandleProvider, contextProvider, getSavedCitiesUseCaseProvider, deleteCityUseCaseProvider, updateCityOrderUseCaseProvider);
  }

  public static CityManagementViewModel newInstance(SavedStateHandle savedStateHandle,
      Context context, GetSavedCitiesUseCase getSavedCitiesUseCase,
      DeleteCityUseCase deleteCityUseCase, UpdateCityOrderUseCase updateCityOrderUseCase) {
    // Needs no Provider, so a view model can be built here from plain objects, for example in a
    // test.
    return new CityManagementViewModel(savedStateHandle, context, getSavedCitiesUseCase, deleteCityUseCase, updateCityOrderUseCase);
  }
}
