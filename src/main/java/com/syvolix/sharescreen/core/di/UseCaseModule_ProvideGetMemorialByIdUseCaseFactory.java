/*
 * Creates GetMemorialByIdUseCase objects by handing a MemorialRepository and a GlobalEventBus to
 * UseCaseModule.INSTANCE. The factory stores only the two providers. Every get() resolves them and
 * routes through the static provide method, which also serves callers that already hold the
 * dependencies.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.GetMemorialByIdUseCase;
import com.syvolix.sharescreen.model.MemorialRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideGetMemorialByIdUseCaseFactory implements Factory<GetMemorialByIdUseCase> {
  private final Provider<MemorialRepository> repoProvider;

  private final Provider<GlobalEventBus> busProvider;

  public UseCaseModule_ProvideGetMemorialByIdUseCaseFactory(Provider<MemorialRepository> repoProvider, Provider<GlobalEventBus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  // Resolves the repository provider before the bus provider, since Java evaluates arguments left
  // to right, and does so again on every call.
  @Override
  public GetMemorialByIdUseCase get() {
    return provideGetMemorialByIdUseCase(repoProvider.get(), busProvider.get());
  }

  public static UseCaseModule_ProvideGetMemorialByIdUseCaseFactory create(Provider<MemorialRepository> repoProvider, Provider<GlobalEventBus> busProvider) {
    return new UseCaseModule_ProvideGetMemorialByIdUseCaseFactory(repoProvider, busProvider);
  }

  // Rejects a null from the module with a NullPointerException rather than passing it on.
  public static GetMemorialByIdUseCase provideGetMemorialByIdUseCase(MemorialRepository repo, GlobalEventBus bus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetMemorialByIdUseCase(repo, bus));
  }
}
