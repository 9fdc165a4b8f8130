/*
 * Builds an UpdateUserInfoUseCase for the dependency graph by taking an AuthApiService and a
 * GlobalEventBus from their providers and passing them to UseCaseModule's provide method. The
 * static provide method can also be called directly with ready instances. If the module method
 * returns null, checkNotNullFromProvides throws instead of letting null be injected.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.data.remote.AuthApiService;
import com.syvolix.sharescreen.domain.UpdateUserInfoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideUpdateUserInfoUseCaseFactory implements Factory<UpdateUserInfoUseCase> {
  private final Provider<AuthApiService> authApiProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideUpdateUserInfoUseCaseFactory(Provider<AuthApiService> authApiProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.authApiProvider = authApiProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public UpdateUserInfoUseCase get() {
    // Both providers are resolved on every call, auth API first, and this factory keeps no
    // instance of its own.
    return provideUpdateUserInfoUseCase(authApiProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideUpdateUserInfoUseCaseFactory create(Provider<AuthApiService> authApiProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideUpdateUserInfoUseCaseFactory(authApiProvider, eventBusProvider);
  }

  public static UpdateUserInfoUseCase provideUpdateUserInfoUseCase(AuthApiService authApi, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideUpdateUserInfoUseCase(authApi, eventBus));
  }
}
