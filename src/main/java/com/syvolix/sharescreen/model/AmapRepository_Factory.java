/*
 * Builds AmapRepository objects for Dagger. It holds a provider for AmapApiService and passes the
 * resolved service to the repository constructor.
 */
package com.syvolix.sharescreen.model;

import com.syvolix.sharescreen.data.remote.AmapApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AmapRepository_Factory implements Factory<AmapRepository> {
  private final Provider<AmapApiService> amapApiServiceProvider;

  public AmapRepository_Factory(Provider<AmapApiService> amapApiServiceProvider) {
    this.amapApiServiceProvider = amapApiServiceProvider;
  }

  @Override
  public AmapRepository get() {
    // The provider is asked again on every call, and newInstance always runs the constructor, so
    // each call returns a new repository.
    return newInstance(amapApiServiceProvider.get());
  }

  public static AmapRepository_Factory create(Provider<AmapApiService> amapApiServiceProvider) {
    return new AmapRepository_Factory(amapApiServiceProvider);
  }

  public static AmapRepository newInstance(AmapApiService amapApiService) {
    return new AmapRepository(amapApiService);
  }
}
