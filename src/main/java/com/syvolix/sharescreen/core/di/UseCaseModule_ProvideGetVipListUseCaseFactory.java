/*
 * Builds GetVipListUseCase objects from an AuthRepository and a GlobalEventBus through
 * UseCaseModule.INSTANCE. The static provide method holds the only module call, and get() feeds it
 * fresh provider values. create() is just a named route to the constructor.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.GetVipListUseCase;
import com.syvolix.sharescreen.model.AuthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideGetVipListUseCaseFactory implements Factory<GetVipListUseCase> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideGetVipListUseCaseFactory(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  // Nothing is memoized here: repeated calls resolve both providers again, repository first.
  @Override
  public GetVipListUseCase get() {
    return provideGetVipListUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideGetVipListUseCaseFactory create(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideGetVipListUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  // checkNotNullFromProvides turns a null module result into a NullPointerException, so a null
  // never leaves this method.
  public static GetVipListUseCase provideGetVipListUseCase(AuthRepository repository, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetVipListUseCase(repository, eventBus));
  }
}
