/*
 * Builds PasswordLoginUseCase objects by passing an AuthRepository and a GlobalEventBus to
 * UseCaseModule.INSTANCE. The factory keeps only the two providers. get() resolves them each time
 * and runs the static provide method, the one place that calls the module.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.PasswordLoginUseCase;
import com.syvolix.sharescreen.model.AuthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvidePasswordLoginUseCaseFactory implements Factory<PasswordLoginUseCase> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvidePasswordLoginUseCaseFactory(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  // Fetches the repository and then the bus, fresh for each call, and does not keep the result.
  @Override
  public PasswordLoginUseCase get() {
    return providePasswordLoginUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvidePasswordLoginUseCaseFactory create(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvidePasswordLoginUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  // Never returns null: a null module result triggers a NullPointerException.
  public static PasswordLoginUseCase providePasswordLoginUseCase(AuthRepository repository, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providePasswordLoginUseCase(repository, eventBus));
  }
}
