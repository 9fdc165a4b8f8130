/*
 * Dagger factory for WeatherApiService. Each get() fetches Retrofit from the provider and passes
 * it to AppModule.Companion.provideWeatherApiService. create makes the factory, and the static
 * provide method makes the service without one.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.data.remote.WeatherApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class AppModule_Companion_ProvideWeatherApiServiceFactory implements Factory<WeatherApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_Companion_ProvideWeatherApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WeatherApiService get() {
    return provideWeatherApiService(retrofitProvider.get());
  }

  public static AppModule_Companion_ProvideWeatherApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_Companion_ProvideWeatherApiServiceFactory(retrofitProvider);
  }

  public static WeatherApiService provideWeatherApiService(Retrofit retrofit) {
    // A null from the module method makes checkNotNullFromProvides throw rather than inject null.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideWeatherApiService(retrofit));
  }
}
