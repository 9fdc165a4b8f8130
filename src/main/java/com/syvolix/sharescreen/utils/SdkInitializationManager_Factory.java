/*
 * Supplies SdkInitializationManager objects built from an AppConfigManager. The provider stored by
 * the constructor or create() is resolved on each get(), and newInstance passes that value to the
 * SdkInitializationManager constructor, so each call returns a separate manager.
 */
package com.syvolix.sharescreen.utils;

import com.syvolix.sharescreen.data.remote.response.AppConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * SdkInitializationManager 的工厂类（Factory）
 * Dagger 生成本类，用 {@link AppConfigManager} 创建 SdkInitializationManager。
 */
public final class SdkInitializationManager_Factory implements Factory<SdkInitializationManager> {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  public SdkInitializationManager_Factory(Provider<AppConfigManager> appConfigManagerProvider) {
    // Stored without a null check, so a null provider fails only when get() runs, with a
    // NullPointerException.
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  /**
   * 从 Provider 取得 {@link AppConfigManager}，并创建新的 SdkInitializationManager。
   */
  @Override
  public SdkInitializationManager get() {
    return newInstance(appConfigManagerProvider.get());
  }

  /**
   * 用给定的 Provider 创建工厂。
   */
  public static SdkInitializationManager_Factory create(
      Provider<AppConfigManager> appConfigManagerProvider) {
    // Each call makes a new factory, and nothing is cached.
    return new SdkInitializationManager_Factory(appConfigManagerProvider);
  }

  /**
   * 直接创建一个 SdkInitializationManager。
   */
  public static SdkInitializationManager newInstance(AppConfigManager appConfigManager) {
    return new SdkInitializationManager(appConfigManager);
  }
}
