/*
 * Builds an AmapApiService by taking a Retrofit from its provider and passing it to
 * provideAmapApiService on AppModule's companion, with a null check on the result.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.data.remote.AmapApiService;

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
public final class AppModule_Companion_ProvideAmapApiServiceFactory implements Factory<AmapApiService> {
  // Retrofit is read from this provider on each get, so whether callers share one Retrofit depends
  // on how that provider is bound.
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_Companion_ProvideAmapApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AmapApiService get() {
    return provideAmapApiService(retrofitProvider.get());
  }

  public static AppModule_Companion_ProvideAmapApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_Companion_ProvideAmapApiServiceFactory(retrofitProvider);
  }

  public static AmapApiService provideAmapApiService(Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException here instead of being handed to
    // the classes that inject the service.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideAmapApiService(retrofit));
  }
}
