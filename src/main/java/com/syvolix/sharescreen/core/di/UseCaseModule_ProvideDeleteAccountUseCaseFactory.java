/*
 * Dagger factory for DeleteAccountUseCase. get() resolves an AuthRepository and a GlobalEventBus
 * from their providers and hands them to UseCaseModule's provideDeleteAccountUseCase. The factory
 * stores only the providers, so each call resolves them again.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.DeleteAccountUseCase;
import com.syvolix.sharescreen.model.AuthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideDeleteAccountUseCaseFactory implements Factory<DeleteAccountUseCase> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideDeleteAccountUseCaseFactory(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public DeleteAccountUseCase get() {
    // Arguments go in the module method's order: repository first, then event bus.
    return provideDeleteAccountUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideDeleteAccountUseCaseFactory create(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideDeleteAccountUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  public static DeleteAccountUseCase provideDeleteAccountUseCase(AuthRepository repository, GlobalEventBus eventBus) {
    // The module method is reached through the Kotlin object's INSTANCE. A null result makes
    // checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeleteAccountUseCase(repository, eventBus));
  }
}
