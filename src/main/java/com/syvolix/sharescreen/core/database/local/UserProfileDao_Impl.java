/*
 * Stores and reads a single user profile row in the user_profile table through Room.
 * insertOrUpdate and clear each run their statement inside a write transaction as a suspending
 * call. observeUserProfile returns a Flow that re-queries the table whenever Room reports a
 * change, and emits the first row, or null when the table is empty. The constructor builds the
 * insert adapter and the shared delete statement once, against the database passed in, and the
 * methods reuse them. The instance must therefore be built with the same RoomDatabase whose tables
 * it reads and writes.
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserProfileDao_Impl implements UserProfileDao {
  // Database that owns the transactions, the change tracking behind the Flow, and the statements
  // prepared below.
  private final RoomDatabase __db;

  // Insert adapter whose bind method maps one entity onto the thirteen placeholders, in the column
  // order of its query.
  private final EntityInsertionAdapter<UserProfileEntity> __insertionAdapterOfUserProfileEntity;

  // Reusable DELETE statement; acquire hands out a compiled copy and release takes it back.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public UserProfileDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserProfileEntity = new EntityInsertionAdapter<UserProfileEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a write whose key conflicts with an existing row overwrite that row
        // instead of failing, which lets insertOrUpdate both create and update.
        return "INSERT OR REPLACE INTO `user_profile` (`id`,`nickname`,`avatar`,`isVip`,`vipName`,`vipExpireDate`,`ryUid`,`jwwmUrl`,`hbUrl`,`constellation`,`zodiac`,`birthday`,`currentStreak`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final UserProfileEntity entity) {
        // Placeholder indexes start at 1 and must follow the column list in createQuery, so a new
        // column has to be added in both places.
        statement.bindLong(1, entity.getId());
        // Indexes 2 to 8 are bound without a null check, so the entity is expected to hold
        // non-null values for these fields.
        statement.bindString(2, entity.getNickname());
        statement.bindString(3, entity.getAvatar());
        // SQLite has no boolean type, so isVip is stored as 1 for true and 0 for false, and
        // observeUserProfile reads it back the same way.
        final int _tmp = entity.isVip() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindString(5, entity.getVipName());
        statement.bindString(6, entity.getVipExpireDate());
        statement.bindString(7, entity.getRyUid());
        statement.bindString(8, entity.getJwwmUrl());
        // From index 9 on, the fields may be null and are bound with bindNull instead of being
        // passed to bindString.
        if (entity.getHbUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getHbUrl());
        }
        if (entity.getConstellation() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getConstellation());
        }
        if (entity.getZodiac() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getZodiac());
        }
        if (entity.getBirthday() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getBirthday());
        }
        if (entity.getCurrentStreak() == null) {
          statement.bindNull(13);
        } else {
          // The boxed streak is unboxed to int and widened to long; for example, a streak of 7 is
          // stored as the integer 7, while null stays SQL NULL.
          statement.bindLong(13, entity.getCurrentStreak().intValue());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_profile";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrUpdate(final UserProfileEntity userProfile,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable in a transaction context off the caller's thread, and the
    // result comes back through the coroutine continuation, which is why the method returns
    // Object.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is never reached, so the endTransaction
        // in finally rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserProfileEntity.insert(userProfile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to the pool even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row; on an already empty table this affects nothing, and the method
            // still returns Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<UserProfileEntity> observeUserProfile() {
    // With LIMIT 1, if the table holds more than one row, only the first row the query returns is
    // emitted.
    final String _sql = "SELECT * FROM user_profile LIMIT 1";
    // The query has no placeholders, so it takes zero bind arguments; the same query object serves
    // every re-run of the flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Naming user_profile as the observed table makes Room re-run the callable after each change
    // to it, including the writes from insertOrUpdate and clear; false means the read runs outside
    // a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_profile"}, new Callable<UserProfileEntity>() {
      @Override
      public UserProfileEntity call() throws Exception {
        // The cursor is opened without a cancellation signal and is closed in the finally block
        // below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so their order in the table does not matter, but a
          // missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
          final int _cursorIndexOfVipName = CursorUtil.getColumnIndexOrThrow(_cursor, "vipName");
          final int _cursorIndexOfVipExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "vipExpireDate");
          final int _cursorIndexOfRyUid = CursorUtil.getColumnIndexOrThrow(_cursor, "ryUid");
          final int _cursorIndexOfJwwmUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "jwwmUrl");
          final int _cursorIndexOfHbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hbUrl");
          final int _cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(_cursor, "constellation");
          final int _cursorIndexOfZodiac = CursorUtil.getColumnIndexOrThrow(_cursor, "zodiac");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfCurrentStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStreak");
          final UserProfileEntity _result;
          // moveToFirst is false on an empty table, which yields null, so after clear the flow
          // emits null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            final boolean _tmpIsVip;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVip);
            // Any nonzero value counts as VIP: 1 becomes true and 0 becomes false.
            _tmpIsVip = _tmp != 0;
            final String _tmpVipName;
            _tmpVipName = _cursor.getString(_cursorIndexOfVipName);
            final String _tmpVipExpireDate;
            _tmpVipExpireDate = _cursor.getString(_cursorIndexOfVipExpireDate);
            final String _tmpRyUid;
            _tmpRyUid = _cursor.getString(_cursorIndexOfRyUid);
            final String _tmpJwwmUrl;
            _tmpJwwmUrl = _cursor.getString(_cursorIndexOfJwwmUrl);
            final String _tmpHbUrl;
            // Each nullable column is checked with isNull first, so SQL NULL maps to Java null.
            if (_cursor.isNull(_cursorIndexOfHbUrl)) {
              _tmpHbUrl = null;
            } else {
              _tmpHbUrl = _cursor.getString(_cursorIndexOfHbUrl);
            }
            final String _tmpConstellation;
            if (_cursor.isNull(_cursorIndexOfConstellation)) {
              _tmpConstellation = null;
            } else {
              _tmpConstellation = _cursor.getString(_cursorIndexOfConstellation);
            }
            final String _tmpZodiac;
            if (_cursor.isNull(_cursorIndexOfZodiac)) {
              _tmpZodiac = null;
            } else {
              _tmpZodiac = _cursor.getString(_cursorIndexOfZodiac);
            }
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final Integer _tmpCurrentStreak;
            // Checking isNull keeps a missing streak as null instead of an int read from a NULL
            // column.
            if (_cursor.isNull(_cursorIndexOfCurrentStreak)) {
              _tmpCurrentStreak = null;
            } else {
              _tmpCurrentStreak = _cursor.getInt(_cursorIndexOfCurrentStreak);
            }
            // The constructor arguments follow the same field order used when binding the insert.
            _result = new UserProfileEntity(_tmpId,_tmpNickname,_tmpAvatar,_tmpIsVip,_tmpVipName,_tmpVipExpireDate,_tmpRyUid,_tmpJwwmUrl,_tmpHbUrl,_tmpConstellation,_tmpZodiac,_tmpBirthday,_tmpCurrentStreak);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object goes back to Room's pool only when this callable is garbage collected,
        // because the flow may re-run it any number of times before then.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because the entity needs no type converters: the boolean and the nullable
    // Integer are mapped inline above.
    return Collections.emptyList();
  }
}
