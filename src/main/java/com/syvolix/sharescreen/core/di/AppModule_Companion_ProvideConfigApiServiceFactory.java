/*
 * Dagger factory for ConfigApiService. get() resolves Retrofit through its provider each time and
 * calls AppModule.Companion.provideConfigApiService with it. create builds the factory, and the
 * static provide method builds the service directly.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.network.data.remote.ConfigApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class AppModule_Companion_ProvideConfigApiServiceFactory implements Factory<ConfigApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_Companion_ProvideConfigApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigApiService get() {
    return provideConfigApiService(retrofitProvider.get());
  }

  public static AppModule_Companion_ProvideConfigApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_Companion_ProvideConfigApiServiceFactory(retrofitProvider);
  }

  public static ConfigApiService provideConfigApiService(Retrofit retrofit) {
    // If the module method returns null, checkNotNullFromProvides throws instead of passing null
    // on.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideConfigApiService(retrofit));
  }
}
