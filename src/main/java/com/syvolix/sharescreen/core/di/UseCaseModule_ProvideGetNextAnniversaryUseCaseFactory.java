/*
 * Makes GetNextAnniversaryUseCase objects from a single MemorialRepository and, unlike the other
 * use case factories beside it, takes no event bus. get() reads the repository provider and passes
 * the value through the static provide method to UseCaseModule.INSTANCE.
 */
package com.syvolix.sharescreen.core.di;

import com.syvolix.sharescreen.domain.GetNextAnniversaryUseCase;
import com.syvolix.sharescreen.model.MemorialRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class UseCaseModule_ProvideGetNextAnniversaryUseCaseFactory implements Factory<GetNextAnniversaryUseCase> {
  private final Provider<MemorialRepository> repositoryProvider;

  public UseCaseModule_ProvideGetNextAnniversaryUseCaseFactory(Provider<MemorialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  // Reads the provider on every call, and this class keeps no cached instance between calls.
  @Override
  public GetNextAnniversaryUseCase get() {
    return provideGetNextAnniversaryUseCase(repositoryProvider.get());
  }

  public static UseCaseModule_ProvideGetNextAnniversaryUseCaseFactory create(Provider<MemorialRepository> repositoryProvider) {
    return new UseCaseModule_ProvideGetNextAnniversaryUseCaseFactory(repositoryProvider);
  }

  // A null from the module ends in a NullPointerException rather than a null return.
  public static GetNextAnniversaryUseCase provideGetNextAnniversaryUseCase(MemorialRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetNextAnniversaryUseCase(repository));
  }
}
