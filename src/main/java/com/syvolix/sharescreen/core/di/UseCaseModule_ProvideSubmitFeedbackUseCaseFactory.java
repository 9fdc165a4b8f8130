/*
 * Produces SubmitFeedbackUseCase objects from a FeedbackRepository and a GlobalEventBus through
 * UseCaseModule.INSTANCE. Construction, directly or through create(), only stores the two
 * providers. get() resolves them and calls the static provide method, which makes the single
 * module call and runs the null check.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.SubmitFeedbackUseCase;
import com.syvolix.sharescreen.model.FeedbackRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideSubmitFeedbackUseCaseFactory implements Factory<SubmitFeedbackUseCase> {
  private final Provider<FeedbackRepository> repositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  public UseCaseModule_ProvideSubmitFeedbackUseCaseFactory(Provider<FeedbackRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  // Both providers are resolved on every call, repository first, so this class never reuses an
  // earlier result.
  @Override
  public SubmitFeedbackUseCase get() {
    return provideSubmitFeedbackUseCase(repositoryProvider.get(), eventBusProvider.get());
  }

  public static UseCaseModule_ProvideSubmitFeedbackUseCaseFactory create(Provider<FeedbackRepository> repositoryProvider, Provider<GlobalEventBus> eventBusProvider) {
    return new UseCaseModule_ProvideSubmitFeedbackUseCaseFactory(repositoryProvider, eventBusProvider);
  }

  // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead.
  public static SubmitFeedbackUseCase provideSubmitFeedbackUseCase(FeedbackRepository repository, GlobalEventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSubmitFeedbackUseCase(repository, eventBus));
  }
}
