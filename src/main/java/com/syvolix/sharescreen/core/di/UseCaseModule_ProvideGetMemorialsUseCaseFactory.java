/*
 * Supplies GetMemorialsUseCase objects built from a MemorialRepository and a GlobalEventBus
 * through UseCaseModule.INSTANCE. A factory made by create() holds the two providers and defers
 * all work to get(). That method reads both providers and calls the static provide method.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.GetMemorialsUseCase;
import com.syvolix.sharescreen.model.MemorialRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideGetMemorialsUseCaseFactory implements Factory<GetMemorialsUseCase> {
  private final Provider<MemorialRepository> repoProvider;

  private final Provider<GlobalEventBus> busProvider;

  public UseCaseModule_ProvideGetMemorialsUseCaseFactory(Provider<MemorialRepository> repoProvider, Provider<GlobalEventBus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  // No result is stored, so each call goes back to the providers and the module, repository before
  // bus.
  @Override
  public GetMemorialsUseCase get() {
    return provideGetMemorialsUseCase(repoProvider.get(), busProvider.get());
  }

  public static UseCaseModule_ProvideGetMemorialsUseCaseFactory create(Provider<MemorialRepository> repoProvider, Provider<GlobalEventBus> busProvider) {
    return new UseCaseModule_ProvideGetMemorialsUseCaseFactory(repoProvider, busProvider);
  }

  // The module's return value passes through checkNotNullFromProvides, which throws if it is null.
  public static GetMemorialsUseCase provideGetMemorialsUseCase(MemorialRepository repo, GlobalEventBus bus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetMemorialsUseCase(repo, bus));
  }
}
