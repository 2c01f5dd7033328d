/*
 * Keeps firmware version records in the Version table. Whole entities are written as
 * insert-or-replace batches, and notification updates rewrite only the id, name, platform and
 * version columns by id. Reads go through one cursor mapper and come back as a single suspend
 * lookup by id pattern or as a Flow. Room re-runs that Flow whenever the Version table changes.
 * Writes run in one transaction on Room's executor, and the prepared statements are reused across
 * calls.
 */
package com.ui.unifi.play.model.database;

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

import com.ui.unifi.play.model.data.converter.ListConverter;
import com.ui.unifi.play.model.data.converter.TypeDataConverter;
import com.ui.unifi.play.model.data.converter.VersionDataConverter;

import com.ui.unifi.play.ucore.data.NotificationVersion;
import com.ui.unifi.play.ucore.data.Version;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VersionInfoDao_Impl implements VersionInfoDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<Version> __insertionAdapter;
   private final SharedSQLiteStatement __preparedStmtOfClear;
   // Updates rows from NotificationVersion items, which hold only four columns; category and
   // compliance in a matched row keep their stored values.
   private final EntityDeletionOrUpdateAdapter<NotificationVersion> __updateAdapterOfNotificationVersion;

   public VersionInfoDao_Impl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapter = new EntityInsertionAdapter<Version>(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // The six placeholders follow this column order, and the bind indexes below match it
            // one to one.
            return "INSERT OR REPLACE INTO `Version` (`category`,`id`,`name`,`platform`,`version`,`compliance`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull SupportSQLiteStatement statement, @NonNull Version entity) {
            // Category may be null and is converted only when present. Compliance is converted and
            // bound with no null check, so the converter must return a non-null string.
            __bindNullable(statement, 1, entity.getCategory() == null ? null : TypeDataConverter.INSTANCE.fromCategory(entity.getCategory()));
            statement.bindString(2, entity.getId());
            statement.bindString(3, entity.getName());
            statement.bindString(4, entity.getPlatform());
            statement.bindString(5, entity.getVersion());
            statement.bindString(6, VersionDataConverter.INSTANCE.fromCompliance(entity.getCompliance()));
         }
      };
      this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            return "DELETE FROM Version";
         }
      };
      this.__updateAdapterOfNotificationVersion = new EntityDeletionOrUpdateAdapter<NotificationVersion>(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // OR ABORT makes a constraint violation throw and abort the statement, and inside
            // updateVersion's transaction that rolls back the whole batch. Setting id to the same
            // value it is matched on leaves the key unchanged. An id with no matching row updates
            // nothing and raises no error.
            return "UPDATE OR ABORT `Version` SET `id` = ?,`name` = ?,`platform` = ?,`version` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(@NonNull SupportSQLiteStatement statement, @NonNull NotificationVersion entity) {
            statement.bindString(1, entity.getId());
            statement.bindString(2, entity.getName());
            statement.bindString(3, entity.getPlatform());
            statement.bindString(4, entity.getVersion());
            // Index 5 is the WHERE id, bound from the same getter as the SET id at index 1.
            statement.bindString(5, entity.getId());
         }
      };
   }

   // Column indexes are found by name before the loop. Only category is null-checked; the other
   // five columns are read directly with getString.
   private static List<Version> __read(Cursor cursor) {
      final int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
      final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int platformIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
      final int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
      final int complianceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "compliance");
      final List<Version> result = new ArrayList<Version>(cursor.getCount());
      while (cursor.moveToNext()) {
         result.add(new Version(
               cursor.isNull(categoryIndex) ? null : TypeDataConverter.INSTANCE.toCategory(cursor.getString(categoryIndex)),
               cursor.getString(idIndex),
               cursor.getString(nameIndex),
               cursor.getString(platformIndex),
               cursor.getString(versionIndex),
               VersionDataConverter.INSTANCE.toCompliance(cursor.getString(complianceIndex))));
      }
      return result;
   }

   // Binds SQL NULL for a null string, because bindString needs a non-null value.
   private static void __bindNullable(SupportSQLiteStatement statement, int index, String value) {
      if (value == null) {
         statement.bindNull(index);
      } else {
         statement.bindString(index, value);
      }
   }

   private static String __string(Cursor cursor, int index) {
      return cursor.isNull(index) ? null : cursor.getString(index);
   }

   // Returns no converter classes, since the converters here are called directly through INSTANCE.
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   // Inserts or replaces the whole list in one transaction, so a failure partway through keeps
   // none of it.
   @Override
   public Object insertAllVersionInfoData(final List<Version> data, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            __db.beginTransaction();
            try {
               __insertionAdapter.insert(data);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, continuation);
   }

   // The nested finally blocks end the transaction first and then release the shared statement,
   // even when the delete throws.
   @Override
   public Object clearAllVersionInfoData(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            final SupportSQLiteStatement statement = __preparedStmtOfClear.acquire();
            try {
               __db.beginTransaction();
               try {
                  statement.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfClear.release(statement);
            }
         }
      }, continuation);
   }

   // LIKE treats '%' and '_' in typeId as wildcards and ignores ASCII case, and the first matching
   // row, or null, is returned. The query is released after its single run.
   @Override
   public Object getVersionByTypeId(final String typeId, Continuation<? super Version> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Version WHERE id LIKE ? LIMIT 1", 1);
      query.bindString(1, typeId);
      return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Version>() {
         @Override
         public Version call() {
            final Cursor cursor = DBUtil.query(__db, query, false, null);
            try {
               final List<Version> rows = __read(cursor);
               return rows.isEmpty() ? null : rows.get(0);
            } finally {
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   // createFlow watches the Version table and re-runs call() after each change to it, emitting a
   // fresh list each time. The cursor is closed on every run. The query is released only in
   // finalize, because every run reuses it.
   @Override
   public Flow<List<Version>> getAllVersionInfoData() {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Version", 0);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"Version"}, new Callable<List<Version>>() {
         @Override
         @NonNull
         public List<Version> call() {
            final Cursor cursor = DBUtil.query(__db, query, false, null);
            try {
               return __read(cursor);
            } finally {
               cursor.close();
            }
         }

         @Override
         public void finalize() {
            query.release();
         }
      });
   }

   // Every item is bound and executed in turn inside one transaction; handleMultiple's count of
   // changed rows is discarded.
   @Override
   public Object updateVersion(final List<NotificationVersion> data, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            __db.beginTransaction();
            try {
               __updateAdapterOfNotificationVersion.handleMultiple(data);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, continuation);
   }
}
