/*
 * Builds and opens the app's SQLite file for AppDatabase and serves its DAOs. createOpenHelper
 * wraps a RoomOpenHelper delegate into the builder's SupportSQLiteOpenHelper. A new file runs
 * createAllTables and then the builder's onCreate callbacks. A file at an older version runs the
 * builder's migrations and is then validated. Every open ends in onOpen, which binds the
 * connection and the invalidation tracker. The same six table names recur in the CREATE and DROP
 * statements, the validation blocks, createInvalidationTracker and clearAllTables, so adding or
 * renaming an entity means changing all of them together. Each DAO accessor builds one instance on
 * its first call and returns that instance afterwards.
 */
package com.syvolix.sharescreen.core.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.syvolix.sharescreen.core.database.local.CityDao;
import com.syvolix.sharescreen.core.database.local.CityDao_Impl;
import com.syvolix.sharescreen.core.database.local.FeedbackDao;
import com.syvolix.sharescreen.core.database.local.FeedbackDao_Impl;
import com.syvolix.sharescreen.core.database.local.MemorialDao;
import com.syvolix.sharescreen.core.database.local.MemorialDao_Impl;
import com.syvolix.sharescreen.core.database.local.UserDao;
import com.syvolix.sharescreen.core.database.local.UserDao_Impl;
import com.syvolix.sharescreen.core.database.local.UserProfileDao;
import com.syvolix.sharescreen.core.database.local.UserProfileDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database of schema version 9. Room.databaseBuilder loads this class by name; the six
 * tables it creates and validates match the entities listed on AppDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each of the five DAO fields stays null until its accessor first runs. volatile lets the
  // unlocked null check at the top of that accessor see a fully constructed DAO written by another
  // thread.
  private volatile UserDao _userDao;

  private volatile UserProfileDao _userProfileDao;

  private volatile FeedbackDao _feedbackDao;

  private volatile CityDao _cityDao;

  private volatile MemorialDao _memorialDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 9 is the schema version written to the file. An existing file at a lower version goes
    // through the builder's migrations up to 9. So a change to the statements or validation
    // entries here needs this number raised, with a matching migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // No table declares a foreign key, so these CREATE statements can run in any order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // NOT NULL columns reject nulls on insert, so a profile row with a null nickname fails
        // with a constraint error. hbUrl, constellation, zodiac, birthday and currentStreak accept
        // null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`id` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `avatar` TEXT NOT NULL, `isVip` INTEGER NOT NULL, `vipName` TEXT NOT NULL, `vipExpireDate` TEXT NOT NULL, `ryUid` TEXT NOT NULL, `jwwmUrl` TEXT NOT NULL, `hbUrl` TEXT, `constellation` TEXT, `zodiac` TEXT, `birthday` TEXT, `currentStreak` INTEGER, PRIMARY KEY(`id`))");
        // device_history is the only one of the six tables keyed by TEXT rather than INTEGER. Its
        // validation block below must keep "TEXT" for id as well.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_history` (`id` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `deviceNote` TEXT, `deviceName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feedback_history` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `content` TEXT NOT NULL, `status` INTEGER NOT NULL, `imagesJson` TEXT NOT NULL, `statusNote` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `operatedAt` TEXT, `statusName` TEXT NOT NULL, `typeName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Only id is a key and no index is declared, so two rows may share the same cityName or
        // regionId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `city` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `regionId` INTEGER NOT NULL, `cityName` TEXT NOT NULL, `latitude` TEXT, `longitude` TEXT, `isLocation` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`))");
        // remindOffset and repeatInterval are nullable INTEGER columns that a row can leave unset.
        // pinned is NOT NULL and must have a value on every insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `memorial` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `targetDate` TEXT NOT NULL, `targetTime` TEXT, `calendarType` TEXT NOT NULL, `remindType` TEXT, `remindOffset` INTEGER, `repeatType` TEXT, `repeatInterval` INTEGER, `repeatUnit` TEXT, `pinned` INTEGER NOT NULL, `note` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds a single row with id 42. On each open, Room compares that row's
        // identity_hash with the hash given to RoomOpenHelper, which catches a schema changed
        // without a version bump.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps that table at one row. The string written here must equal the
        // identity hash passed to the RoomOpenHelper constructor below, or the next open of this
        // file is refused.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d1e0c9a3b7f46e2a8c4f0b9d2e6a713')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Runs when Room falls back to destructive migration. Room then calls createAllTables, so
        // the file ends with empty tables at version 9.
        db.execSQL("DROP TABLE IF EXISTS `user`");
        db.execSQL("DROP TABLE IF EXISTS `user_profile`");
        db.execSQL("DROP TABLE IF EXISTS `device_history`");
        db.execSQL("DROP TABLE IF EXISTS `feedback_history`");
        db.execSQL("DROP TABLE IF EXISTS `city`");
        db.execSQL("DROP TABLE IF EXISTS `memorial`");
        // mCallbacks is null when the builder registered no callbacks, hence the check before each
        // loop in this delegate. onDestructiveMigration is called only after all six tables are
        // gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs the builder's callbacks once the tables exist; DatabaseModule seeds the defaults here.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is assigned and the invalidation tracker prepared before the builder's onOpen
        // callbacks run. This way a callback that queries through this RoomDatabase already has a
        // connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // After a migration each table must equal its entity in column names, affinities,
      // nullability and primary key, or opening the database throws.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // TableInfo.Column takes name, affinity, notNull, primary key position, default value and
        // origin. Position 1 marks id as the first and only key column, and 0 marks a column
        // outside the key. The null default means no default value is expected.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(1);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read builds the same kind of description from the table as it stands on disk.
        // equals also compares foreign keys and indices, which are empty sets in every expected
        // table here.
        final TableInfo _existingUser = TableInfo.read(db, "user");
        if (!_infoUser.equals(_existingUser)) {
          // The message names the table and its entity class, then sets the expected description
          // against the found one. Room puts it in the exception that stops the open.
          return new RoomOpenHelper.ValidationResult(false, "user(com.syvolix.sharescreen.core.database.local.UserEntity).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(13);
        _columnsUserProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("vipName", new TableInfo.Column("vipName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("vipExpireDate", new TableInfo.Column("vipExpireDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("ryUid", new TableInfo.Column("ryUid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("jwwmUrl", new TableInfo.Column("jwwmUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // hbUrl and the columns after it are nullable here, as in the CREATE statement. Changing
        // nullability on only one side makes validation fail after the next migration.
        _columnsUserProfile.put("hbUrl", new TableInfo.Column("hbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("constellation", new TableInfo.Column("constellation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("zodiac", new TableInfo.Column("zodiac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("currentStreak", new TableInfo.Column("currentStreak", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("user_profile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(db, "user_profile");
        // Example: if a migration recreates user_profile with nickname allowed to be null, the
        // found column has notNull false. equals then fails and the open stops with this message.
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile(com.syvolix.sharescreen.core.database.local.UserProfileEntity).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // The TEXT affinity of this key must match the CREATE statement; an INTEGER id on disk
        // fails the comparison.
        final HashMap<String, TableInfo.Column> _columnsDeviceHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsDeviceHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceHistory.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceHistory.put("deviceNote", new TableInfo.Column("deviceNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceHistory.put("deviceName", new TableInfo.Column("deviceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceHistory = new TableInfo("device_history", _columnsDeviceHistory, _foreignKeysDeviceHistory, _indicesDeviceHistory);
        final TableInfo _existingDeviceHistory = TableInfo.read(db, "device_history");
        if (!_infoDeviceHistory.equals(_existingDeviceHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "device_history(com.syvolix.sharescreen.core.database.local.DeviceHistoryEntity).\n"
                  + " Expected:\n" + _infoDeviceHistory + "\n"
                  + " Found:\n" + _existingDeviceHistory);
        }
        // Of the ten columns, only operatedAt may be null, matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsFeedbackHistory = new HashMap<String, TableInfo.Column>(10);
        _columnsFeedbackHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackHistory.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackHistory.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackHistory.put("imagesJson", new TableInfo.Column("imagesJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackHistory.put("statusNote", new TableInfo.Column("statusNote", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackHistory.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackHistory.put("operatedAt", new TableInfo.Column("operatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackHistory.put("statusName", new TableInfo.Column("statusName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackHistory.put("typeName", new TableInfo.Column("typeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedbackHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedbackHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedbackHistory = new TableInfo("feedback_history", _columnsFeedbackHistory, _foreignKeysFeedbackHistory, _indicesFeedbackHistory);
        final TableInfo _existingFeedbackHistory = TableInfo.read(db, "feedback_history");
        if (!_infoFeedbackHistory.equals(_existingFeedbackHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "feedback_history(com.syvolix.sharescreen.core.database.local.FeedbackEntity).\n"
                  + " Expected:\n" + _infoFeedbackHistory + "\n"
                  + " Found:\n" + _existingFeedbackHistory);
        }
        // latitude, longitude, createdAt and updatedAt are the nullable columns, and the other
        // seven are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(11);
        _columnsCity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("regionId", new TableInfo.Column("regionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("cityName", new TableInfo.Column("cityName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("isLocation", new TableInfo.Column("isLocation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCity = new TableInfo("city", _columnsCity, _foreignKeysCity, _indicesCity);
        final TableInfo _existingCity = TableInfo.read(db, "city");
        if (!_infoCity.equals(_existingCity)) {
          return new RoomOpenHelper.ValidationResult(false, "city(com.syvolix.sharescreen.core.database.local.CityEntity).\n"
                  + " Expected:\n" + _infoCity + "\n"
                  + " Found:\n" + _existingCity);
        }
        // Only id, name, targetDate, calendarType and pinned are NOT NULL, and the other seven may
        // be null.
        final HashMap<String, TableInfo.Column> _columnsMemorial = new HashMap<String, TableInfo.Column>(12);
        _columnsMemorial.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemorial.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemorial.put("targetDate", new TableInfo.Column("targetDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemorial.put("targetTime", new TableInfo.Column("targetTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemorial.put("calendarType", new TableInfo.Column("calendarType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemorial.put("remindType", new TableInfo.Column("remindType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemorial.put("remindOffset", new TableInfo.Column("remindOffset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemorial.put("repeatType", new TableInfo.Column("repeatType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemorial.put("repeatInterval", new TableInfo.Column("repeatInterval", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemorial.put("repeatUnit", new TableInfo.Column("repeatUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemorial.put("pinned", new TableInfo.Column("pinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemorial.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemorial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMemorial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMemorial = new TableInfo("memorial", _columnsMemorial, _foreignKeysMemorial, _indicesMemorial);
        final TableInfo _existingMemorial = TableInfo.read(db, "memorial");
        if (!_infoMemorial.equals(_existingMemorial)) {
          return new RoomOpenHelper.ValidationResult(false, "memorial(com.syvolix.sharescreen.core.database.local.MemorialEntity).\n"
                  + " Expected:\n" + _infoMemorial + "\n"
                  + " Found:\n" + _existingMemorial);
        }
        // Reached only when all six tables compare equal. The first mismatch returns early, so a
        // failure message describes only one table.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d1e0c9a3b7f46e2a8c4f0b9d2e6a713", "c3a8e51f9d0b4726e8f1a5c0b7d92e64");
    // config.name comes from the builder. A null name gives an in-memory database that keeps
    // nothing once it is closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The builder decides which factory opens the file. The open callback above is what makes that
    // helper run Room's create, migrate, validate and open steps.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Every table a DAO Flow observes must be named here, or the Flow's observer is refused.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS tables and no views, so each name below
    // stands only for itself.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user", "user_profile", "device_history", "feedback_history", "city", "memorial");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The six deletes commit together. If one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `user_profile`");
      _db.execSQL("DELETE FROM `device_history`");
      _db.execSQL("DELETE FROM `feedback_history`");
      _db.execSQL("DELETE FROM `city`");
      _db.execSQL("DELETE FROM `memorial`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The finally block runs even after a failed delete. The checkpoint first copies the
      // write-ahead log into the main file, so the VACUUM after it can rebuild the file without
      // the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When clearAllTables runs within an outer
      // transaction, the compaction is skipped and the deletes commit with that outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs. Room checks this
    // map against the converters given to the builder and throws when a required one is missing.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserProfileDao.class, UserProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedbackDao.class, FeedbackDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CityDao.class, CityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MemorialDao.class, MemorialDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs here and no auto-migrations below, so every step to
    // version 9 comes from migrations the builder supplies.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      // The lock is the database object itself, shared by all five accessors, so first calls for
      // different DAOs briefly wait on one another. The inner null check keeps two racing threads
      // from building two instances.
      synchronized(this) {
        if(_userDao == null) {
          // Each DAO is built with this database and kept for its lifetime, so all callers share
          // one instance per DAO type.
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public UserProfileDao userProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDao_Impl(this);
        }
        return _userProfileDao;
      }
    }
  }

  @Override
  public FeedbackDao feedbackDao() {
    if (_feedbackDao != null) {
      return _feedbackDao;
    } else {
      synchronized(this) {
        if(_feedbackDao == null) {
          _feedbackDao = new FeedbackDao_Impl(this);
        }
        return _feedbackDao;
      }
    }
  }

  @Override
  public CityDao cityDao() {
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDao_Impl(this);
        }
        return _cityDao;
      }
    }
  }

  @Override
  public MemorialDao memorialDao() {
    if (_memorialDao != null) {
      return _memorialDao;
    } else {
      synchronized(this) {
        if(_memorialDao == null) {
          _memorialDao = new MemorialDao_Impl(this);
        }
        return _memorialDao;
      }
    }
  }
}
