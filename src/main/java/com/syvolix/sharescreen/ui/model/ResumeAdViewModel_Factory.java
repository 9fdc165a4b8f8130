/*
 * Supplies ResumeAdViewModel instances to Dagger by fetching an AmpsAdManager from its provider on
 * every get() and passing it to the constructor.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.utils.AmpsAdManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResumeAdViewModel_Factory implements Factory<ResumeAdViewModel> {
  private final Provider<AmpsAdManager> ampsAdManagerProvider;

  public ResumeAdViewModel_Factory(Provider<AmpsAdManager> ampsAdManagerProvider) {
    this.ampsAdManagerProvider = ampsAdManagerProvider;
  }

  @Override
  public ResumeAdViewModel get() {
    // The provider's scoping decides whether successive view models share one ad manager.
    return newInstance(ampsAdManagerProvider.get());
  }

  public static ResumeAdViewModel_Factory create(Provider<AmpsAdManager> ampsAdManagerProvider) {
    return new ResumeAdViewModel_Factory(ampsAdManagerProvider);
  }

  /**
   * Bypasses the provider for callers that already hold an ad manager.
   */
  public static ResumeAdViewModel newInstance(AmpsAdManager ampsAdManager) {
    return new ResumeAdViewModel(ampsAdManager);
  }
}
