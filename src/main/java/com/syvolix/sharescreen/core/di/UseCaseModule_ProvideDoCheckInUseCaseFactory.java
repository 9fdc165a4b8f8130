/*
 * Supplies a DoCheckInUseCase by resolving a CheckInRepository and a GlobalEventBus from their
 * providers and passing both to UseCaseModule's Kotlin object. create stores the providers, and
 * get resolves them on every call. The static provideDoCheckInUseCase takes values directly.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.DoCheckInUseCase;
import com.syvolix.sharescreen.model.CheckInRepository;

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
public final class UseCaseModule_ProvideDoCheckInUseCaseFactory implements Factory<DoCheckInUseCase> {
  // Resolved lazily at each get rather than when the factory is created.
  private final Provider<CheckInRepository> repoProvider;

  private final Provider<GlobalEventBus> busProvider;

  public UseCaseModule_ProvideDoCheckInUseCaseFactory(Provider<CheckInRepository> repoProvider,
      Provider<GlobalEventBus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public DoCheckInUseCase get() {
    // The repository is resolved before the bus, in the module method's parameter order.
    return provideDoCheckInUseCase(repoProvider.get(), busProvider.get());
  }

  public static UseCaseModule_ProvideDoCheckInUseCaseFactory create(
      Provider<CheckInRepository> repoProvider, Provider<GlobalEventBus> busProvider) {
    return new UseCaseModule_ProvideDoCheckInUseCaseFactory(repoProvider, busProvider);
  }

  public static DoCheckInUseCase provideDoCheckInUseCase(CheckInRepository repo, GlobalEventBus bus) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDoCheckInUseCase(repo, bus));
  }
}
