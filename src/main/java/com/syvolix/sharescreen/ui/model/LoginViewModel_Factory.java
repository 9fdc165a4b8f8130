/*
 * Builds LoginViewModel for Dagger from eight providers. They cover password and one-click login,
 * the preferences repository, city and memorial sync, captcha checking, profile refresh and SMS
 * sending. get() reads each provider on every call and passes the values to newInstance(), which
 * runs the constructor. create() only wraps the providers into a factory. The factory caches
 * nothing, so whether repeated view models share a dependency depends on each provider's scope.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase;
import com.syvolix.sharescreen.domain.LoginUseCase;
import com.syvolix.sharescreen.domain.OneClickLoginUseCase;
import com.syvolix.sharescreen.domain.RefreshUserProfileUseCase;
import com.syvolix.sharescreen.domain.SendSmsUseCase;
import com.syvolix.sharescreen.domain.SyncCitiesUseCase;
import com.syvolix.sharescreen.domain.SyncMemorialsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * One of two login paths injected here. The other, oneClickLoginUseCaseProvider, is held
   * separately, and the view model gets both.
   */
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<OneClickLoginUseCase> oneClickLoginUseCaseProvider;

  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  private final Provider<SyncCitiesUseCase> syncCitiesUseCaseProvider;

  private final Provider<SyncMemorialsUseCase> syncMemorialsUseCaseProvider;

  private final Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider;

  private final Provider<RefreshUserProfileUseCase> refreshUserProfileUseCaseProvider;

  /**
   * SMS sending comes last here, but third in ForgotPasswordViewModel_Factory. Each factory
   * follows its own view model's constructor order.
   */
  private final Provider<SendSmsUseCase> sendSmsUseCaseProvider;

  public LoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<OneClickLoginUseCase> oneClickLoginUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<SyncCitiesUseCase> syncCitiesUseCaseProvider,
      Provider<SyncMemorialsUseCase> syncMemorialsUseCaseProvider,
      Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider,
      Provider<RefreshUserProfileUseCase> refreshUserProfileUseCaseProvider,
      Provider<SendSmsUseCase> sendSmsUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.oneClickLoginUseCaseProvider = oneClickLoginUseCaseProvider;
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
    this.syncCitiesUseCaseProvider = syncCitiesUseCaseProvider;
    this.syncMemorialsUseCaseProvider = syncMemorialsUseCaseProvider;
    this.checkCaptchaUseCaseProvider = checkCaptchaUseCaseProvider;
    this.refreshUserProfileUseCaseProvider = refreshUserProfileUseCaseProvider;
    this.sendSmsUseCaseProvider = sendSmsUseCaseProvider;
  }

  @Override
  public LoginViewModel get() {
    // All eight providers are read left to right in constructor order. The types differ, so a
    // reordering mistake fails to compile instead of passing the wrong object.
    return newInstance(loginUseCaseProvider.get(), oneClickLoginUseCaseProvider.get(), userPrefsRepositoryProvider.get(), syncCitiesUseCaseProvider.get(), syncMemorialsUseCaseProvider.get(), checkCaptchaUseCaseProvider.get(), refreshUserProfileUseCaseProvider.get(), sendSmsUseCaseProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<OneClickLoginUseCase> oneClickLoginUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<SyncCitiesUseCase> syncCitiesUseCaseProvider,
      Provider<SyncMemorialsUseCase> syncMemorialsUseCaseProvider,
      Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider,
      Provider<RefreshUserProfileUseCase> refreshUserProfileUseCaseProvider,
      Provider<SendSmsUseCase> sendSmsUseCaseProvider) {
    // Only forwards to the constructor and checks nothing. A missing provider surfaces as a
    // failure when get() first runs.
    return new LoginViewModel_Factory(loginUseCaseProvider, oneClickLoginUseCaseProvider, userPrefsRepositoryProvider, syncCitiesUseCaseProvider, syncMemorialsUseCaseProvider, checkCaptchaUseCaseProvider, refreshUserProfileUseCaseProvider, sendSmsUseCaseProvider);
  }

  public static LoginViewModel newInstance(LoginUseCase loginUseCase,
      OneClickLoginUseCase oneClickLoginUseCase, UserPreferencesRepository userPrefsRepository,
      SyncCitiesUseCase syncCitiesUseCase, SyncMemorialsUseCase syncMemorialsUseCase,
      CheckCaptchaUseCase checkCaptchaUseCase,
      RefreshUserProfileUseCase refreshUserProfileUseCase, SendSmsUseCase sendSmsUseCase) {
    // Needs no providers, so the view model can be built from plain objects, for example stubbed
    // use cases in a test.
    return new LoginViewModel(loginUseCase, oneClickLoginUseCase, userPrefsRepository, syncCitiesUseCase, syncMemorialsUseCase, checkCaptchaUseCase, refreshUserProfileUseCase, sendSmsUseCase);
  }
}
