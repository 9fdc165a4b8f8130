/*
 * Supplies AppLifecycleManager objects that depend only on AppConfigManager. The provider captured
 * at construction is resolved inside each get(), and newInstance turns that value into a new
 * manager, so two get() calls give two managers.
 */
package com.syvolix.sharescreen.utils;

import com.syvolix.sharescreen.data.remote.response.AppConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * AppLifecycleManager 的工厂类（Factory）
 * Dagger 生成本类，用 {@link AppConfigManager} 创建 AppLifecycleManager。
 */
public final class AppLifecycleManager_Factory implements Factory<AppLifecycleManager> {
  /**
   * Held unresolved, so the config manager is obtained only when a lifecycle manager is actually
   * built.
   */
  private final Provider<AppConfigManager> appConfigManagerProvider;

  public AppLifecycleManager_Factory(Provider<AppConfigManager> appConfigManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  /**
   * 从 Provider 取得 {@link AppConfigManager}，并创建新的 AppLifecycleManager。
   */
  @Override
  public AppLifecycleManager get() {
    return newInstance(appConfigManagerProvider.get());
  }

  /**
   * 用给定的 Provider 创建工厂。
   */
  public static AppLifecycleManager_Factory create(
      Provider<AppConfigManager> appConfigManagerProvider) {
    return new AppLifecycleManager_Factory(appConfigManagerProvider);
  }

  /**
   * 直接创建一个 AppLifecycleManager。
   */
  public static AppLifecycleManager newInstance(AppConfigManager appConfigManager) {
    return new AppLifecycleManager(appConfigManager);
  }
}
