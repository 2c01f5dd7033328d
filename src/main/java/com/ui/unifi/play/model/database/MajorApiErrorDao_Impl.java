/*
 * Stores and reads a set of error names in the MajorApiError table through Room, with one bound
 * column, errorName. The constructor builds one insert adapter, one delete adapter and one shared
 * clear statement, and the suspending insert, delete and clear methods use them. Each of those
 * methods runs on Room's transaction path through CoroutinesRoom.execute and wraps its write in
 * begin/setSuccessful/end. getMajorApiErrors returns a Flow that reruns the full-table select
 * whenever the MajorApiError table is invalidated, so any of the three writes makes collectors
 * receive a fresh list.
 */
package com.ui.unifi.play.model.database;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ui.unifi.play.ucore.data.MajorApiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MajorApiErrorDao_Impl implements MajorApiErrorDao {
  // Database that every adapter, statement and query in this class is bound to.
  private final RoomDatabase __db;

  // Writes one MajorApiError per call; used only by insertMajorApiError.
  private final EntityInsertionAdapter<MajorApiError> __insertionAdapterOfMajorApiError;

  // Deletes by errorName match; used only by deleteMajorApiError.
  private final EntityDeletionOrUpdateAdapter<MajorApiError> __deletionAdapterOfMajorApiError;

  // Reusable statement for clearMajorApiError; it must be acquired before use and released
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfClearMajorApiError;

  public MajorApiErrorDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMajorApiError = new EntityInsertionAdapter<MajorApiError>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes an insert that hits a uniqueness conflict replace the existing row
        // instead of throwing.
        return "INSERT OR REPLACE INTO `MajorApiError` (`errorName`) VALUES (?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MajorApiError entity) {
        // The only placeholder is errorName, so the entity's name is the whole row written.
        statement.bindString(1, entity.getErrorName());
      }
    };
    this.__deletionAdapterOfMajorApiError = new EntityDeletionOrUpdateAdapter<MajorApiError>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows whose errorName differs from the entity's are left alone, and a name with no row
        // deletes nothing without error.
        return "DELETE FROM `MajorApiError` WHERE `errorName` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MajorApiError entity) {
        statement.bindString(1, entity.getErrorName());
      }
    };
    this.__preparedStmtOfClearMajorApiError = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM MajorApiError";
        return _query;
      }
    };
  }

  @Override
  public Object insertMajorApiError(final MajorApiError error,
      final Continuation<? super Unit> continuation) {
    // The true flag runs the callable on Room's transaction context; the method suspends until the
    // write finishes and then returns Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMajorApiError.insert(error);
          // Without this call endTransaction rolls the insert back, so it must follow the insert
          // and precede the return.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteMajorApiError(final MajorApiError error,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          __deletionAdapterOfMajorApiError.handle(error);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearMajorApiError(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // The statement is acquired before the transaction opens, and the outer finally returns it
        // even if the delete or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearMajorApiError.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row; the count of deleted rows is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearMajorApiError.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<MajorApiError>> getMajorApiErrors() {
    final String _sql = "SELECT * FROM MajorApiError";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array names the tables whose changes rerun the callable; the false flag means
    // the reads run outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MajorApiError"}, new Callable<List<MajorApiError>>() {
      @Override
      @NonNull
      public List<MajorApiError> call() {
        // The same pooled query object is run again on each emission, which is why it is released
        // only in finalize and not after each call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfErrorName = CursorUtil.getColumnIndexOrThrow(_cursor, "errorName");
          // The cursor's row count presizes the list, so an empty table yields an empty list
          // rather than null.
          final List<MajorApiError> _result = new ArrayList<MajorApiError>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MajorApiError _item;
            final String _tmpErrorName;
            _tmpErrorName = _cursor.getString(_cursorIndexOfErrorName);
            _item = new MajorApiError(_tmpErrorName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query once the callable is garbage collected, which happens after the
        // Flow is no longer referenced.
        _statement.release();
      }
    });
  }

  // Reports no type converters for this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
