/*
 * Provides SearchCitiesUseCase objects that UseCaseModule.INSTANCE builds from a CityRepository
 * and a GlobalEventBus. get() reads both providers and calls the static provide method. create()
 * and the constructor do nothing beyond storing the providers, so a provider failure can only show
 * up once get() runs.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.SearchCitiesUseCase;
import com.syvolix.sharescreen.model.CityRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideSearchCitiesUseCaseFactory implements Factory<SearchCitiesUseCase> {
  private final Provider<CityRepository> cityRepositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideSearchCitiesUseCaseFactory(Provider<CityRepository> cityRepositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  // Every call fetches the city repository first and then the bus, with no cached use case.
  @Override
  public SearchCitiesUseCase get() {
    return provideSearchCitiesUseCase(cityRepositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideSearchCitiesUseCaseFactory create(Provider<CityRepository> cityRepositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideSearchCitiesUseCaseFactory(cityRepositoryProvider, eventBusProvider);
  }

  // Throws instead of returning when the module hands back null.
  public static SearchCitiesUseCase provideSearchCitiesUseCase(CityRepository cityRepository, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSearchCitiesUseCase(cityRepository, eventBus));
  }
}
