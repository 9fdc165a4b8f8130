/*
 * Dagger factory for GetCalendarDetailsUseCase. Unlike its neighbours, it takes a
 * CalendarApiService instead of a repository, and pairs it with a GlobalEventBus. Both come from
 * providers on each get() call and go to UseCaseModule's provideGetCalendarDetailsUseCase.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.data.remote.CalendarApiService;
import com.syvolix.sharescreen.domain.GetCalendarDetailsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideGetCalendarDetailsUseCaseFactory implements Factory<GetCalendarDetailsUseCase> {
  private final Provider<CalendarApiService> apiServiceProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideGetCalendarDetailsUseCaseFactory(Provider<CalendarApiService> apiServiceProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GetCalendarDetailsUseCase get() {
    // The API service is resolved first and the event bus second, as the module method expects.
    return provideGetCalendarDetailsUseCase(apiServiceProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideGetCalendarDetailsUseCaseFactory create(Provider<CalendarApiService> apiServiceProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideGetCalendarDetailsUseCaseFactory(apiServiceProvider, eventBusProvider);
  }

  public static GetCalendarDetailsUseCase provideGetCalendarDetailsUseCase(CalendarApiService apiService, GlobalEventBus eventBus) {
    // INSTANCE reaches the Kotlin object that holds the module method. checkNotNullFromProvides
    // throws if that method returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetCalendarDetailsUseCase(apiService, eventBus));
  }
}
