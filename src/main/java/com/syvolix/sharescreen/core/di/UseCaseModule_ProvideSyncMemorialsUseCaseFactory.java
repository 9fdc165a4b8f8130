/*
 * Makes SyncMemorialsUseCase objects by handing a MemorialRepository and a GlobalEventBus to
 * UseCaseModule.INSTANCE. The factory stores only providers, and each get() resolves them and runs
 * the static provide method. That method is the sole place that calls the module and checks its
 * result.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.SyncMemorialsUseCase;
import com.syvolix.sharescreen.model.MemorialRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideSyncMemorialsUseCaseFactory implements Factory<SyncMemorialsUseCase> {
  private final Provider<MemorialRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideSyncMemorialsUseCaseFactory(Provider<MemorialRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  // Repository and bus are requested in that order on every call, and nothing is cached here.
  @Override
  public SyncMemorialsUseCase get() {
    return provideSyncMemorialsUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideSyncMemorialsUseCaseFactory create(Provider<MemorialRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideSyncMemorialsUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  // Throws a NullPointerException when the module returns null, so callers never see a null.
  public static SyncMemorialsUseCase provideSyncMemorialsUseCase(MemorialRepository repository, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSyncMemorialsUseCase(repository, eventBus));
  }
}
