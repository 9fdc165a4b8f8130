/*
 * Builds the Retrofit for encrypted calls by handing an OkHttpClient and a Gson to
 * NetworkModule.provideEncryptedRetrofit. The client arrives through a plain
 * Provider<OkHttpClient>, so the binding wired into create() decides which client that is.
 */
package com.syvolix.sharescreen.core.network;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class NetworkModule_ProvideEncryptedRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> customGsonProvider;

  public NetworkModule_ProvideEncryptedRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> customGsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.customGsonProvider = customGsonProvider;
  }

  @Override
  public Retrofit get() {
    // Each call goes through the module method again, because this factory holds no built
    // Retrofit.
    return provideEncryptedRetrofit(okHttpClientProvider.get(), customGsonProvider.get());
  }

  public static NetworkModule_ProvideEncryptedRetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> customGsonProvider) {
    return new NetworkModule_ProvideEncryptedRetrofitFactory(okHttpClientProvider, customGsonProvider);
  }

  public static Retrofit provideEncryptedRetrofit(OkHttpClient okHttpClient, Gson customGson) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideEncryptedRetrofit(okHttpClient, customGson));
  }
}
