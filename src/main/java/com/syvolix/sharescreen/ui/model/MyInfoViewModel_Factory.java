/*
 * Supplies MyInfoViewModel instances to Dagger. It keeps one provider for the profile repository
 * and one for the update use case. On each get() it fetches a value from both and passes them to
 * newInstance, which calls the constructor.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.domain.UpdateUserInfoUseCase;
import com.syvolix.sharescreen.model.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyInfoViewModel_Factory implements Factory<MyInfoViewModel> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<UpdateUserInfoUseCase> updateUserInfoUseCaseProvider;

  public MyInfoViewModel_Factory(Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<UpdateUserInfoUseCase> updateUserInfoUseCaseProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.updateUserInfoUseCaseProvider = updateUserInfoUseCaseProvider;
  }

  @Override
  public MyInfoViewModel get() {
    // The repository is fetched before the use case. Each call builds a new view model, while the
    // providers' scoping decides whether the dependencies are shared.
    return newInstance(userProfileRepositoryProvider.get(), updateUserInfoUseCaseProvider.get());
  }

  public static MyInfoViewModel_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<UpdateUserInfoUseCase> updateUserInfoUseCaseProvider) {
    return new MyInfoViewModel_Factory(userProfileRepositoryProvider, updateUserInfoUseCaseProvider);
  }

  /**
   * Builds directly from resolved dependencies without any provider; the argument order follows
   * the MyInfoViewModel constructor.
   */
  public static MyInfoViewModel newInstance(UserProfileRepository userProfileRepository,
      UpdateUserInfoUseCase updateUserInfoUseCase) {
    return new MyInfoViewModel(userProfileRepository, updateUserInfoUseCase);
  }
}
