/*
 * Supplies MemorialDao by resolving AppDatabase through its provider each time get runs and
 * handing it to DatabaseModule.provideMemorialDao, whose result is checked for null.
 */
package com.syvolix.sharescreen.core.database;

import com.syvolix.sharescreen.core.database.local.MemorialDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that takes MemorialDao from AppDatabase through DatabaseModule.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DatabaseModule_ProvideMemorialDaoFactory implements Factory<MemorialDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideMemorialDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MemorialDao get() {
    // No instance is kept here, so two get calls make two module calls; whether both use one
    // database depends on what the database provider returns.
    return provideMemorialDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideMemorialDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideMemorialDaoFactory(appDatabaseProvider);
  }

  public static MemorialDao provideMemorialDao(AppDatabase appDatabase) {
    // A null from the module becomes an exception here rather than a null DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMemorialDao(appDatabase));
  }
}
