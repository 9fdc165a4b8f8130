/*
 * Produces GetHotCitiesUseCase objects from a CityRepository and a GlobalEventBus, which it
 * fetches from its two providers and forwards to UseCaseModule.INSTANCE. create() wraps the
 * providers in a new factory. The static provide method is the shared path that both get() and
 * direct callers use.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.GetHotCitiesUseCase;
import com.syvolix.sharescreen.model.CityRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideGetHotCitiesUseCaseFactory implements Factory<GetHotCitiesUseCase> {
  private final Provider<CityRepository> cityRepositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideGetHotCitiesUseCaseFactory(Provider<CityRepository> cityRepositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  // Each call fetches fresh values from both providers, repository first, and keeps no reference
  // to the result.
  @Override
  public GetHotCitiesUseCase get() {
    return provideGetHotCitiesUseCase(cityRepositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideGetHotCitiesUseCaseFactory create(Provider<CityRepository> cityRepositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideGetHotCitiesUseCaseFactory(cityRepositoryProvider, eventBusProvider);
  }

  // Throws a NullPointerException if the module returns null, so callers never receive a null use
  // case.
  public static GetHotCitiesUseCase provideGetHotCitiesUseCase(CityRepository cityRepository, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetHotCitiesUseCase(cityRepository, eventBus));
  }
}
