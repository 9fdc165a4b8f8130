/*
 * Creates UpdateCityOrderUseCase objects from a CityRepository and a GlobalEventBus through
 * UseCaseModule.INSTANCE. The constructor and create() leave the two providers untouched until
 * get(). That method resolves them and passes the values to the static provide method, which
 * direct callers use too.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.UpdateCityOrderUseCase;
import com.syvolix.sharescreen.model.CityRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideUpdateCityOrderUseCaseFactory implements Factory<UpdateCityOrderUseCase> {
  private final Provider<CityRepository> cityRepositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideUpdateCityOrderUseCaseFactory(Provider<CityRepository> cityRepositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  // Each call resolves the repository provider before the bus provider and returns the module's
  // object without storing it.
  @Override
  public UpdateCityOrderUseCase get() {
    return provideUpdateCityOrderUseCase(cityRepositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideUpdateCityOrderUseCaseFactory create(Provider<CityRepository> cityRepositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideUpdateCityOrderUseCaseFactory(cityRepositoryProvider, eventBusProvider);
  }

  // checkNotNullFromProvides throws if the module yields null, so a null use case never reaches
  // the caller.
  public static UpdateCityOrderUseCase provideUpdateCityOrderUseCase(CityRepository cityRepository, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideUpdateCityOrderUseCase(cityRepository, eventBus));
  }
}
