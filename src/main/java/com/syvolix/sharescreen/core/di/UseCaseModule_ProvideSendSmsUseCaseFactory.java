/*
 * Builds SendSmsUseCase objects by passing an AuthRepository and a GlobalEventBus to
 * UseCaseModule.INSTANCE. The factory holds two providers and resolves them on each get(). It
 * routes the values through the static provide method, which also serves direct callers.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.SendSmsUseCase;
import com.syvolix.sharescreen.model.AuthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideSendSmsUseCaseFactory implements Factory<SendSmsUseCase> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideSendSmsUseCaseFactory(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  // Each call goes back to both providers, repository before bus, and keeps nothing.
  @Override
  public SendSmsUseCase get() {
    return provideSendSmsUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideSendSmsUseCaseFactory create(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideSendSmsUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  // Rejects a null module result by throwing a NullPointerException from checkNotNullFromProvides.
  public static SendSmsUseCase provideSendSmsUseCase(AuthRepository repository, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSendSmsUseCase(repository, eventBus));
  }
}
