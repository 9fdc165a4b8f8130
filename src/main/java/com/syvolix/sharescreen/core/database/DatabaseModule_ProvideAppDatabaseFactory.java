/*
 * Lets the injector build AppDatabase on demand. Only the Context provider is resolved, at the
 * moment get runs; the two DAO providers are passed on as provider objects, and the static
 * provideAppDatabase rejects a null result from DatabaseModule.
 */
package com.syvolix.sharescreen.core.database;

import android.content.Context;

import com.syvolix.sharescreen.core.database.local.CityDao;
import com.syvolix.sharescreen.core.database.local.MemorialDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppDatabase. The two DAO providers are handed on unresolved, because the DAOs
 * are built from this database.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DatabaseModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  private final Provider<MemorialDao> memorialDaoProvider;

  private final Provider<CityDao> cityDaoProvider;

  public DatabaseModule_ProvideAppDatabaseFactory(Provider<Context> contextProvider,
      Provider<MemorialDao> memorialDaoProvider, Provider<CityDao> cityDaoProvider) {
    this.contextProvider = contextProvider;
    this.memorialDaoProvider = memorialDaoProvider;
    this.cityDaoProvider = cityDaoProvider;
  }

  @Override
  public AppDatabase get() {
    // This class keeps no instance, so each call to get resolves Context again and invokes the
    // module method again.
    return provideAppDatabase(contextProvider.get(), memorialDaoProvider, cityDaoProvider);
  }

  // Gives callers a static entry point that does the same as the constructor, which resolves none
  // of the three providers.
  public static DatabaseModule_ProvideAppDatabaseFactory create(Provider<Context> contextProvider,
      Provider<MemorialDao> memorialDaoProvider, Provider<CityDao> cityDaoProvider) {
    return new DatabaseModule_ProvideAppDatabaseFactory(contextProvider, memorialDaoProvider, cityDaoProvider);
  }

  public static AppDatabase provideAppDatabase(Context context,
      Provider<MemorialDao> memorialDaoProvider, Provider<CityDao> cityDaoProvider) {
    // checkNotNullFromProvides throws if the module returns null, so a caller of this method never
    // receives a null AppDatabase.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAppDatabase(context, memorialDaoProvider, cityDaoProvider));
  }
}
