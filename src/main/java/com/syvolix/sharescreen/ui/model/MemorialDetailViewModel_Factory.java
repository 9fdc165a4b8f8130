/*
 * Supplies MemorialDetailViewModel instances to Dagger. The three providers are held from
 * construction, and each get() asks every provider for a value. It passes them to newInstance,
 * which calls the constructor, in this order: saved state, lookup use case, delete use case.
 */
package com.syvolix.sharescreen.ui.model;

import androidx.lifecycle.SavedStateHandle;

import com.syvolix.sharescreen.domain.DeleteMemorialUseCase;
import com.syvolix.sharescreen.domain.GetMemorialByIdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemorialDetailViewModel_Factory implements Factory<MemorialDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetMemorialByIdUseCase> getMemorialByIdUseCaseProvider;

  private final Provider<DeleteMemorialUseCase> deleteMemorialUseCaseProvider;

  public MemorialDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetMemorialByIdUseCase> getMemorialByIdUseCaseProvider,
      Provider<DeleteMemorialUseCase> deleteMemorialUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getMemorialByIdUseCaseProvider = getMemorialByIdUseCaseProvider;
    this.deleteMemorialUseCaseProvider = deleteMemorialUseCaseProvider;
  }

  @Override
  public MemorialDetailViewModel get() {
    // Providers are queried left to right before the constructor runs; if any provider throws, the
    // later ones are not called and no view model is built.
    return newInstance(savedStateHandleProvider.get(), getMemorialByIdUseCaseProvider.get(), deleteMemorialUseCaseProvider.get());
  }

  public static MemorialDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetMemorialByIdUseCase> getMemorialByIdUseCaseProvider,
      Provider<DeleteMemorialUseCase> deleteMemorialUseCaseProvider) {
    return new MemorialDetailViewModel_Factory(savedStateHandleProvider, getMemorialByIdUseCaseProvider, deleteMemorialUseCaseProvider);
  }

  /**
   * Static entry point that skips the providers for callers that already hold the dependencies;
   * the argument order must match the MemorialDetailViewModel constructor.
   */
  public static MemorialDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      GetMemorialByIdUseCase getMemorialByIdUseCase, DeleteMemorialUseCase deleteMemorialUseCase) {
    return new MemorialDetailViewModel(savedStateHandle, getMemorialByIdUseCase, deleteMemorialUseCase);
  }
}
