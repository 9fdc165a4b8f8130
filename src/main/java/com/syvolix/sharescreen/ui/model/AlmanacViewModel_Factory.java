/*
 * Creates AlmanacViewModel instances for Dagger from a SavedStateHandle provider and a
 * ShareManager provider. get resolves both on each call and hands them to newInstance, which calls
 * the view model constructor.
 */
package com.syvolix.sharescreen.ui.model;

import androidx.lifecycle.SavedStateHandle;

import com.syvolix.sharescreen.utils.ShareManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlmanacViewModel_Factory implements Factory<AlmanacViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ShareManager> shareManagerProvider;

  public AlmanacViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ShareManager> shareManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.shareManagerProvider = shareManagerProvider;
  }

  @Override
  public AlmanacViewModel get() {
    // Both providers are queried on every call, so each new view model receives whatever handle
    // and manager the providers return at that moment.
    return newInstance(savedStateHandleProvider.get(), shareManagerProvider.get());
  }

  public static AlmanacViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ShareManager> shareManagerProvider) {
    return new AlmanacViewModel_Factory(savedStateHandleProvider, shareManagerProvider);
  }

  /**
   * Direct construction for callers that already hold a handle and a ShareManager.
   */
  public static AlmanacViewModel newInstance(SavedStateHandle savedStateHandle,
      ShareManager shareManager) {
    return new AlmanacViewModel(savedStateHandle, shareManager);
  }
}
