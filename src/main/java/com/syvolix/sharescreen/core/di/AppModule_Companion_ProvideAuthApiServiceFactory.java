/*
 * Dagger factory for AuthApiService. get() takes Retrofit from the provider on every call and
 * hands it to AppModule.Companion.provideAuthApiService. create and the static provide method work
 * without an instance.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.data.remote.AuthApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class AppModule_Companion_ProvideAuthApiServiceFactory implements Factory<AuthApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_Companion_ProvideAuthApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApiService get() {
    return provideAuthApiService(retrofitProvider.get());
  }

  public static AppModule_Companion_ProvideAuthApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_Companion_ProvideAuthApiServiceFactory(retrofitProvider);
  }

  public static AuthApiService provideAuthApiService(Retrofit retrofit) {
    // A null result from the module method makes checkNotNullFromProvides throw, so no null is
    // injected.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideAuthApiService(retrofit));
  }
}
