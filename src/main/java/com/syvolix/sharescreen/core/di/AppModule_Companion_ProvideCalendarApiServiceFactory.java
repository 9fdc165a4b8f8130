/*
 * Builds a CalendarApiService by taking a Retrofit from its provider and passing it to
 * provideCalendarApiService on AppModule's companion, with a null check on the result.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.data.remote.CalendarApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_Companion_ProvideCalendarApiServiceFactory implements Factory<CalendarApiService> {
  // Read at every get call rather than stored as a Retrofit value, so the factory follows whatever
  // scoping that provider has.
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_Companion_ProvideCalendarApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CalendarApiService get() {
    return provideCalendarApiService(retrofitProvider.get());
  }

  public static AppModule_Companion_ProvideCalendarApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_Companion_ProvideCalendarApiServiceFactory(retrofitProvider);
  }

  public static CalendarApiService provideCalendarApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, instead
    // of letting a null service be injected.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideCalendarApiService(retrofit));
  }
}
