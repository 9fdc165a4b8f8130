/*
 * Dagger factory for CheckCaptchaUseCase. get() takes an AuthRepository and a GlobalEventBus from
 * their providers and passes both to UseCaseModule's provideCheckCaptchaUseCase. Both providers
 * are resolved again on every call, so the factory itself caches nothing.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase;
import com.syvolix.sharescreen.model.AuthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideCheckCaptchaUseCaseFactory implements Factory<CheckCaptchaUseCase> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideCheckCaptchaUseCaseFactory(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public CheckCaptchaUseCase get() {
    // The repository is resolved before the event bus, matching the module method's parameter
    // order.
    return provideCheckCaptchaUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideCheckCaptchaUseCaseFactory create(Provider<AuthRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideCheckCaptchaUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  public static CheckCaptchaUseCase provideCheckCaptchaUseCase(AuthRepository repository, GlobalEventBus eventBus) {
    // UseCaseModule is a Kotlin object, so its method is reached through INSTANCE.
    // checkNotNullFromProvides throws if that method returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCheckCaptchaUseCase(repository, eventBus));
  }
}
