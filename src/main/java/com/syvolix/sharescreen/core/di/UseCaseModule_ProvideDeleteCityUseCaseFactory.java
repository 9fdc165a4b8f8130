/*
 * Supplies a DeleteCityUseCase by resolving a CityRepository and a GlobalEventBus from their
 * providers and handing both to UseCaseModule's Kotlin object. create stores the providers, and
 * get resolves them on each call. The static provideDeleteCityUseCase works with values already in
 * hand.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.DeleteCityUseCase;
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
public final class UseCaseModule_ProvideDeleteCityUseCaseFactory implements Factory<DeleteCityUseCase> {
  // Providers are held rather than values, so lookup waits until get is called.
  private final Provider<CityRepository> cityRepositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideDeleteCityUseCaseFactory(
      Provider<CityRepository> cityRepositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public DeleteCityUseCase get() {
    // The repository is resolved first and the event bus second, in the order the module method
    // expects.
    return provideDeleteCityUseCase(cityRepositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideDeleteCityUseCaseFactory create(
      Provider<CityRepository> cityRepositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideDeleteCityUseCaseFactory(cityRepositoryProvider, eventBusProvider);
  }

  public static DeleteCityUseCase provideDeleteCityUseCase(CityRepository cityRepository,
      GlobalEventBus eventBus) {
    // The module's result is null-checked, and a null throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeleteCityUseCase(cityRepository, eventBus));
  }
}
