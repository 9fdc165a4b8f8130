/*
 * Supplies the OkHttpClient for plain calls by passing the error interceptor and the file-upload
 * interceptor to NetworkModule.provideUnencryptedOkHttpClient. Unlike the encrypted client's
 * factory, it takes no encryption or decryption interceptor. Upload requests marked with
 * FileUploadInterceptor's header get their token fields from that interceptor instead. A null
 * client from the module method throws in checkNotNullFromProvides.
 */
package com.syvolix.sharescreen.core.network;

import com.syvolix.sharescreen.core.network.interceptor.ErrorInterceptor;
import com.syvolix.sharescreen.core.network.interceptor.FileUploadInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class NetworkModule_ProvideUnencryptedOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  private final Provider<FileUploadInterceptor> fileUploadInterceptorProvider;

  public NetworkModule_ProvideUnencryptedOkHttpClientFactory(Provider<ErrorInterceptor> errorInterceptorProvider, Provider<FileUploadInterceptor> fileUploadInterceptorProvider) {
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.fileUploadInterceptorProvider = fileUploadInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are resolved on every get(), and no client is cached by this factory.
    return provideUnencryptedOkHttpClient(errorInterceptorProvider.get(), fileUploadInterceptorProvider.get());
  }

  public static NetworkModule_ProvideUnencryptedOkHttpClientFactory create(Provider<ErrorInterceptor> errorInterceptorProvider, Provider<FileUploadInterceptor> fileUploadInterceptorProvider) {
    return new NetworkModule_ProvideUnencryptedOkHttpClientFactory(errorInterceptorProvider, fileUploadInterceptorProvider);
  }

  public static OkHttpClient provideUnencryptedOkHttpClient(ErrorInterceptor errorInterceptor, FileUploadInterceptor fileUploadInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUnencryptedOkHttpClient(errorInterceptor, fileUploadInterceptor));
  }
}
