/*
 * Builds SplashViewModel objects for dependency injection from seven Provider fields, one per
 * constructor argument. The constructor or the static create stores the providers. Each get() then
 * pulls one value from every provider and hands them to newInstance, which calls the
 * SplashViewModel constructor directly. The factory holds no other state, and each get() yields a
 * distinct SplashViewModel.
 */
package com.syvolix.sharescreen.ui.model;

import android.app.Application;

import com.syvolix.sharescreen.core.domain.GetAppConfigUseCase;
import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.data.remote.response.AppConfigManager;
import com.syvolix.sharescreen.domain.RefreshUserProfileUseCase;
import com.syvolix.sharescreen.utils.AmpsAdManager;
import com.syvolix.sharescreen.utils.SdkInitializationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger 生成的依赖注入工厂类
 * 告诉 Hilt 如何创建 SplashViewModel。
 */
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  /**
   * Each provider field is final and is read only inside get(). None is resolved when the factory
   * is built, so dependencies are looked up lazily for each ViewModel.
   */
  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  private final Provider<GetAppConfigUseCase> fetchConfigUseCaseProvider;

  private final Provider<RefreshUserProfileUseCase> refreshUserProfileUseCaseProvider;

  private final Provider<AmpsAdManager> ampsAdManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<SdkInitializationManager> sdkInitializationManagerProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  public SplashViewModel_Factory(Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<GetAppConfigUseCase> fetchConfigUseCaseProvider,
      Provider<RefreshUserProfileUseCase> refreshUserProfileUseCaseProvider,
      Provider<AmpsAdManager> ampsAdManagerProvider, Provider<Application> applicationProvider,
      Provider<SdkInitializationManager> sdkInitializationManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    // Providers are stored as given with no null check, so a null provider surfaces as a
    // NullPointerException only when get() calls it.
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
    this.fetchConfigUseCaseProvider = fetchConfigUseCaseProvider;
    this.refreshUserProfileUseCaseProvider = refreshUserProfileUseCaseProvider;
    this.ampsAdManagerProvider = ampsAdManagerProvider;
    this.applicationProvider = applicationProvider;
    this.sdkInitializationManagerProvider = sdkInitializationManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public SplashViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order,
    // from the user preferences repository to the app config manager. Any provider that throws
    // stops creation before the SplashViewModel constructor runs.
    return newInstance(userPrefsRepositoryProvider.get(), fetchConfigUseCaseProvider.get(), refreshUserProfileUseCaseProvider.get(), ampsAdManagerProvider.get(), applicationProvider.get(), sdkInitializationManagerProvider.get(), appConfigManagerProvider.get());
  }

  /**
   * 静态 create 方法（模板代码）
   */
  public static SplashViewModel_Factory create(
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<GetAppConfigUseCase> fetchConfigUseCaseProvider,
      Provider<RefreshUserProfileUseCase> refreshUserProfileUseCaseProvider,
      Provider<AmpsAdManager> ampsAdManagerProvider, Provider<Application> applicationProvider,
      Provider<SdkInitializationManager> sdkInitializationManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    // Unlike the holder-based factories, create returns a new factory on every call rather than a
    // shared one.
    return new SplashViewModel_Factory(userPrefsRepositoryProvider, fetchConfigUseCaseProvider, refreshUserProfileUseCaseProvider, ampsAdManagerProvider, applicationProvider, sdkInitializationManagerProvider, appConfigManagerProvider);
  }

  public static SplashViewModel newInstance(UserPreferencesRepository userPrefsRepository,
      GetAppConfigUseCase fetchConfigUseCase, RefreshUserProfileUseCase refreshUserProfileUseCase,
      AmpsAdManager ampsAdManager, Application application,
      SdkInitializationManager sdkInitializationManager, AppConfigManager appConfigManager) {
    // Arguments go positionally to the SplashViewModel constructor, so this parameter list must
    // follow that constructor's order whenever it changes.
    return new SplashViewModel(userPrefsRepository, fetchConfigUseCase, refreshUserProfileUseCase, ampsAdManager, application, sdkInitializationManager, appConfigManager);
  }
}
