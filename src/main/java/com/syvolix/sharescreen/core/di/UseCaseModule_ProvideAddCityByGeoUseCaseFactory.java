/*
 * Supplies an AddCityByGeoUseCase by resolving a CityRepository and a GlobalEventBus from their
 * providers and passing both to UseCaseModule's Kotlin object. create wraps the providers, and get
 * resolves them on every call. The static provide method accepts values already in hand.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.AddCityByGeoUseCase;
import com.syvolix.sharescreen.model.CityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UseCaseModule_ProvideAddCityByGeoUseCaseFactory implements Factory<AddCityByGeoUseCase> {
  // Providers, not values, are kept, so the repository and bus are looked up only when get runs.
  private final Provider<CityRepository> cityRepositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideAddCityByGeoUseCaseFactory(
      Provider<CityRepository> cityRepositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AddCityByGeoUseCase get() {
    // The repository is resolved before the event bus, in the order the module method takes them.
    return provideAddCityByGeoUseCase(cityRepositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideAddCityByGeoUseCaseFactory create(
      Provider<CityRepository> cityRepositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideAddCityByGeoUseCaseFactory(cityRepositoryProvider, eventBusProvider);
  }

  public static AddCityByGeoUseCase provideAddCityByGeoUseCase(CityRepository cityRepository,
      GlobalEventBus eventBus) {
    // The module's result passes through a null check that throws a NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAddCityByGeoUseCase(cityRepository, eventBus));
  }
}
