/*
 * Assigns MyApplication's five injected dependencies from Dagger providers. Providers are stored
 * at construction and resolved only when injectMembers runs. The static inject methods assign one
 * field each, so they can also be called on their own with an already-resolved value, and the
 * fields they write cannot be private.
 */
package com.syvolix.sharescreen;

import androidx.hilt.work.HiltWorkerFactory;

import com.syvolix.sharescreen.data.remote.response.AppConfigManager;
import com.syvolix.sharescreen.utils.AppLifecycleManager;
import com.syvolix.sharescreen.utils.SdkInitializationManager;
import com.syvolix.sharescreen.utils.point.ViewClickTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<SdkInitializationManager> sdkInitializationManagerProvider;

  private final Provider<AppLifecycleManager> appLifecycleManagerProvider;

  private final Provider<ViewClickTracker> viewClickTrackerProvider;

  public MyApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<SdkInitializationManager> sdkInitializationManagerProvider,
      Provider<AppLifecycleManager> appLifecycleManagerProvider,
      Provider<ViewClickTracker> viewClickTrackerProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.sdkInitializationManagerProvider = sdkInitializationManagerProvider;
    this.appLifecycleManagerProvider = appLifecycleManagerProvider;
    this.viewClickTrackerProvider = viewClickTrackerProvider;
  }

  public static MembersInjector<MyApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<SdkInitializationManager> sdkInitializationManagerProvider,
      Provider<AppLifecycleManager> appLifecycleManagerProvider,
      Provider<ViewClickTracker> viewClickTrackerProvider) {
    return new MyApplication_MembersInjector(workerFactoryProvider, appConfigManagerProvider, sdkInitializationManagerProvider, appLifecycleManagerProvider, viewClickTrackerProvider);
  }

  /**
   * Calls get() on each provider once per call and assigns in a fixed order: worker factory,
   * config manager, SDK initializer, lifecycle manager, click tracker. If a provider throws, the
   * fields after it stay unset.
   */
  @Override
  public void injectMembers(MyApplication instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectAppConfigManager(instance, appConfigManagerProvider.get());
    injectSdkInitializationManager(instance, sdkInitializationManagerProvider.get());
    injectAppLifecycleManager(instance, appLifecycleManagerProvider.get());
    injectViewClickTracker(instance, viewClickTrackerProvider.get());
  }

  /**
   * Writes the field directly, with no null check, so whatever value is passed, including null, is
   * stored as is.
   */
  public static void injectWorkerFactory(MyApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectAppConfigManager(MyApplication instance,
      AppConfigManager appConfigManager) {
    instance.appConfigManager = appConfigManager;
  }

  public static void injectSdkInitializationManager(MyApplication instance,
      SdkInitializationManager sdkInitializationManager) {
    instance.sdkInitializationManager = sdkInitializationManager;
  }

  public static void injectAppLifecycleManager(MyApplication instance,
      AppLifecycleManager appLifecycleManager) {
    instance.appLifecycleManager = appLifecycleManager;
  }

  public static void injectViewClickTracker(MyApplication instance,
      ViewClickTracker viewClickTracker) {
    instance.viewClickTracker = viewClickTracker;
  }
}
