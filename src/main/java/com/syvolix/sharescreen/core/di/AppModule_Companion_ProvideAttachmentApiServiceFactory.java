/*
 * Dagger factory for AttachmentApiService. Each call to get() asks the provider for Retrofit and
 * passes it to AppModule.Companion.provideAttachmentApiService. The static methods let callers
 * build the factory or the service without an instance.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.data.remote.AttachmentApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class AppModule_Companion_ProvideAttachmentApiServiceFactory implements Factory<AttachmentApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_Companion_ProvideAttachmentApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AttachmentApiService get() {
    return provideAttachmentApiService(retrofitProvider.get());
  }

  public static AppModule_Companion_ProvideAttachmentApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_Companion_ProvideAttachmentApiServiceFactory(retrofitProvider);
  }

  public static AttachmentApiService provideAttachmentApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null, so null is never injected.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideAttachmentApiService(retrofit));
  }
}
