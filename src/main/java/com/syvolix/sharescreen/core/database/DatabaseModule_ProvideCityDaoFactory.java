/*
 * Builds a CityDao on request: it first gets an AppDatabase from its provider, then asks
 * DatabaseModule to take the DAO from it, and fails if the module returns null.
 */
package com.syvolix.sharescreen.core.database;

import com.syvolix.sharescreen.core.database.local.CityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that takes CityDao from AppDatabase through DatabaseModule.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DatabaseModule_ProvideCityDaoFactory implements Factory<CityDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideCityDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public CityDao get() {
    // This class stores neither the database nor the DAO, so every get call repeats both steps.
    return provideCityDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideCityDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideCityDaoFactory(appDatabaseProvider);
  }

  public static CityDao provideCityDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCityDao(appDatabase));
  }
}
