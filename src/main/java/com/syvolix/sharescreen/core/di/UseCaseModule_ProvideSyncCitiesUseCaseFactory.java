/*
 * Supplies SyncCitiesUseCase objects that UseCaseModule.INSTANCE builds from a CityRepository and
 * a GlobalEventBus. get() pulls both values from their providers and passes them to the static
 * provide method. create() simply wraps the providers in a new factory.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.SyncCitiesUseCase;
import com.syvolix.sharescreen.model.CityRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideSyncCitiesUseCaseFactory implements Factory<SyncCitiesUseCase> {
  private final Provider<CityRepository> cityRepositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideSyncCitiesUseCaseFactory(Provider<CityRepository> cityRepositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  // Fetches the city repository and then the bus on every call, and holds no use case between
  // calls.
  @Override
  public SyncCitiesUseCase get() {
    return provideSyncCitiesUseCase(cityRepositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideSyncCitiesUseCaseFactory create(Provider<CityRepository> cityRepositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideSyncCitiesUseCaseFactory(cityRepositoryProvider, eventBusProvider);
  }

  // A null module result is not passed on: checkNotNullFromProvides throws a NullPointerException.
  public static SyncCitiesUseCase provideSyncCitiesUseCase(CityRepository cityRepository, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSyncCitiesUseCase(cityRepository, eventBus));
  }
}
