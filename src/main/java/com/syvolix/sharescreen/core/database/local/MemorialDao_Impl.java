/*
 * Implements MemorialDao on Room for the memorial table. The constructor builds one INSERT OR
 * REPLACE adapter and three shared UPDATE/DELETE statements, and all the write methods reuse them.
 * Reads turn cursor rows into MemorialEntity through one static converter. Each suspend method
 * runs its work through CoroutinesRoom.execute, and writes wrap their statement in a transaction.
 * observeAllMemorials returns a Flow that re-runs its query whenever the memorial table changes.
 * setSinglePinnedMemorial runs MemorialDao's default body inside withTransaction.
 */
package com.syvolix.sharescreen.core.database.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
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
public final class MemorialDao_Impl implements MemorialDao {
  // Every statement, query and transaction in this class runs against this database.
  private final RoomDatabase __db;

  // Binds a MemorialEntity's twelve fields to the INSERT OR REPLACE statement. Both insertOrUpdate
  // and insertAll share this adapter.
  private final EntityInsertionAdapter<MemorialEntity> __insertionAdapterOfMemorialEntity;

  // Each shared statement is taken with acquire and handed back with release in a finally block,
  // so repeated calls reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUnpinAllMemorials;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Only the SQL text and the binding logic are set up here. Statements are obtained later, inside
  // each call.
  public MemorialDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMemorialEntity = new EntityInsertionAdapter<MemorialEntity>(__db) {
      @Override
      protected String createQuery() {
        // On a conflicting id, SQLite's REPLACE deletes the old row and inserts the new one, so
        // this acts as an upsert. The twelve placeholders follow the column list in order.
        return "INSERT OR REPLACE INTO `memorial` (`id`,`name`,`targetDate`,`targetTime`,`calendarType`,`remindType`,`remindOffset`,`repeatType`,`repeatInterval`,`repeatUnit`,`pinned`,`note`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final MemorialEntity entity) {
        // Bind indexes 1 to 12 must match the column order in createQuery. Reordering either side
        // stores values in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getTargetDate());
        // Each nullable field is checked first, so a null value is stored as SQL NULL in its
        // column.
        if (entity.getTargetTime() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTargetTime());
        }
        statement.bindString(5, entity.getCalendarType());
        if (entity.getRemindType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRemindType());
        }
        if (entity.getRemindOffset() == null) {
          statement.bindNull(7);
        } else {
          // remindOffset is a nullable Long and is bound as an integer. The null check above keeps
          // the unboxing from ever seeing null.
          statement.bindLong(7, entity.getRemindOffset());
        }
        if (entity.getRepeatType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRepeatType());
        }
        if (entity.getRepeatInterval() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getRepeatInterval());
        }
        if (entity.getRepeatUnit() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getRepeatUnit());
        }
        // The Boolean pinned is stored as 1 or 0. The converter reads it back as true for any
        // nonzero value.
        statement.bindLong(11, entity.getPinned() ? 1 : 0);
        if (entity.getNote() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getNote());
        }
      }
    };
    this.__preparedStmtOfUnpinAllMemorials = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this clears the pinned flag on every row.
        final String _query = "UPDATE memorial SET pinned = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // deleteById binds its single placeholder to the id.
        final String _query = "DELETE FROM memorial WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row in the table.
        final String _query = "DELETE FROM memorial";
        return _query;
      }
    };
  }

  // Nullable columns are read through isNull, so NULL stays null instead of becoming 0 or "".
  private static MemorialEntity __entityCursorConverter_comSyvolixSharescreenCoreDatabaseLocalMemorialEntity(
      final Cursor _cursor) {
    // Each nullable column's index is looked up once because it is used twice: once for the isNull
    // test and once for the read.
    final int _cursorIndexOfTargetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTime");
    final int _cursorIndexOfRemindType = CursorUtil.getColumnIndexOrThrow(_cursor, "remindType");
    final int _cursorIndexOfRemindOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "remindOffset");
    final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
    final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatInterval");
    final int _cursorIndexOfRepeatUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatUnit");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
    // The arguments must follow MemorialEntity's constructor order. Every query here uses SELECT
    // *, so getColumnIndexOrThrow finds each column. Otherwise it would throw.
    return new MemorialEntity(
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "targetDate")),
        _cursor.isNull(_cursorIndexOfTargetTime) ? null : _cursor.getString(_cursorIndexOfTargetTime),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "calendarType")),
        _cursor.isNull(_cursorIndexOfRemindType) ? null : _cursor.getString(_cursorIndexOfRemindType),
        _cursor.isNull(_cursorIndexOfRemindOffset) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRemindOffset)),
        _cursor.isNull(_cursorIndexOfRepeatType) ? null : _cursor.getString(_cursorIndexOfRepeatType),
        _cursor.isNull(_cursorIndexOfRepeatInterval) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfRepeatInterval)),
        _cursor.isNull(_cursorIndexOfRepeatUnit) ? null : _cursor.getString(_cursorIndexOfRepeatUnit),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "pinned")) != 0,
        _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote));
  }

  @Override
  public Object unpinAllMemorials(final Continuation<? super Unit> $completion) {
    // The true argument tells CoroutinesRoom that the callable writes inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction. The outer finally then releases it
        // even if the update or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUnpinAllMemorials.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the update back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUnpinAllMemorials.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction opens and stays on the statement until release.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // If no row has this id, zero rows change and no error is raised.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Empties the table. An active observeAllMemorials Flow then emits an empty list.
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
  public Object insertOrUpdate(final MemorialEntity memorial,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts one entity. An existing row with the same id is replaced through the adapter's
          // REPLACE.
          __insertionAdapterOfMemorialEntity.insert(memorial);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<MemorialEntity> memorials,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs one insert per list element inside a single transaction, so either every row
          // commits or none do. An empty list commits without changing anything.
          __insertionAdapterOfMemorialEntity.insert(memorials);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The unpin and the write of MemorialDao's default body commit together.
  @Override
  public Object setSinglePinnedMemorial(final MemorialEntity memorial,
      final Continuation<? super Unit> $completion) {
    // MemorialDao.super invokes the interface's default body rather than this override, so the
    // call does not recurse. __cont is the continuation that withTransaction supplies.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MemorialDao.super.setSinglePinnedMemorial(memorial, __cont), $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<MemorialEntity>> $completion) {
    // Rows are sorted by the stored targetDate string, compared as text.
    final String _sql = "SELECT * FROM memorial ORDER BY targetDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the read without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MemorialEntity>>() {
      @Override
      public List<MemorialEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the row count. An empty table yields an empty list, not null.
          final List<MemorialEntity> _result = new ArrayList<MemorialEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comSyvolixSharescreenCoreDatabaseLocalMemorialEntity(_cursor));
          }
          return _result;
        } finally {
          // The cursor is closed and the query released in finally, so both happen even when
          // conversion throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final long id, final Continuation<? super MemorialEntity> $completion) {
    final String _sql = "SELECT * FROM memorial WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MemorialEntity>() {
      @Override
      public MemorialEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final MemorialEntity _result;
          // Only the first row is read. If no row matches the id, moveToFirst fails and the method
          // returns null.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSyvolixSharescreenCoreDatabaseLocalMemorialEntity(_cursor);
          } else {
            _result = null;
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
  public Flow<List<MemorialEntity>> observeAllMemorials() {
    final String _sql = "SELECT * FROM memorial ORDER BY targetDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow re-runs the callable each time Room invalidates the tables in this array. Here the
    // only one is memorial.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"memorial"}, new Callable<List<MemorialEntity>>() {
      @Override
      public List<MemorialEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MemorialEntity> _result = new ArrayList<MemorialEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comSyvolixSharescreenCoreDatabaseLocalMemorialEntity(_cursor));
          }
          return _result;
        } finally {
          // Each run closes only its own cursor. The statement is kept because every re-query of
          // the Flow reuses it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when this callable is finalized, after the Flow no
        // longer holds it.
        _statement.release();
      }
    });
  }

  // Every column maps directly to a String, number or Boolean, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
