/*
 * Stores alarm records in the AlarmEntity table of a Room database and reads them back, either as
 * a one-shot list or as flows that run their query again whenever that table changes. The write
 * methods are clear all, delete by id, delete by entity, and upsert of one or many. Each runs
 * through CoroutinesRoom.execute inside an explicit transaction, using either reusable shared
 * statements or entity adapters that bind twelve columns in a fixed order. The read methods turn
 * each cursor row back into an AlarmEntity from the same columns: the on flag is stored as 0/1 and
 * the repeat list as text through ListConverter. All members share the one RoomDatabase passed to
 * the constructor.
 */
package com.ui.unifi.play.model.database;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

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

import alarm.AlarmEntity;

import com.ui.unifi.play.model.data.converter.ListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmDataDao_Impl extends AlarmDataDao {
  // The database every statement, adapter and query in this class is built on and run against; the
  // transactions opened in the write methods are opened on it too.
  private final RoomDatabase __db;

  // Deletes one row per entity, matched only on the entity's alarmId, so the other fields of the
  // passed objects play no part.
  private final EntityDeletionOrUpdateAdapter<AlarmEntity> __deletionAdapterOfAlarmEntity;

  // Reusable compiled statement that empties the whole table; it is borrowed with acquire and must
  // be handed back with release.
  private final SharedSQLiteStatement __preparedStmtOfClearAlarms;

  // Reusable compiled statement for removing alarms by a single bound id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAlarm;

  // Pairs an insert adapter with an update adapter. Room's upsertion adapter first tries the
  // insert, and on a unique-key conflict runs the update for that entity instead.
  private final EntityUpsertionAdapter<AlarmEntity> __upsertionAdapterOfAlarmEntity;

  public AlarmDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfAlarmEntity = new EntityDeletionOrUpdateAdapter<AlarmEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single placeholder is filled by bind with the entity's alarmId.
        return "DELETE FROM `AlarmEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AlarmEntity entity) {
        statement.bindString(1, entity.alarmId);
      }
    };
    // Takes no arguments, so the same compiled statement can be reused across calls without
    // rebinding.
    this.__preparedStmtOfClearAlarms = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM AlarmEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlarm = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only one placeholder exists, so each call matches exactly one bound id string.
        final String _query = "DELETE FROM AlarmEntity WHERE id IN (?)";
        return _query;
      }
    };
    this.__upsertionAdapterOfAlarmEntity = new EntityUpsertionAdapter<AlarmEntity>(new EntityInsertionAdapter<AlarmEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The twelve placeholders line up by position with the bindString/bindLong calls below;
        // adding or reordering a column means changing both together.
        return "INSERT INTO `AlarmEntity` (`id`,`createTimestampSeconds`,`lastModifyTimestampSeconds`,`name`,`on`,`hour`,`minute`,`sound`,`repeat`,`duration`,`volume`,`deviceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AlarmEntity entity) {
        statement.bindString(1, entity.alarmId);
        statement.bindLong(2, entity.createTimestampSeconds);
        statement.bindLong(3, entity.lastModifyTimestampSeconds);
        statement.bindString(4, entity.name);
        // SQLite has no boolean type, so the flag is stored as 1 or 0; for example, an alarm with
        // on=true, hour=7 and minute=30 binds 1, 7 and 30 to positions 5, 6 and 7.
        final int _tmp = entity.on ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.hour);
        statement.bindLong(7, entity.minute);
        statement.bindString(8, entity.sound);
        // The repeat list is stored as text produced by ListConverter; when the converter yields
        // null, the column gets SQL NULL instead of a string.
        final String _tmp_1 = ListConverter.intToString(entity.repeat);
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        statement.bindLong(10, entity.duration);
        statement.bindLong(11, entity.volume);
        statement.bindString(12, entity.deviceId);
      }
    }, new EntityDeletionOrUpdateAdapter<AlarmEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Position 13 is the WHERE key and is bound to the same alarmId as position 1, so a row
        // keeps its id and is found by it.
        return "UPDATE `AlarmEntity` SET `id` = ?,`createTimestampSeconds` = ?,`lastModifyTimestampSeconds` = ?,`name` = ?,`on` = ?,`hour` = ?,`minute` = ?,`sound` = ?,`repeat` = ?,`duration` = ?,`volume` = ?,`deviceId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AlarmEntity entity) {
        statement.bindString(1, entity.alarmId);
        statement.bindLong(2, entity.createTimestampSeconds);
        statement.bindLong(3, entity.lastModifyTimestampSeconds);
        statement.bindString(4, entity.name);
        final int _tmp = entity.on ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.hour);
        statement.bindLong(7, entity.minute);
        statement.bindString(8, entity.sound);
        final String _tmp_1 = ListConverter.intToString(entity.repeat);
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        statement.bindLong(10, entity.duration);
        statement.bindLong(11, entity.volume);
        statement.bindString(12, entity.deviceId);
        // Binds the key the update adapter uses to find the existing row that the failed insert
        // collided with.
        statement.bindString(13, entity.alarmId);
      }
    });
  }

  // Reports no converter classes that need instances supplied; ListConverter is only reached
  // through static calls in the bind and read code.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object clearAlarms(final Continuation<? super Unit> $completion) {
    // The second argument asks for a transaction context. The callable runs off the caller's
    // thread, and the suspending call completes through $completion with Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Borrows the shared statement; the outer finally returns it even if the transaction
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAlarms.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Marking success before endTransaction is what commits the delete; if
            // executeUpdateDelete throws, this line is skipped and the transaction rolls back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearAlarms.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAlarm(final String alarmId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The id is bound right after acquire, because the shared statement may still carry a
        // value from an earlier call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlarm.acquire();
        int _argIndex = 1;
        // An id matching no row deletes nothing and raises no error.
        _stmt.bindString(_argIndex, alarmId);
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
          __preparedStmtOfDeleteAlarm.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAlarms(final AlarmEntity[] alarms, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Wrapping handleMultiple in one transaction makes deleting several alarms all-or-nothing:
        // one failure rolls back every delete in the array.
        __db.beginTransaction();
        try {
          __deletionAdapterOfAlarmEntity.handleMultiple(alarms);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow getAlarmFlow(final String id) {
    // LIKE compares id as a pattern, and LIMIT 1 caps the result at one row.
    final String _sql = "SELECT * FROM AlarmEntity WHERE id LIKE ? LIMIT 1";
    // The query object is held by the flow for its lifetime and is released only in finalize,
    // since each table change runs it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // The flow watches only AlarmEntity; a write to that table triggers a fresh call() and a new
    // emission, even if the matched row is unchanged.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AlarmEntity"}, new Callable<AlarmEntity>() {
      @Override
      @Nullable
      public AlarmEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreateTimestampSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimestampSeconds");
          final int _cursorIndexOfLastModifyTimestampSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyTimestampSeconds");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOn = CursorUtil.getColumnIndexOrThrow(_cursor, "on");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
          final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
          final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final AlarmEntity _result;
          // An empty result makes the flow emit null rather than throwing, so collectors must
          // handle a missing alarm.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpCreateTimestampSeconds;
            _tmpCreateTimestampSeconds = _cursor.getLong(_cursorIndexOfCreateTimestampSeconds);
            final long _tmpLastModifyTimestampSeconds;
            _tmpLastModifyTimestampSeconds = _cursor.getLong(_cursorIndexOfLastModifyTimestampSeconds);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpOn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOn);
            // Any non-zero stored value reads back as true, matching the 1/0 written by the
            // adapters.
            _tmpOn = _tmp != 0;
            final int _tmpHour;
            _tmpHour = _cursor.getInt(_cursorIndexOfHour);
            final int _tmpMinute;
            _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
            final String _tmpSound;
            _tmpSound = _cursor.getString(_cursorIndexOfSound);
            final List<Integer> _tmpRepeat;
            final String _tmp_1;
            // A NULL column is passed on as null, leaving ListConverter.stringToInt to decide what
            // list, if any, stands for it.
            if (_cursor.isNull(_cursorIndexOfRepeat)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRepeat);
            }
            _tmpRepeat = ListConverter.stringToInt(_tmp_1);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _result = new AlarmEntity(_tmpId,_tmpCreateTimestampSeconds,_tmpLastModifyTimestampSeconds,_tmpName,_tmpOn,_tmpHour,_tmpMinute,_tmpSound,_tmpRepeat,_tmpDuration,_tmpVolume,_tmpDeviceId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query when the callable is collected, because call() may run many
        // times and cannot release it itself.
        _statement.release();
      }
    });
  }

  @Override
  public List<AlarmEntity> getAlarms() {
    final String _sql = "SELECT * FROM AlarmEntity ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called from within a suspending transaction, since this read blocks the current
    // thread instead of suspending.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTimestampSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimestampSeconds");
      final int _cursorIndexOfLastModifyTimestampSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyTimestampSeconds");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOn = CursorUtil.getColumnIndexOrThrow(_cursor, "on");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      // Presizing to the row count avoids growing the list; an empty table yields an empty list,
      // not null.
      final List<AlarmEntity> _result = new ArrayList<AlarmEntity>(_cursor.getCount());
      // Rows arrive sorted by name from the query's ORDER BY, and that order is kept in the list.
      while (_cursor.moveToNext()) {
        final AlarmEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final long _tmpCreateTimestampSeconds;
        _tmpCreateTimestampSeconds = _cursor.getLong(_cursorIndexOfCreateTimestampSeconds);
        final long _tmpLastModifyTimestampSeconds;
        _tmpLastModifyTimestampSeconds = _cursor.getLong(_cursorIndexOfLastModifyTimestampSeconds);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpOn;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOn);
        _tmpOn = _tmp != 0;
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
        final String _tmpSound;
        _tmpSound = _cursor.getString(_cursorIndexOfSound);
        final List<Integer> _tmpRepeat;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRepeat)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRepeat);
        }
        _tmpRepeat = ListConverter.stringToInt(_tmp_1);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final int _tmpVolume;
        _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item = new AlarmEntity(_tmpId,_tmpCreateTimestampSeconds,_tmpLastModifyTimestampSeconds,_tmpName,_tmpOn,_tmpHour,_tmpMinute,_tmpSound,_tmpRepeat,_tmpDuration,_tmpVolume,_tmpDeviceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the flow readers, this one-shot query is released here, because it is never run
      // again.
      _statement.release();
    }
  }

  @Override
  public Flow getAlarmsFlow() {
    final String _sql = "SELECT * FROM AlarmEntity ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the name-ordered select on every change to AlarmEntity and emits the full list each
    // time, so an emptied table emits an empty list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AlarmEntity"}, new Callable<List<AlarmEntity>>() {
      @Override
      @NonNull
      public List<AlarmEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreateTimestampSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimestampSeconds");
          final int _cursorIndexOfLastModifyTimestampSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyTimestampSeconds");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOn = CursorUtil.getColumnIndexOrThrow(_cursor, "on");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
          final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
          final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final List<AlarmEntity> _result = new ArrayList<AlarmEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AlarmEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpCreateTimestampSeconds;
            _tmpCreateTimestampSeconds = _cursor.getLong(_cursorIndexOfCreateTimestampSeconds);
            final long _tmpLastModifyTimestampSeconds;
            _tmpLastModifyTimestampSeconds = _cursor.getLong(_cursorIndexOfLastModifyTimestampSeconds);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpOn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOn);
            _tmpOn = _tmp != 0;
            final int _tmpHour;
            _tmpHour = _cursor.getInt(_cursorIndexOfHour);
            final int _tmpMinute;
            _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
            final String _tmpSound;
            _tmpSound = _cursor.getString(_cursorIndexOfSound);
            final List<Integer> _tmpRepeat;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRepeat)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRepeat);
            }
            _tmpRepeat = ListConverter.stringToInt(_tmp_1);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item = new AlarmEntity(_tmpId,_tmpCreateTimestampSeconds,_tmpLastModifyTimestampSeconds,_tmpName,_tmpOn,_tmpHour,_tmpMinute,_tmpSound,_tmpRepeat,_tmpDuration,_tmpVolume,_tmpDeviceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query lives as long as the callable, so its release is tied to the callable
      // being finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object upsertAlarm(final AlarmEntity alarm, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A new alarmId is inserted; an existing one makes the insert conflict, and the row is
          // then rewritten with every column from the entity.
          __upsertionAdapterOfAlarmEntity.upsert(alarm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAlarms(final List<AlarmEntity> alarms,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is upserted in one transaction, so an exception on any element rolls
          // back the rows already written for this call.
          __upsertionAdapterOfAlarmEntity.upsert(alarms);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
