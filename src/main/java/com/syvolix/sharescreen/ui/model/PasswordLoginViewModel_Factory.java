/*
 * Supplies PasswordLoginViewModel instances to Dagger from seven providers: password login, the
 * user preferences repository, city sync, memorial sync, profile refresh, captcha check and SMS
 * sending. Construction only stores the providers. get() resolves each one in turn and hands the
 * results to newInstance, which calls the view model's constructor. The same seven-parameter order
 * repeats in the constructor, create(), get() and newInstance(), and all four must change together
 * when a dependency is added, removed or moved.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase;
import com.syvolix.sharescreen.domain.PasswordLoginUseCase;
import com.syvolix.sharescreen.domain.RefreshUserProfileUseCase;
import com.syvolix.sharescreen.domain.SendSmsUseCase;
import com.syvolix.sharescreen.domain.SyncCitiesUseCase;
import com.syvolix.sharescreen.domain.SyncMemorialsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordLoginViewModel_Factory implements Factory<PasswordLoginViewModel> {
  private final Provider<PasswordLoginUseCase> passwordLoginUseCaseProvider;

  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  private final Provider<SyncCitiesUseCase> syncCitiesUseCaseProvider;

  private final Provider<SyncMemorialsUseCase> syncMemorialsUseCaseProvider;

  private final Provider<RefreshUserProfileUseCase> refreshUserProfileUseCaseProvider;

  private final Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider;

  private final Provider<SendSmsUseCase> sendSmsUseCaseProvider;

  /**
   * Keeps references only; no provider is invoked here, so resolving dependencies waits until
   * get().
   */
  public PasswordLoginViewModel_Factory(Provider<PasswordLoginUseCase> passwordLoginUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<SyncCitiesUseCase> syncCitiesUseCaseProvider,
      Provider<SyncMemorialsUseCase> syncMemorialsUseCaseProvider,
      Provider<RefreshUserProfileUseCase> refreshUserProfileUseCaseProvider,
      Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider,
      Provider<SendSmsUseCase> sendSmsUseCaseProvider) {
    this.passwordLoginUseCaseProvider = passwordLoginUseCaseProvider;
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
    this.syncCitiesUseCaseProvider = syncCitiesUseCaseProvider;
    this.syncMemorialsUseCaseProvider = syncMemorialsUseCaseProvider;
    this.refreshUserProfileUseCaseProvider = refreshUserProfileUseCaseProvider;
    this.checkCaptchaUseCaseProvider = checkCaptchaUseCaseProvider;
    this.sendSmsUseCaseProvider = sendSmsUseCaseProvider;
  }

  @Override
  public PasswordLoginViewModel get() {
    // Resolves the providers left to right, from passwordLoginUseCaseProvider to
    // sendSmsUseCaseProvider. If one throws, the later ones are never called and no view model is
    // made. Each call returns a new PasswordLoginViewModel.
    return newInstance(passwordLoginUseCaseProvider.get(), userPrefsRepositoryProvider.get(), syncCitiesUseCaseProvider.get(), syncMemorialsUseCaseProvider.get(), refreshUserProfileUseCaseProvider.get(), checkCaptchaUseCaseProvider.get(), sendSmsUseCaseProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor, taking the same providers in the
   * same order.
   */
  public static PasswordLoginViewModel_Factory create(
      Provider<PasswordLoginUseCase> passwordLoginUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<SyncCitiesUseCase> syncCitiesUseCaseProvider,
      Provider<SyncMemorialsUseCase> syncMemorialsUseCaseProvider,
      Provider<RefreshUserProfileUseCase> refreshUserProfileUseCaseProvider,
      Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider,
      Provider<SendSmsUseCase> sendSmsUseCaseProvider) {
    return new PasswordLoginViewModel_Factory(passwordLoginUseCaseProvider, userPrefsRepositoryProvider, syncCitiesUseCaseProvider, syncMemorialsUseCaseProvider, refreshUserProfileUseCaseProvider, checkCaptchaUseCaseProvider, sendSmsUseCaseProvider);
  }

  /**
   * Builds the view model from already resolved dependencies, bypassing the providers; arguments
   * pass through unchanged in the constructor's order.
   */
  public static PasswordLoginViewModel newInstance(PasswordLoginUseCase passwordLoginUseCase,
      UserPreferencesRepository userPrefsRepository, SyncCitiesUseCase syncCitiesUseCase,
      SyncMemorialsUseCase syncMemorialsUseCase,
      RefreshUserProfileUseCase refreshUserProfileUseCase, CheckCaptchaUseCase checkCaptchaUseCase,
      SendSmsUseCase sendSmsUseCase) {
    return new PasswordLoginViewModel(passwordLoginUseCase, userPrefsRepository, syncCitiesUseCase, syncMemorialsUseCase, refreshUserProfileUseCase, checkCaptchaUseCase, sendSmsUseCase);
  }
}
