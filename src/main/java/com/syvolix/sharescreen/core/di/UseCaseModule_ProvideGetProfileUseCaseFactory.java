/*
 * Provides GetProfileUseCase objects by giving a UserProfileRepository and a GlobalEventBus to
 * UseCaseModule.INSTANCE. The two providers are captured at construction, either directly or
 * through create(). They are only resolved later inside get(), so building the factory does not
 * yet touch the repository or the bus.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.GetProfileUseCase;
import com.syvolix.sharescreen.model.UserProfileRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideGetProfileUseCaseFactory implements Factory<GetProfileUseCase> {
  private final Provider<UserProfileRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideGetProfileUseCaseFactory(Provider<UserProfileRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  // Fetches the repository first and then the bus, and fetches both again on every call.
  @Override
  public GetProfileUseCase get() {
    return provideGetProfileUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideGetProfileUseCaseFactory create(Provider<UserProfileRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideGetProfileUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  // Guarantees a non-null result by throwing when the module returns null.
  public static GetProfileUseCase provideGetProfileUseCase(UserProfileRepository repository, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetProfileUseCase(repository, eventBus));
  }
}
