/*
 * Produces OneClickLoginUseCase objects from three dependencies, a OneClickLoginManager, an
 * AuthRepository and a GlobalEventBus, handed in that order to UseCaseModule.INSTANCE. The
 * constructor and create() take the providers in the same order as the module method's parameters.
 * get() resolves all three and passes them through the static provide method.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.OneClickLoginUseCase;
import com.syvolix.sharescreen.model.AuthRepository;
import com.syvolix.sharescreen.utils.OneClickLoginManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideOneClickLoginUseCaseFactory implements Factory<OneClickLoginUseCase> {
  private final Provider<OneClickLoginManager> oneClickLoginManagerProvider;

  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideOneClickLoginUseCaseFactory(Provider<OneClickLoginManager> oneClickLoginManagerProvider, Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.oneClickLoginManagerProvider = oneClickLoginManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  // Resolves the manager, then the repository, then the bus, on every call, with no caching in
  // this class.
  @Override
  public OneClickLoginUseCase get() {
    return provideOneClickLoginUseCase(oneClickLoginManagerProvider.get(), repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideOneClickLoginUseCaseFactory create(Provider<OneClickLoginManager> oneClickLoginManagerProvider, Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideOneClickLoginUseCaseFactory(oneClickLoginManagerProvider, repositoryProvider, eventBusProvider);
  }

  // A null from the module makes checkNotNullFromProvides throw a NullPointerException, so the
  // caller never receives a null use case.
  public static OneClickLoginUseCase provideOneClickLoginUseCase(OneClickLoginManager oneClickLoginManager, AuthRepository repository, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideOneClickLoginUseCase(oneClickLoginManager, repository, eventBus));
  }
}
