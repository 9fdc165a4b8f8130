/*
 * Implements CityDao on Room. The constructor builds one insertion adapter, one update adapter and
 * two shared DELETE statements, and all reads share one cursor-to-CityEntity converter. Each
 * suspend method except updateCitiesOrder hands a Callable to CoroutinesRoom.execute, passing true
 * for writes and false for reads. Each write wraps its statement in begin,
 * setTransactionSuccessful and end, so an exception rolls the change back. observeAllCities
 * instead returns a Flow that reruns its query whenever the city table changes, and
 * updateCitiesOrder runs the interface's own default body inside withTransaction.
 */
package com.syvolix.sharescreen.core.database.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDao_Impl implements CityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CityEntity> __insertionAdapterOfCityEntity;

  private final EntityDeletionOrUpdateAdapter<CityEntity> __updateAdapterOfCityEntity;

  // Both shared DELETE statements are compiled once and reused. Every use pairs acquire with
  // release in a finally block, as deleteCityById and clearAll do, so the cached statement is
  // returned even when execution throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCityById;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public CityDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCityEntity = new EntityInsertionAdapter<CityEntity>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE means a row that conflicts with an existing one replaces it instead of
        // failing. That is why insertOrUpdateCity and insertOrUpdateCities can both add and
        // overwrite cities.
        return "INSERT OR REPLACE INTO `city` (`id`,`userId`,`regionId`,`cityName`,`latitude`,`longitude`,`isLocation`,`isDefault`,`sort`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final CityEntity entity) {
        // Insert and update share __bindCityEntity, so the eleven columns must stay in the same
        // order in both SQL strings.
        __bindCityEntity(statement, entity);
      }
    };
    this.__updateAdapterOfCityEntity = new EntityDeletionOrUpdateAdapter<CityEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `city` SET `id` = ?,`userId` = ?,`regionId` = ?,`cityName` = ?,`latitude` = ?,`longitude` = ?,`isLocation` = ?,`isDefault` = ?,`sort` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final CityEntity entity) {
        __bindCityEntity(statement, entity);
        // Position 12 fills the WHERE placeholder. Because it is bound to the same id as position
        // 1, SET id = ? writes back the unchanged id: a city can be updated through this adapter
        // but never renumbered.
        statement.bindLong(12, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteCityById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM city WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM city";
        return _query;
      }
    };
  }

  // Binds the 11 columns in the order of the INSERT column list; booleans are stored as 1 or 0.
  private static void __bindCityEntity(final SupportSQLiteStatement statement,
      final CityEntity entity) {
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, entity.getUserId());
    statement.bindLong(3, entity.getRegionId());
    // Unlike the four text columns after it, cityName has no null branch, so the code expects it
    // to be non-null.
    statement.bindString(4, entity.getCityName());
    // The optional text columns take bindNull, so an absent value still fills its placeholder and
    // reads back as null.
    if (entity.getLatitude() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getLatitude());
    }
    if (entity.getLongitude() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getLongitude());
    }
    statement.bindLong(7, entity.isLocation() ? 1 : 0);
    statement.bindLong(8, entity.isDefault() ? 1 : 0);
    // This value sets the order of getAllCities and observeAllCities, which both sort by it
    // ascending.
    statement.bindLong(9, entity.getSort());
    if (entity.getCreatedAt() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getCreatedAt());
    }
    if (entity.getUpdatedAt() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.getUpdatedAt());
    }
  }

  // Reads only the cursor's current row and never moves the cursor. Columns are found by name, so
  // SELECT * works whatever order the table's columns are in, and getColumnIndexOrThrow throws if
  // a column is missing. Indices are looked up afresh on every call, so a list of 20 cities
  // repeats the lookups 20 times. Any nonzero isLocation or isDefault value, for example 2, reads
  // back as true.
  private static CityEntity __entityCursorConverter_comSyvolixSharescreenCoreDatabaseLocalCityEntity(
      final Cursor _cursor) {
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
    return new CityEntity(
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "userId")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "regionId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cityName")),
        _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getString(_cursorIndexOfLatitude),
        _cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getString(_cursorIndexOfLongitude),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isLocation")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sort")),
        _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt),
        _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt));
  }

  @Override
  public Object insertOrUpdateCity(final CityEntity city,
      final Continuation<? super Unit> $completion) {
    // The explicit transaction inside the Callable means a failed insert leaves the table as it
    // was.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCityEntity.insert(city);
          // This line is reached only if insert did not throw. endTransaction in the finally block
          // then commits; if the line was skipped, it rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdateCities(final List<CityEntity> cities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in within one transaction, so if any row fails, none of the list
          // is kept. An empty list commits nothing.
          __insertionAdapterOfCityEntity.insert(cities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateCity(final CityEntity city, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE once. A city whose id matches no row changes nothing and is not
          // inserted, unlike insertOrUpdateCity.
          __updateAdapterOfCityEntity.handle(city);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The @Transaction default body of CityDao runs inside one transaction, so the new order is
  // written all at once or not at all.
  @Override
  public Object updateCitiesOrder(final List<CityEntity> cities,
      final Continuation<? super Unit> $completion) {
    // CityDao.super calls the interface's default method, so that body decides which rows are
    // written; this class only supplies the transaction around it.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CityDao.super.updateCitiesOrder(cities, __cont), $completion);
  }

  @Override
  public Object deleteCityById(final int cityId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The id is bound before the transaction starts. The outer finally releases the shared
        // statement even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCityById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, cityId);
        try {
          __db.beginTransaction();
          try {
            // Deleting an id that is not stored affects zero rows and raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteCityById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No argument is bound because this SQL has no placeholder; every city row is removed in
        // one statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getCityByRegionId(final int regionId,
      final Continuation<? super CityEntity> $completion) {
    // Only the first matching row is returned. The query has no ORDER BY, so if several cities
    // share a regionId, which one comes first is not fixed. When there is no match the call
    // resolves to null.
    final String _sql = "SELECT * FROM city WHERE regionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, regionId);
    // The signal lets cancellation of the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CityEntity>() {
      @Override
      public CityEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CityEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSyvolixSharescreenCoreDatabaseLocalCityEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing hands the query object back to Room, so _statement must not be used after
          // this.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllCities(final Continuation<? super List<CityEntity>> $completion) {
    final String _sql = "SELECT * FROM city ORDER BY `sort` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CityEntity>>() {
      @Override
      public List<CityEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front. An empty table gives an empty list, never null.
          final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comSyvolixSharescreenCoreDatabaseLocalCityEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<CityEntity>> observeAllCities() {
    final String _sql = "SELECT * FROM city ORDER BY `sort` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells Room that any change to city reruns this Callable. Each emission
    // is a new list in ascending sort order.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"city"}, new Callable<List<CityEntity>>() {
      @Override
      public List<CityEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comSyvolixSharescreenCoreDatabaseLocalCityEntity(_cursor));
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but _statement is not released here, because
          // every later rerun needs it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the Callable itself is finalized, after the Flow no
        // longer holds it.
        _statement.release();
      }
    });
  }

  // The list is empty because every column is stored as an int, a boolean bound as an int, or a
  // string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
