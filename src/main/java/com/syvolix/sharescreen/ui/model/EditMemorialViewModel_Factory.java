/*
 * Builds EditMemorialViewModel for Dagger from seven providers: saved state, three memorial use
 * cases, an alarm scheduler, an anniversary calculator and a Context. get() reads every provider
 * each time it runs and passes the values to newInstance(), the plain constructor call. create()
 * only wraps the providers into a factory. Because nothing is cached here, how long each
 * dependency lives is decided by its provider, not by this class.
 */
package com.syvolix.sharescreen.ui.model;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.syvolix.sharescreen.alarm.IAlarmScheduler;
import com.syvolix.sharescreen.domain.AddMemorialUseCase;
import com.syvolix.sharescreen.domain.GetMemorialByIdUseCase;
import com.syvolix.sharescreen.domain.UpdateMemorialUseCase;
import com.syvolix.sharescreen.utils.AnniversaryCalculator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditMemorialViewModel_Factory implements Factory<EditMemorialViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AddMemorialUseCase> addMemorialUseCaseProvider;

  private final Provider<GetMemorialByIdUseCase> getMemorialByIdUseCaseProvider;

  private final Provider<UpdateMemorialUseCase> updateMemorialUseCaseProvider;

  /**
   * Typed as the IAlarmScheduler interface, so whichever implementation the provider supplies is
   * what the view model receives.
   */
  private final Provider<IAlarmScheduler> alarmSchedulerProvider;

  private final Provider<AnniversaryCalculator> anniversaryCalculatorProvider;

  /**
   * Context comes last here, whereas the city management factory puts it second. In each factory
   * the order follows that view model's own constructor.
   */
  private final Provider<Context> contextProvider;

  public EditMemorialViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AddMemorialUseCase> addMemorialUseCaseProvider,
      Provider<GetMemorialByIdUseCase> getMemorialByIdUseCaseProvider,
      Provider<UpdateMemorialUseCase> updateMemorialUseCaseProvider,
      Provider<IAlarmScheduler> alarmSchedulerProvider,
      Provider<AnniversaryCalculator> anniversaryCalculatorProvider,
      Provider<Context> contextProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.addMemorialUseCaseProvider = addMemorialUseCaseProvider;
    this.getMemorialByIdUseCaseProvider = getMemorialByIdUseCaseProvider;
    this.updateMemorialUseCaseProvider = updateMemorialUseCaseProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.anniversaryCalculatorProvider = anniversaryCalculatorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EditMemorialViewModel get() {
    // All seven providers are read left to right in constructor order. If a provider has no scope,
    // every call creates a new dependency as well as a new view model.
    return newInstance(savedStateHandleProvider.get(), addMemorialUseCaseProvider.get(), getMemorialByIdUseCaseProvider.get(), updateMemorialUseCaseProvider.get(), alarmSchedulerProvider.get(), anniversaryCalculatorProvider.get(), contextProvider.get());
  }

  public static EditMemorialViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AddMemorialUseCase> addMemorialUseCaseProvider,
      Provider<GetMemorialByIdUseCase> getMemorialByIdUseCaseProvider,
      Provider<UpdateMemorialUseCase> updateMemorialUseCaseProvider,
      Provider<IAlarmScheduler> alarmSchedulerProvider,
      Provider<AnniversaryCalculator> anniversaryCalculatorProvider,
      Provider<Context> contextProvider) {
    // Stores the providers without checking them, so a null provider fails only when get() first
    // reads it.
    return new EditMemorialViewModel_Factory(savedStateHandleProvider, addMemorialUseCaseProvider, getMemorialByIdUseCaseProvider, updateMemorialUseCaseProvider, alarmSchedulerProvider, anniversaryCalculatorProvider, contextProvider);
  }

  public static EditMemorialViewModel newInstance(SavedStateHandle savedStateHandle,
      AddMemorialUseCase addMemorialUseCase, GetMemorialByIdUseCase getMemorialByIdUseCase,
      UpdateMemorialUseCase updateMemorialUseCase, IAlarmScheduler alarmScheduler,
      AnniversaryCalculator anniversaryCalculator, Context context) {
    // Takes ready-made objects instead of providers, so the view model can be built without a
    // Dagger graph.
    return new EditMemorialViewModel(savedStateHandle, addMemorialUseCase, getMemorialByIdUseCase, updateMemorialUseCase, alarmScheduler, anniversaryCalculator, context);
  }
}
