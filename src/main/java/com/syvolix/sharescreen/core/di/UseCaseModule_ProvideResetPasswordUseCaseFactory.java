/*
 * Creates ResetPasswordUseCase objects from an AuthRepository and a GlobalEventBus through
 * UseCaseModule.INSTANCE. Only provider references live in the factory, so building it does not
 * resolve either dependency. That happens inside get(), which then hands both values to the static
 * provide method.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.ResetPasswordUseCase;
import com.syvolix.sharescreen.model.AuthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideResetPasswordUseCaseFactory implements Factory<ResetPasswordUseCase> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideResetPasswordUseCaseFactory(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  // Calls each provider once per invocation, repository first, and returns whatever the module
  // builds without storing it.
  @Override
  public ResetPasswordUseCase get() {
    return provideResetPasswordUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideResetPasswordUseCaseFactory create(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideResetPasswordUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  // A null from the module ends in a NullPointerException.
  public static ResetPasswordUseCase provideResetPasswordUseCase(AuthRepository repository, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideResetPasswordUseCase(repository, eventBus));
  }
}
