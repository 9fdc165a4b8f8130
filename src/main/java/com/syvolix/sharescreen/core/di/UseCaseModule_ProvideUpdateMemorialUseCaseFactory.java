/*
 * Supplies UpdateMemorialUseCase objects from a MemorialRepository and a GlobalEventBus through
 * UseCaseModule.INSTANCE. get() reads the two stored providers and calls the static provide
 * method, which makes the module call and runs its null check.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.UpdateMemorialUseCase;
import com.syvolix.sharescreen.model.MemorialRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideUpdateMemorialUseCaseFactory implements Factory<UpdateMemorialUseCase> {
  private final Provider<MemorialRepository> repoProvider;

  private final Provider<GlobalEventBus> busProvider;

  public UseCaseModule_ProvideUpdateMemorialUseCaseFactory(Provider<MemorialRepository> repoProvider, Provider<GlobalEventBus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  // Providers are queried again on every call, repository first, with no caching in this factory.
  @Override
  public UpdateMemorialUseCase get() {
    return provideUpdateMemorialUseCase(repoProvider.get(), busProvider.get());
  }

  public static UseCaseModule_ProvideUpdateMemorialUseCaseFactory create(Provider<MemorialRepository> repoProvider, Provider<GlobalEventBus> busProvider) {
    return new UseCaseModule_ProvideUpdateMemorialUseCaseFactory(repoProvider, busProvider);
  }

  // A null from the module produces a NullPointerException instead of a return value.
  public static UpdateMemorialUseCase provideUpdateMemorialUseCase(MemorialRepository repo, GlobalEventBus bus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideUpdateMemorialUseCase(repo, bus));
  }
}
