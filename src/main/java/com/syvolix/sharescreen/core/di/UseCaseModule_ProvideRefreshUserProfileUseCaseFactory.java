/*
 * Makes RefreshUserProfileUseCase objects from a UserProfileRepository and a GlobalEventBus
 * through UseCaseModule.INSTANCE. It uses the same repository type as the profile lookup factory
 * but a separate module method. create() and the constructor only store providers, while get()
 * resolves them and calls the static provide method.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.RefreshUserProfileUseCase;
import com.syvolix.sharescreen.model.UserProfileRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideRefreshUserProfileUseCaseFactory implements Factory<RefreshUserProfileUseCase> {
  private final Provider<UserProfileRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideRefreshUserProfileUseCaseFactory(Provider<UserProfileRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  // Both providers are queried on each call, repository first, so this factory holds no instance
  // between calls.
  @Override
  public RefreshUserProfileUseCase get() {
    return provideRefreshUserProfileUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideRefreshUserProfileUseCaseFactory create(Provider<UserProfileRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideRefreshUserProfileUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  // Throws a NullPointerException if the module returns null.
  public static RefreshUserProfileUseCase provideRefreshUserProfileUseCase(UserProfileRepository repository, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideRefreshUserProfileUseCase(repository, eventBus));
  }
}
