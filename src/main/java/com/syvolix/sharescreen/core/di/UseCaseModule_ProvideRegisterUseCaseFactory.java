/*
 * Supplies RegisterUseCase objects by giving an AuthRepository and a GlobalEventBus to
 * UseCaseModule.INSTANCE. A factory from create() stores the providers, and each get() reads them
 * and goes through the static provide method. Direct callers may also use that method with
 * dependencies they already have.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.RegisterUseCase;
import com.syvolix.sharescreen.model.AuthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideRegisterUseCaseFactory implements Factory<RegisterUseCase> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideRegisterUseCaseFactory(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  // Resolution order is repository then bus, repeated on every call with nothing cached.
  @Override
  public RegisterUseCase get() {
    return provideRegisterUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideRegisterUseCaseFactory create(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideRegisterUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  // The module's result is checked with checkNotNullFromProvides, which throws on null.
  public static RegisterUseCase provideRegisterUseCase(AuthRepository repository, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideRegisterUseCase(repository, eventBus));
  }
}
