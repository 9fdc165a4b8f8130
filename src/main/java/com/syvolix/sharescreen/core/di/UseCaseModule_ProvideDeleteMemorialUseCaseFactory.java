/*
 * Supplies a DeleteMemorialUseCase by resolving a MemorialRepository and a GlobalEventBus from
 * their providers and passing both to UseCaseModule's Kotlin object. create wraps the providers,
 * get resolves them on each call, and the static method accepts ready values.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.DeleteMemorialUseCase;
import com.syvolix.sharescreen.model.MemorialRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UseCaseModule_ProvideDeleteMemorialUseCaseFactory implements Factory<DeleteMemorialUseCase> {
  // Read only when get runs, so the repository binding decides whether instances are shared.
  private final Provider<MemorialRepository> repoProvider;

  private final Provider<GlobalEventBus> busProvider;

  public UseCaseModule_ProvideDeleteMemorialUseCaseFactory(
      Provider<MemorialRepository> repoProvider, Provider<GlobalEventBus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public DeleteMemorialUseCase get() {
    // The repository is fetched before the bus, matching the module method's parameters.
    return provideDeleteMemorialUseCase(repoProvider.get(), busProvider.get());
  }

  public static UseCaseModule_ProvideDeleteMemorialUseCaseFactory create(
      Provider<MemorialRepository> repoProvider, Provider<GlobalEventBus> busProvider) {
    return new UseCaseModule_ProvideDeleteMemorialUseCaseFactory(repoProvider, busProvider);
  }

  public static DeleteMemorialUseCase provideDeleteMemorialUseCase(MemorialRepository repo,
      GlobalEventBus bus) {
    // A null returned by the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeleteMemorialUseCase(repo, bus));
  }
}
