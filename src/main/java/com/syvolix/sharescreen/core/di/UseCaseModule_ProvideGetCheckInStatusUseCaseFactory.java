/*
 * Dagger factory for GetCheckInStatusUseCase. get() resolves a CheckInRepository and a
 * GlobalEventBus through their providers and passes both to UseCaseModule's
 * provideGetCheckInStatusUseCase. The factory holds only providers, so every call resolves them
 * afresh.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.GetCheckInStatusUseCase;
import com.syvolix.sharescreen.model.CheckInRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideGetCheckInStatusUseCaseFactory implements Factory<GetCheckInStatusUseCase> {
  private final Provider<CheckInRepository> repoProvider;

  private final Provider<GlobalEventBus> busProvider;

  public UseCaseModule_ProvideGetCheckInStatusUseCaseFactory(Provider<CheckInRepository> repoProvider, Provider<GlobalEventBus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public GetCheckInStatusUseCase get() {
    // The repository comes first and the bus second, matching the module method's parameter order.
    return provideGetCheckInStatusUseCase(repoProvider.get(), busProvider.get());
  }

  public static UseCaseModule_ProvideGetCheckInStatusUseCaseFactory create(Provider<CheckInRepository> repoProvider, Provider<GlobalEventBus> busProvider) {
    return new UseCaseModule_ProvideGetCheckInStatusUseCaseFactory(repoProvider, busProvider);
  }

  public static GetCheckInStatusUseCase provideGetCheckInStatusUseCase(CheckInRepository repo, GlobalEventBus bus) {
    // The module method is reached through the Kotlin object's INSTANCE. A null return makes
    // checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetCheckInStatusUseCase(repo, bus));
  }
}
