/*
 * Keeps quiet-period schedules in the QuietEntity table and exposes them as suspending writes, a
 * blocking list read and two Flows. Each row has a string id, a timestamp, start and end hour and
 * minute, a repeat list stored as a string, a windDown number and a deviceId. On writes,
 * ListConverter turns the repeat list into a string, and on reads it turns the string back into a
 * list. The suspending writes all go through CoroutinesRoom.execute with an explicit transaction,
 * and each change to QuietEntity makes both Flows query again. The upsert adapter pairs an insert
 * statement with an update statement keyed on id.
 */
package com.ui.unifi.play.model.database;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import quiet.QuietEntity;

import kotlin.coroutines.Continuation;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ui.unifi.play.model.data.converter.ListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuietDataDao_Impl extends QuietDataDao {
  private final RoomDatabase __db;

  // Deletes entities by id only; the other fields of the passed entities play no part.
  private final EntityDeletionOrUpdateAdapter<QuietEntity> __deletionAdapterOfQuietEntity;

  // Reusable full-table delete for clearQuiets.
  private final SharedSQLiteStatement __preparedStmtOfClearQuiets;

  // Reusable single-id delete for deleteQuiet; its one placeholder is rebound on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteQuiet;

  // Used by both upsertQuiet and upsertQuiets; it tries the insert first and runs the update when
  // the insert fails on a unique-constraint conflict.
  private final EntityUpsertionAdapter<QuietEntity> __upsertionAdapterOfQuietEntity;

  public QuietDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfQuietEntity = new EntityDeletionOrUpdateAdapter<QuietEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `QuietEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final QuietEntity entity) {
        statement.bindString(1, entity.id);
      }
    };
    this.__preparedStmtOfClearQuiets = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM QuietEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteQuiet = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only one placeholder is bound, so this removes at most the rows whose id equals the
        // single argument.
        final String _query = "DELETE FROM QuietEntity WHERE id IN (?)";
        return _query;
      }
    };
    this.__upsertionAdapterOfQuietEntity = new EntityUpsertionAdapter<QuietEntity>(new EntityInsertionAdapter<QuietEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Plain INSERT, without OR REPLACE, so an existing id raises the constraint error that
        // sends the upsert adapter to the update statement.
        return "INSERT INTO `QuietEntity` (`id`,`timestamp`,`startHour`,`startMinute`,`endHour`,`endMinute`,`repeat`,`windDown`,`deviceId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final QuietEntity entity) {
        statement.bindString(1, entity.id);
        statement.bindLong(2, entity.timestamp);
        statement.bindLong(3, entity.startHour);
        statement.bindLong(4, entity.startMinute);
        statement.bindLong(5, entity.endHour);
        statement.bindLong(6, entity.endMinute);
        // A null converter result is stored as SQL NULL; a non-null one is stored as text, and the
        // read paths map both back through stringToInt.
        final String _tmp = ListConverter.intToString(entity.repeat);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        statement.bindLong(8, entity.windDown);
        statement.bindString(9, entity.deviceId);
      }
    }, new EntityDeletionOrUpdateAdapter<QuietEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The id is both SET and used in WHERE, so an update never moves a row to a different id.
        return "UPDATE `QuietEntity` SET `id` = ?,`timestamp` = ?,`startHour` = ?,`startMinute` = ?,`endHour` = ?,`endMinute` = ?,`repeat` = ?,`windDown` = ?,`deviceId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final QuietEntity entity) {
        statement.bindString(1, entity.id);
        statement.bindLong(2, entity.timestamp);
        statement.bindLong(3, entity.startHour);
        statement.bindLong(4, entity.startMinute);
        statement.bindLong(5, entity.endHour);
        statement.bindLong(6, entity.endMinute);
        final String _tmp = ListConverter.intToString(entity.repeat);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        statement.bindLong(8, entity.windDown);
        statement.bindString(9, entity.deviceId);
        // Position 10 is the WHERE id; it gets the same id as position 1, so the SET leaves id
        // unchanged.
        statement.bindString(10, entity.id);
      }
    });
  }

  @Override
  public Object clearQuiets(final Continuation<? super Unit> continuation) {
    // Same execution shape as the other suspending writes: transaction context, explicit
    // transaction, Unit result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // Acquired outside the transaction, and the outer finally returns the shared statement to
        // the pool even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearQuiets.acquire();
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
          __preparedStmtOfClearQuiets.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteQuiet(final String quietId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuiet.acquire();
        int _argIndex = 1;
        // Binding happens on every call because the shared statement keeps the previous call's
        // argument until it is rebound.
        _stmt.bindString(_argIndex, quietId);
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
          __preparedStmtOfDeleteQuiet.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteQuiets(final QuietEntity[] quiets,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          // All entities are deleted inside one transaction, so an exception partway through rolls
          // back the earlier deletes too; an empty array deletes nothing.
          __deletionAdapterOfQuietEntity.handleMultiple(quiets);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<QuietEntity>> getQuietsFlow() {
    // Ordering by id makes the list order follow string comparison, so "10" sorts before "9".
    final String _sql = "SELECT * FROM QuietEntity ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns the query on every QuietEntity change, including those made by clearQuiets,
    // deleteQuiet, deleteQuiets and the upserts.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"QuietEntity"}, new Callable<List<QuietEntity>>() {
      @Override
      @NonNull
      public List<QuietEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per query rather than once per row; a missing column
          // throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
          final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
          final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "endHour");
          final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
          final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
          final int _cursorIndexOfWindDown = CursorUtil.getColumnIndexOrThrow(_cursor, "windDown");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final List<QuietEntity> _result = new ArrayList<QuietEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QuietEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpStartHour;
            _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
            final int _tmpStartMinute;
            _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
            final int _tmpEndHour;
            _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);
            final int _tmpEndMinute;
            _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
            final List<Integer> _tmpRepeat;
            final String _tmp;
            // The explicit null check keeps a NULL column from being read as a string, so
            // stringToInt receives null for it.
            if (_cursor.isNull(_cursorIndexOfRepeat)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRepeat);
            }
            _tmpRepeat = ListConverter.stringToInt(_tmp);
            final int _tmpWindDown;
            _tmpWindDown = _cursor.getInt(_cursorIndexOfWindDown);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            // The arguments follow the constructor's own order, not the column order, so
            // reordering them would assign values to the wrong fields.
            _item = new QuietEntity(_tmpStartHour,_tmpStartMinute,_tmpEndHour,_tmpEndMinute,_tmpWindDown,_tmpTimestamp,_tmpId,_tmpDeviceId,_tmpRepeat);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<QuietEntity> getQuiets() {
    final String _sql = "SELECT * FROM QuietEntity ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws if this blocking read is called from inside a suspending transaction, because
    // the call could block that transaction's thread.
    __db.assertNotSuspendingTransaction();
    // Unlike the Flow reads, this runs once on the caller's thread and returns a list, which may
    // be empty.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
      final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
      final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "endHour");
      final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfWindDown = CursorUtil.getColumnIndexOrThrow(_cursor, "windDown");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final List<QuietEntity> _result = new ArrayList<QuietEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QuietEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpStartHour;
        _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
        final int _tmpStartMinute;
        _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
        final int _tmpEndHour;
        _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);
        final int _tmpEndMinute;
        _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
        final List<Integer> _tmpRepeat;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepeat)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepeat);
        }
        _tmpRepeat = ListConverter.stringToInt(_tmp);
        final int _tmpWindDown;
        _tmpWindDown = _cursor.getInt(_cursorIndexOfWindDown);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item = new QuietEntity(_tmpStartHour,_tmpStartMinute,_tmpEndHour,_tmpEndMinute,_tmpWindDown,_tmpTimestamp,_tmpId,_tmpDeviceId,_tmpRepeat);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released here, right after the single read, because nothing reuses it.
      _statement.release();
    }
  }

  @Override
  public Flow<QuietEntity> getQuietFlow(final String id) {
    // The id is compared for exact equality. LIMIT 1 keeps at most one row.
    final String _sql = "SELECT * FROM QuietEntity WHERE id = ? LIMIT 1";
    // The query is pooled and has one argument slot; the id is bound once here and reused on every
    // Flow emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"QuietEntity"}, new Callable<QuietEntity>() {
      @Override
      @Nullable
      public QuietEntity call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
          final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
          final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "endHour");
          final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
          final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
          final int _cursorIndexOfWindDown = CursorUtil.getColumnIndexOrThrow(_cursor, "windDown");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final QuietEntity _result;
          // moveToFirst is false when no row matches, which produces the null branch below.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpStartHour;
            _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
            final int _tmpStartMinute;
            _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
            final int _tmpEndHour;
            _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);
            final int _tmpEndMinute;
            _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
            final List<Integer> _tmpRepeat;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRepeat)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRepeat);
            }
            _tmpRepeat = ListConverter.stringToInt(_tmp);
            final int _tmpWindDown;
            _tmpWindDown = _cursor.getInt(_cursorIndexOfWindDown);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _result = new QuietEntity(_tmpStartHour,_tmpStartMinute,_tmpEndHour,_tmpEndMinute,_tmpWindDown,_tmpTimestamp,_tmpId,_tmpDeviceId,_tmpRepeat);
          } else {
            // When the id has no row, or that row is later deleted, the Flow emits null rather
            // than ending.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releasing only in finalize keeps the bound id valid for every rerun of the Flow.
        _statement.release();
      }
    });
  }

  @Override
  public Object upsertQuiet(final QuietEntity quiet, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          // A new id is inserted; an id that already exists is updated in place.
          __upsertionAdapterOfQuietEntity.upsert(quiet);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsertQuiets(final List<QuietEntity> quiets,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          // All entities in the list are upserted inside one transaction, so a failure on any of
          // them rolls back the whole batch.
          __upsertionAdapterOfQuietEntity.upsert(quiets);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reports an empty list of required converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
