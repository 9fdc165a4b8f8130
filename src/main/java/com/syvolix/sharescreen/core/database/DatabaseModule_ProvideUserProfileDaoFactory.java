/*
 * Resolves AppDatabase from its provider on each get call and passes it to
 * DatabaseModule.provideUserProfileDao, so a UserProfileDao is produced only once the database
 * itself can be.
 */
package com.syvolix.sharescreen.core.database;

import com.syvolix.sharescreen.core.database.local.UserProfileDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that takes UserProfileDao from AppDatabase through DatabaseModule.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DatabaseModule_ProvideUserProfileDaoFactory implements Factory<UserProfileDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideUserProfileDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public UserProfileDao get() {
    return provideUserProfileDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideUserProfileDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    // Like the constructor, create only stores the provider and resolves nothing, so building this
    // factory opens no database.
    return new DatabaseModule_ProvideUserProfileDaoFactory(appDatabaseProvider);
  }

  public static UserProfileDao provideUserProfileDao(AppDatabase appDatabase) {
    // A null result is rejected with an exception.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideUserProfileDao(appDatabase));
  }
}
