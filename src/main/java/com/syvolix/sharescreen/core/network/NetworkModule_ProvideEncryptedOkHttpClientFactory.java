/*
 * Supplies the OkHttpClient for encrypted calls by passing the encryption, decryption and error
 * interceptors to NetworkModule.provideEncryptedOkHttpClient. All three interceptor classes are
 * @Singleton, so the providers hand back shared instances. How the interceptors are ordered inside
 * the client is decided by the module method, not here. A null client from the module makes
 * checkNotNullFromProvides throw.
 */
package com.syvolix.sharescreen.core.network;

import com.syvolix.sharescreen.core.network.interceptor.DecryptionInterceptor;
import com.syvolix.sharescreen.core.network.interceptor.EncryptionInterceptor;
import com.syvolix.sharescreen.core.network.interceptor.ErrorInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class NetworkModule_ProvideEncryptedOkHttpClientFactory implements Factory<OkHttpClient> {
  // Turns request parameters into the encrypted app_key/app_time/app_iv/app_data form.
  private final Provider<EncryptionInterceptor> encryptionInterceptorProvider;

  // Turns an app_iv/app_data answer back into plain JSON.
  private final Provider<DecryptionInterceptor> decryptionInterceptorProvider;

  // Posts a forced logout on HTTP 401.
  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public NetworkModule_ProvideEncryptedOkHttpClientFactory(Provider<EncryptionInterceptor> encryptionInterceptorProvider, Provider<DecryptionInterceptor> decryptionInterceptorProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.encryptionInterceptorProvider = encryptionInterceptorProvider;
    this.decryptionInterceptorProvider = decryptionInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are resolved in the module method's parameter order: encryption, decryption, then
    // error. This factory caches nothing, so each get() calls the module method again.
    return provideEncryptedOkHttpClient(encryptionInterceptorProvider.get(), decryptionInterceptorProvider.get(), errorInterceptorProvider.get());
  }

  public static NetworkModule_ProvideEncryptedOkHttpClientFactory create(Provider<EncryptionInterceptor> encryptionInterceptorProvider, Provider<DecryptionInterceptor> decryptionInterceptorProvider, Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new NetworkModule_ProvideEncryptedOkHttpClientFactory(encryptionInterceptorProvider, decryptionInterceptorProvider, errorInterceptorProvider);
  }

  public static OkHttpClient provideEncryptedOkHttpClient(EncryptionInterceptor encryptionInterceptor, DecryptionInterceptor decryptionInterceptor, ErrorInterceptor errorInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideEncryptedOkHttpClient(encryptionInterceptor, decryptionInterceptor, errorInterceptor));
  }
}
