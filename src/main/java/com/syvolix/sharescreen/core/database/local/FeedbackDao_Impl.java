/*
 * Implements FeedbackDao with one insertion adapter for bulk writes, one shared DELETE statement,
 * and a Flow query that rebuilds FeedbackEntity objects from feedback_history. Both writes go
 * through CoroutinesRoom.execute inside an explicit transaction, so a failure rolls back the whole
 * call. The Flow reruns whenever feedback_history changes and emits rows from highest id to
 * lowest.
 */
package com.syvolix.sharescreen.core.database.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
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
public final class FeedbackDao_Impl implements FeedbackDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeedbackEntity> __insertionAdapterOfFeedbackEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public FeedbackDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedbackEntity = new EntityInsertionAdapter<FeedbackEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE lets a conflicting item overwrite the stored row instead of aborting the
        // whole batch.
        return "INSERT OR REPLACE INTO `feedback_history` (`id`,`type`,`content`,`status`,`imagesJson`,`statusNote`,`createdAt`,`operatedAt`,`statusName`,`typeName`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final FeedbackEntity entity) {
        // Positions follow the column list above. operatedAt is the only column with a null
        // branch, so the code expects the other text fields to be non-null.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        statement.bindString(3, entity.getContent());
        statement.bindLong(4, entity.getStatus());
        statement.bindString(5, entity.getImagesJson());
        statement.bindString(6, entity.getStatusNote());
        statement.bindString(7, entity.getCreatedAt());
        if (entity.getOperatedAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getOperatedAt());
        }
        statement.bindString(9, entity.getStatusName());
        statement.bindString(10, entity.getTypeName());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feedback_history";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<FeedbackEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written inside one transaction: a failing row undoes the rows before
          // it, and an empty list commits nothing.
          __insertionAdapterOfFeedbackEntity.insert(items);
          // This line is skipped when insert throws, so endTransaction then rolls back instead of
          // committing.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is released in the outer finally, so it is returned even if the
        // delete throws.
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
  public Flow<List<FeedbackEntity>> observeAll() {
    final String _sql = "SELECT * FROM feedback_history ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns this Callable after any write to feedback_history, including insertAll and
    // clearAll, and emits a new list each time.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"feedback_history"}, new Callable<List<FeedbackEntity>>() {
      @Override
      public List<FeedbackEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only operatedAt's index is fetched once before the loop, since each row reads it
          // twice, in isNull and in getString. Every other index is looked up again for each row.
          final int _cursorIndexOfOperatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "operatedAt");
          final List<FeedbackEntity> _result = new ArrayList<FeedbackEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new FeedbackEntity(
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "type")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "content")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "imagesJson")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "statusNote")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt")),
                _cursor.isNull(_cursorIndexOfOperatedAt) ? null : _cursor.getString(_cursorIndexOfOperatedAt),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "statusName")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "typeName"))));
          }
          // An empty table gives an empty list, not null.
          return _result;
        } finally {
          // The cursor closes after every run, but _statement stays acquired for later reruns and
          // is released only in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The list is empty because every bound column is either an int or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
