/*
 * Supplies AddCityViewModel instances for Dagger from five providers: GetHotCitiesUseCase,
 * SearchCitiesUseCase, AddCityUseCase, LocationManager and AddCityByGeoUseCase. The constructor
 * and the static create both only store these providers. Dependencies are resolved only when get
 * runs, which forwards them to newInstance and then the view model constructor.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.domain.AddCityByGeoUseCase;
import com.syvolix.sharescreen.domain.AddCityUseCase;
import com.syvolix.sharescreen.domain.GetHotCitiesUseCase;
import com.syvolix.sharescreen.domain.SearchCitiesUseCase;
import com.syvolix.sharescreen.utils.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCityViewModel_Factory implements Factory<AddCityViewModel> {
  private final Provider<GetHotCitiesUseCase> getHotCitiesUseCaseProvider;

  private final Provider<SearchCitiesUseCase> searchCitiesUseCaseProvider;

  private final Provider<AddCityUseCase> addCityUseCaseProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<AddCityByGeoUseCase> addCityByGeoUseCaseProvider;

  public AddCityViewModel_Factory(Provider<GetHotCitiesUseCase> getHotCitiesUseCaseProvider,
      Provider<SearchCitiesUseCase> searchCitiesUseCaseProvider,
      Provider<AddCityUseCase> addCityUseCaseProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AddCityByGeoUseCase> addCityByGeoUseCaseProvider) {
    // No provider is checked for null here; a null one fails only when get dereferences it.
    this.getHotCitiesUseCaseProvider = getHotCitiesUseCaseProvider;
    this.searchCitiesUseCaseProvider = searchCitiesUseCaseProvider;
    this.addCityUseCaseProvider = addCityUseCaseProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.addCityByGeoUseCaseProvider = addCityByGeoUseCaseProvider;
  }

  @Override
  public AddCityViewModel get() {
    // Each provider is resolved once per call, in the exact order of newInstance's parameters, so
    // each call produces a new view model with freshly requested dependencies.
    return newInstance(getHotCitiesUseCaseProvider.get(), searchCitiesUseCaseProvider.get(), addCityUseCaseProvider.get(), locationManagerProvider.get(), addCityByGeoUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor; the argument order must match the field order for get
   * to forward the right dependency to each parameter.
   */
  public static AddCityViewModel_Factory create(
      Provider<GetHotCitiesUseCase> getHotCitiesUseCaseProvider,
      Provider<SearchCitiesUseCase> searchCitiesUseCaseProvider,
      Provider<AddCityUseCase> addCityUseCaseProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AddCityByGeoUseCase> addCityByGeoUseCaseProvider) {
    return new AddCityViewModel_Factory(getHotCitiesUseCaseProvider, searchCitiesUseCaseProvider, addCityUseCaseProvider, locationManagerProvider, addCityByGeoUseCaseProvider);
  }

  /**
   * Builds the view model from already resolved dependencies, bypassing the providers.
   */
  public static AddCityViewModel newInstance(GetHotCitiesUseCase getHotCitiesUseCase,
      SearchCitiesUseCase searchCitiesUseCase, AddCityUseCase addCityUseCase,
      LocationManager locationManager, AddCityByGeoUseCase addCityByGeoUseCase) {
    return new AddCityViewModel(getHotCitiesUseCase, searchCitiesUseCase, addCityUseCase, locationManager, addCityByGeoUseCase);
  }
}
