/*
 * Builds MainViewModel instances for Dagger by pulling a GetAppConfigUseCase from its provider on
 * each call and passing it to the view model's constructor.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.core.domain.GetAppConfigUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider;

  public MainViewModel_Factory(Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider) {
    this.getAppConfigUseCaseProvider = getAppConfigUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    // The provider is asked again on every get(), so whether view models share one use case
    // depends on how that provider is scoped.
    return newInstance(getAppConfigUseCaseProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider) {
    return new MainViewModel_Factory(getAppConfigUseCaseProvider);
  }

  public static MainViewModel newInstance(GetAppConfigUseCase getAppConfigUseCase) {
    return new MainViewModel(getAppConfigUseCase);
  }
}
