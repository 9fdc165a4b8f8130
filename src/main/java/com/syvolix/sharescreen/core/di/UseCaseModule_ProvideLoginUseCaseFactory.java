/*
 * Supplies LoginUseCase objects that UseCaseModule.INSTANCE builds from an AuthRepository and a
 * GlobalEventBus. get() resolves the two providers and delegates to the static provide method.
 * Other code can also call that method directly when it already holds both dependencies.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.LoginUseCase;
import com.syvolix.sharescreen.model.AuthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideLoginUseCaseFactory implements Factory<LoginUseCase> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideLoginUseCaseFactory(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  // Each call asks the providers again, repository first, so whether the same use case comes back
  // depends on them and the module.
  @Override
  public LoginUseCase get() {
    return provideLoginUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideLoginUseCaseFactory create(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideLoginUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  // Throws instead of returning null if the module yields null.
  public static LoginUseCase provideLoginUseCase(AuthRepository repository, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideLoginUseCase(repository, eventBus));
  }
}
