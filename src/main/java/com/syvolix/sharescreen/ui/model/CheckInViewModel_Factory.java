/*
 * Creates CheckInViewModel instances for Dagger from two providers: one for
 * GetCheckInStatusUseCase and one for DoCheckInUseCase. The providers are stored until get runs.
 * get resolves both and passes them through newInstance to the view model constructor.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.domain.DoCheckInUseCase;
import com.syvolix.sharescreen.domain.GetCheckInStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckInViewModel_Factory implements Factory<CheckInViewModel> {
  private final Provider<GetCheckInStatusUseCase> getCheckInStatusUseCaseProvider;

  private final Provider<DoCheckInUseCase> doCheckInUseCaseProvider;

  public CheckInViewModel_Factory(
      Provider<GetCheckInStatusUseCase> getCheckInStatusUseCaseProvider,
      Provider<DoCheckInUseCase> doCheckInUseCaseProvider) {
    this.getCheckInStatusUseCaseProvider = getCheckInStatusUseCaseProvider;
    this.doCheckInUseCaseProvider = doCheckInUseCaseProvider;
  }

  @Override
  public CheckInViewModel get() {
    // The status use case is resolved before the check-in use case, matching newInstance's
    // parameter order. Every call yields a new view model.
    return newInstance(getCheckInStatusUseCaseProvider.get(), doCheckInUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor that only wraps the two providers; nothing is resolved
   * until get is called.
   */
  public static CheckInViewModel_Factory create(
      Provider<GetCheckInStatusUseCase> getCheckInStatusUseCaseProvider,
      Provider<DoCheckInUseCase> doCheckInUseCaseProvider) {
    return new CheckInViewModel_Factory(getCheckInStatusUseCaseProvider, doCheckInUseCaseProvider);
  }

  /**
   * Direct construction for callers that already hold both use cases, with no provider involved.
   */
  public static CheckInViewModel newInstance(GetCheckInStatusUseCase getCheckInStatusUseCase,
      DoCheckInUseCase doCheckInUseCase) {
    return new CheckInViewModel(getCheckInStatusUseCase, doCheckInUseCase);
  }
}
