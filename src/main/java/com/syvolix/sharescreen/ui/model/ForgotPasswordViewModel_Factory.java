/*
 * Builds ForgotPasswordViewModel for Dagger from seven providers. They are three password-flow use
 * cases for reset, captcha and SMS, a preferences repository, two sync use cases for cities and
 * memorials, and a profile refresh use case. Unlike the other factories here, it takes no
 * SavedStateHandle or Context. Every get() call reads each provider once and passes the results to
 * newInstance(), and create() only wraps the providers. The factory keeps no state beyond the
 * provider fields.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase;
import com.syvolix.sharescreen.domain.RefreshUserProfileUseCase;
import com.syvolix.sharescreen.domain.ResetPasswordUseCase;
import com.syvolix.sharescreen.domain.SendSmsUseCase;
import com.syvolix.sharescreen.domain.SyncCitiesUseCase;
import com.syvolix.sharescreen.domain.SyncMemorialsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;

  private final Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider;

  private final Provider<SendSmsUseCase> sendSmsUseCaseProvider;

  /**
   * The only dependency here that is a repository rather than a use case.
   */
  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  private final Provider<SyncCitiesUseCase> syncCitiesUseCaseProvider;

  private final Provider<SyncMemorialsUseCase> syncMemorialsUseCaseProvider;

  private final Provider<RefreshUserProfileUseCase> refreshUserProfileUseCaseProvider;

  public ForgotPasswordViewModel_Factory(
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider,
      Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider,
      Provider<SendSmsUseCase> sendSmsUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<SyncCitiesUseCase> syncCitiesUseCaseProvider,
      Provider<SyncMemorialsUseCase> syncMemorialsUseCaseProvider,
      Provider<RefreshUserProfileUseCase> refreshUserProfileUseCaseProvider) {
    this.resetPasswordUseCaseProvider = resetPasswordUseCaseProvider;
    this.checkCaptchaUseCaseProvider = checkCaptchaUseCaseProvider;
    this.sendSmsUseCaseProvider = sendSmsUseCaseProvider;
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
    this.syncCitiesUseCaseProvider = syncCitiesUseCaseProvider;
    this.syncMemorialsUseCaseProvider = syncMemorialsUseCaseProvider;
    this.refreshUserProfileUseCaseProvider = refreshUserProfileUseCaseProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // The order is reset, captcha, SMS, preferences, city sync, memorial sync, profile refresh,
    // and it must match newInstance's parameters. Each call builds a new view model.
    return newInstance(resetPasswordUseCaseProvider.get(), checkCaptchaUseCaseProvider.get(), sendSmsUseCaseProvider.get(), userPrefsRepositoryProvider.get(), syncCitiesUseCaseProvider.get(), syncMemorialsUseCaseProvider.get(), refreshUserProfileUseCaseProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider,
      Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider,
      Provider<SendSmsUseCase> sendSmsUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<SyncCitiesUseCase> syncCitiesUseCaseProvider,
      Provider<SyncMemorialsUseCase> syncMemorialsUseCaseProvider,
      Provider<RefreshUserProfileUseCase> refreshUserProfileUseCaseProvider) {
    // Stores the seven providers unchanged and checks nothing. A null provider fails on the first
    // get().
    return new ForgotPasswordViewModel_Factory(resetPasswordUseCaseProvider, checkCaptchaUseCaseProvider, sendSmsUseCaseProvider, userPrefsRepositoryProvider, syncCitiesUseCaseProvider, syncMemorialsUseCaseProvider, refreshUserProfileUseCaseProvider);
  }

  public static ForgotPasswordViewModel newInstance(ResetPasswordUseCase resetPasswordUseCase,
      CheckCaptchaUseCase checkCaptchaUseCase, SendSmsUseCase sendSmsUseCase,
      UserPreferencesRepository userPrefsRepository, SyncCitiesUseCase syncCitiesUseCase,
      SyncMemorialsUseCase syncMemorialsUseCase,
      RefreshUserProfileUseCase refreshUserProfileUseCase) {
    // Builds the view model from ready-made objects with no Dagger involved, so tests can pass
    // their own use cases.
    return new ForgotPasswordViewModel(resetPasswordUseCase, checkCaptchaUseCase, sendSmsUseCase, userPrefsRepository, syncCitiesUseCase, syncMemorialsUseCase, refreshUserProfileUseCase);
  }
}
