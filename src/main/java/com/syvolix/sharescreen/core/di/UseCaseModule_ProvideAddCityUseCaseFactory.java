/*
 * Supplies an AddCityUseCase by resolving a CityRepository, a GlobalEventBus and a
 * UserPreferencesRepository from their providers and passing all three to UseCaseModule's Kotlin
 * object. create stores the providers without resolving them. Each get call resolves them, and the
 * static provideAddCityUseCase can be used directly with ready values.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.domain.AddCityUseCase;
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
public final class UseCaseModule_ProvideAddCityUseCaseFactory implements Factory<AddCityUseCase> {
  private final Provider<CityRepository> cityRepositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  // The third input, not taken by the geo variant of this use case, is held like the others and
  // read at each get.
  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  public UseCaseModule_ProvideAddCityUseCaseFactory(Provider<CityRepository> cityRepositoryProvider,
      Provider<GlobalEventBus> eventBusProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider) {
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
  }

  @Override
  public AddCityUseCase get() {
    // The arguments are resolved left to right: repository, then bus, then preferences, matching
    // the parameter order of the module method.
    return provideAddCityUseCase(cityRepositoryProvider.get(), eventBusProvider.get(), userPrefsRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideAddCityUseCaseFactory create(
      Provider<CityRepository> cityRepositoryProvider, Provider<GlobalEventBus> eventBusProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider) {
    // The argument order must match the constructor's, since both preceding parameters share the
    // Provider type family and a swap would only fail on type, not on position, for same-typed
    // providers.
    return new UseCaseModule_ProvideAddCityUseCaseFactory(cityRepositoryProvider, eventBusProvider, userPrefsRepositoryProvider);
  }

  public static AddCityUseCase provideAddCityUseCase(CityRepository cityRepository,
      GlobalEventBus eventBus, UserPreferencesRepository userPrefsRepository) {
    // A null from the module method throws a NullPointerException instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAddCityUseCase(cityRepository, eventBus, userPrefsRepository));
  }
}
