/*
 * Produces AnniversaryViewModel instances for Dagger from one GetMemorialsUseCase provider. The
 * use case is resolved per call and passed through newInstance to the view model constructor.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.domain.GetMemorialsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnniversaryViewModel_Factory implements Factory<AnniversaryViewModel> {
  private final Provider<GetMemorialsUseCase> getMemorialsUseCaseProvider;

  public AnniversaryViewModel_Factory(
      Provider<GetMemorialsUseCase> getMemorialsUseCaseProvider) {
    this.getMemorialsUseCaseProvider = getMemorialsUseCaseProvider;
  }

  @Override
  public AnniversaryViewModel get() {
    // The provider is asked on each call and a new view model is built each time.
    return newInstance(getMemorialsUseCaseProvider.get());
  }

  public static AnniversaryViewModel_Factory create(
      Provider<GetMemorialsUseCase> getMemorialsUseCaseProvider) {
    return new AnniversaryViewModel_Factory(getMemorialsUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the use case skip the provider.
   */
  public static AnniversaryViewModel newInstance(GetMemorialsUseCase getMemorialsUseCase) {
    return new AnniversaryViewModel(getMemorialsUseCase);
  }
}
