/*
 * Supplies an AddMemorialUseCase by resolving a MemorialRepository and a GlobalEventBus from their
 * providers and passing both to UseCaseModule's Kotlin object. create wraps the providers, get
 * resolves them on each call, and the static method takes values directly.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.AddMemorialUseCase;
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
public final class UseCaseModule_ProvideAddMemorialUseCaseFactory implements Factory<AddMemorialUseCase> {
  // Resolved at each get, so the factory never holds a repository instance itself.
  private final Provider<MemorialRepository> repoProvider;

  private final Provider<GlobalEventBus> busProvider;

  public UseCaseModule_ProvideAddMemorialUseCaseFactory(
      Provider<MemorialRepository> repoProvider, Provider<GlobalEventBus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public AddMemorialUseCase get() {
    // The repository is fetched before the bus, following the module method's parameter order.
    return provideAddMemorialUseCase(repoProvider.get(), busProvider.get());
  }

  public static UseCaseModule_ProvideAddMemorialUseCaseFactory create(
      Provider<MemorialRepository> repoProvider, Provider<GlobalEventBus> busProvider) {
    return new UseCaseModule_ProvideAddMemorialUseCaseFactory(repoProvider, busProvider);
  }

  public static AddMemorialUseCase provideAddMemorialUseCase(MemorialRepository repo,
      GlobalEventBus bus) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAddMemorialUseCase(repo, bus));
  }
}
