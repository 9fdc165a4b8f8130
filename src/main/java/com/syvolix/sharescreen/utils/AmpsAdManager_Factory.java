/*
 * Supplies AmpsAdManager objects. The single AppConfigManager provider is kept from construction
 * and resolved on each get(), and newInstance passes that value to the AmpsAdManager constructor,
 * giving a fresh manager per call.
 */
package com.syvolix.sharescreen.utils;

import com.syvolix.sharescreen.data.remote.response.AppConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AmpsAdManager_Factory implements Factory<AmpsAdManager> {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  public AmpsAdManager_Factory(Provider<AppConfigManager> appConfigManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public AmpsAdManager get() {
    // The provider is queried at call time, not at construction.
    return newInstance(appConfigManagerProvider.get());
  }

  public static AmpsAdManager_Factory create(Provider<AppConfigManager> appConfigManagerProvider) {
    return new AmpsAdManager_Factory(appConfigManagerProvider);
  }

  public static AmpsAdManager newInstance(AppConfigManager appConfigManager) {
    return new AmpsAdManager(appConfigManager);
  }
}
