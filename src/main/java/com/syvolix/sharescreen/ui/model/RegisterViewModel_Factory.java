/*
 * Supplies RegisterViewModel instances to Dagger from seven providers: registration, captcha
 * check, SMS sending, the user preferences repository, city sync, profile refresh and memorial
 * sync. The constructor only stores them. get() resolves each provider once and passes the values
 * to newInstance, which calls the view model's constructor. The order differs from the password
 * login factory's order for the shared dependencies, so it must follow RegisterViewModel's own
 * constructor, with the constructor, create(), get() and newInstance() kept in step.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase;
import com.syvolix.sharescreen.domain.RefreshUserProfileUseCase;
import com.syvolix.sharescreen.domain.RegisterUseCase;
import com.syvolix.sharescreen.domain.SendSmsUseCase;
import com.syvolix.sharescreen.domain.SyncCitiesUseCase;
import com.syvolix.sharescreen.domain.SyncMemorialsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<RegisterUseCase> registerUseCaseProvider;

  private final Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider;

  private final Provider<SendSmsUseCase> sendSmsUseCaseProvider;

  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  private final Provider<SyncCitiesUseCase> syncCitiesUseCaseProvider;

  private final Provider<RefreshUserProfileUseCase> refreshUserProfileUseCaseProvider;

  private final Provider<SyncMemorialsUseCase> syncMemorialsUseCaseProvider;

  /**
   * Stores references only, so no dependency is resolved until get() is called.
   */
  public RegisterViewModel_Factory(Provider<RegisterUseCase> registerUseCaseProvider,
      Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider,
      Provider<SendSmsUseCase> sendSmsUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<SyncCitiesUseCase> syncCitiesUseCaseProvider,
      Provider<RefreshUserProfileUseCase> refreshUserProfileUseCaseProvider,
      Provider<SyncMemorialsUseCase> syncMemorialsUseCaseProvider) {
    this.registerUseCaseProvider = registerUseCaseProvider;
    this.checkCaptchaUseCaseProvider = checkCaptchaUseCaseProvider;
    this.sendSmsUseCaseProvider = sendSmsUseCaseProvider;
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
    this.syncCitiesUseCaseProvider = syncCitiesUseCaseProvider;
    this.refreshUserProfileUseCaseProvider = refreshUserProfileUseCaseProvider;
    this.syncMemorialsUseCaseProvider = syncMemorialsUseCaseProvider;
  }

  @Override
  public RegisterViewModel get() {
    // Calls the providers in parameter order, from registerUseCaseProvider to
    // syncMemorialsUseCaseProvider. An exception from any one stops the build before the
    // constructor runs. Every call creates a fresh RegisterViewModel.
    return newInstance(registerUseCaseProvider.get(), checkCaptchaUseCaseProvider.get(), sendSmsUseCaseProvider.get(), userPrefsRepositoryProvider.get(), syncCitiesUseCaseProvider.get(), refreshUserProfileUseCaseProvider.get(), syncMemorialsUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same seven providers in the same order.
   */
  public static RegisterViewModel_Factory create(
      Provider<RegisterUseCase> registerUseCaseProvider,
      Provider<CheckCaptchaUseCase> checkCaptchaUseCaseProvider,
      Provider<SendSmsUseCase> sendSmsUseCaseProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<SyncCitiesUseCase> syncCitiesUseCaseProvider,
      Provider<RefreshUserProfileUseCase> refreshUserProfileUseCaseProvider,
      Provider<SyncMemorialsUseCase> syncMemorialsUseCaseProvider) {
    return new RegisterViewModel_Factory(registerUseCaseProvider, checkCaptchaUseCaseProvider, sendSmsUseCaseProvider, userPrefsRepositoryProvider, syncCitiesUseCaseProvider, refreshUserProfileUseCaseProvider, syncMemorialsUseCaseProvider);
  }

  /**
   * Builds the view model from resolved dependencies without touching any provider; arguments are
   * forwarded in exactly the order received.
   */
  public static RegisterViewModel newInstance(RegisterUseCase registerUseCase,
      CheckCaptchaUseCase checkCaptchaUseCase, SendSmsUseCase sendSmsUseCase,
      UserPreferencesRepository userPrefsRepository, SyncCitiesUseCase syncCitiesUseCase,
      RefreshUserProfileUseCase refreshUserProfileUseCase,
      SyncMemorialsUseCase syncMemorialsUseCase) {
    return new RegisterViewModel(registerUseCase, checkCaptchaUseCase, sendSmsUseCase, userPrefsRepository, syncCitiesUseCase, refreshUserProfileUseCase, syncMemorialsUseCase);
  }
}
