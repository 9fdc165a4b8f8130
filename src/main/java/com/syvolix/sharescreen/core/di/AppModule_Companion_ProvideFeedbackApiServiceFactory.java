/*
 * Dagger factory for FeedbackApiService. Every get() call resolves Retrofit from the provider and
 * runs AppModule.Companion.provideFeedbackApiService. create and the static provide method let
 * callers skip holding a factory instance.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.data.remote.FeedbackApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class AppModule_Companion_ProvideFeedbackApiServiceFactory implements Factory<FeedbackApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_Companion_ProvideFeedbackApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedbackApiService get() {
    return provideFeedbackApiService(retrofitProvider.get());
  }

  public static AppModule_Companion_ProvideFeedbackApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_Companion_ProvideFeedbackApiServiceFactory(retrofitProvider);
  }

  public static FeedbackApiService provideFeedbackApiService(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null return from the module into an exception, so null is
    // never injected.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideFeedbackApiService(retrofit));
  }
}
