/*
 * Stores RawGroup rows: groups are upserted, read back as one-shot values or as Flows, and deleted
 * one at a time, by list or all at once. Every write and read goes through __bind and __read, so
 * the column order used by the INSERT, the UPDATE and the cursor mapping is defined in one place.
 * ListConverter and RawGroupDataConverter turn the logo, device lists, children, supported actions
 * and categories to and from TEXT. Writes run as suspend calls under a transaction, and the Flows
 * re-query whenever the RawGroup table changes.
 */
package com.ui.unifi.play.model.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ui.unifi.play.model.data.converter.ListConverter;
import com.ui.unifi.play.model.data.converter.RawGroupDataConverter;
import com.ui.unifi.play.ucore.data.GroupType;
import com.ui.unifi.play.ucore.data.RawGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RawGroupDataDao_Impl extends RawGroupDataDao {
   private final RoomDatabase __db;
   // Pairs the INSERT adapter with the UPDATE adapter. A row is inserted first, and the UPDATE
   // runs instead when that id already exists.
   private final EntityUpsertionAdapter<RawGroup> __upsertionAdapterOfRawGroup;
   private final SharedSQLiteStatement __preparedStmtOfClearAllGroup;
   // A DELETE with a single placeholder. deleteGroup binds exactly one id to it.
   private final SharedSQLiteStatement __preparedStmtOfDeleteGroup;

   public RawGroupDataDao_Impl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__upsertionAdapterOfRawGroup = new EntityUpsertionAdapter<RawGroup>(new EntityInsertionAdapter<RawGroup>(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // A plain INSERT with no conflict clause, so a duplicate id raises the constraint
            // error the upsertion adapter relies on to switch to the UPDATE.
            return "INSERT INTO `RawGroup` (`id`,`name`,`logo`,`devices`,`children`,`parent`,`supportedActions`,`type`,`categories`,`index`,`broadcastingMode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull SupportSQLiteStatement statement, @NonNull RawGroup entity) {
            __bind(statement, entity);
         }
      }, new EntityDeletionOrUpdateAdapter<RawGroup>(__db) {
         @Override
         @NonNull
         public String createQuery() {
            return "UPDATE `RawGroup` SET `id` = ?,`name` = ?,`logo` = ?,`devices` = ?,`children` = ?,`parent` = ?,`supportedActions` = ?,`type` = ?,`categories` = ?,`index` = ?,`broadcastingMode` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(@NonNull SupportSQLiteStatement statement, @NonNull RawGroup entity) {
            // __bind fills placeholders 1 to 11 with the SET values, and position 12 is the WHERE
            // id. Both positions carry the same id, so the key never changes. Upserting group g1 a
            // second time therefore rewrites all of g1's columns in place.
            __bind(statement, entity);
            statement.bindString(12, entity.getId());
         }
      });
      this.__preparedStmtOfClearAllGroup = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            return "DELETE FROM RawGroup";
         }
      };
      this.__preparedStmtOfDeleteGroup = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            return "DELETE FROM RawGroup WHERE id IN (?)";
         }
      };
   }

   /**
    * Binds the eleven columns in the order of the INSERT and UPDATE above; nullable ones as SQL NULL.
    */
   private static void __bind(SupportSQLiteStatement statement, RawGroup entity) {
      // Position numbers here must match the column order of both the INSERT and the UPDATE. id
      // and name fill the first two NOT NULL text columns.
      statement.bindString(1, entity.getId());
      statement.bindString(2, entity.getName());
      // The logo converter runs before the null check, so its result alone decides whether column
      // 3 is NULL.
      __bindNullable(statement, 3, RawGroupDataConverter.INSTANCE.fromLogo(entity.getLogo()));
      statement.bindString(4, ListConverter.rawGroupDevicesToString(entity.getDevices()));
      // Optional lists are converted only when present. A null list becomes SQL NULL without going
      // through ListConverter.
      __bindNullable(statement, 5, entity.getChildren() == null ? null : ListConverter.DeviceEntitiesToString(entity.getChildren()));
      __bindNullable(statement, 6, entity.getParent());
      __bindNullable(statement, 7, entity.getSupportedActions() == null ? null : ListConverter.supportActionListToString(entity.getSupportedActions()));
      // The enum is saved by constant name and read back with GroupType.valueOf in __read.
      // Renaming a GroupType constant therefore breaks reading rows saved under the old name.
      statement.bindString(8, entity.getType().name());
      __bindNullable(statement, 9, entity.getCategories() == null ? null : ListConverter.categoryListToString(entity.getCategories()));
      // Stored as a long, but __read reads it back with getInt.
      statement.bindLong(10, entity.getIndex());
      __bindNullable(statement, 11, entity.getBroadcastingMode());
   }

   // Uses bindNull for a null value, so optional columns are stored as SQL NULL rather than as
   // text.
   private static void __bindNullable(SupportSQLiteStatement statement, int index, String value) {
      if (value == null) {
         statement.bindNull(index);
      } else {
         statement.bindString(index, value);
      }
   }

   // Maps every row of a SELECT * cursor to a RawGroup. Column positions are looked up by name
   // once, so the mapping does not depend on the table's column order. A missing column makes
   // getColumnIndexOrThrow fail before any row is read.
   private static List<RawGroup> __read(Cursor cursor) {
      final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int logoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
      final int devicesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "devices");
      final int childrenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "children");
      final int parentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent");
      final int supportedActionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supportedActions");
      final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      final int categoriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
      final int indexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index");
      final int broadcastingModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "broadcastingMode");
      // Pre-sized to the row count. An empty cursor gives an empty list.
      final List<RawGroup> result = new ArrayList<RawGroup>(cursor.getCount());
      while (cursor.moveToNext()) {
         // Nullable columns are checked with isNull before reading, so a NULL children, parent,
         // supportedActions, categories or broadcastingMode comes back as null. The logo always
         // goes through toLogo, receiving null when its column is NULL.
         result.add(new RawGroup(
               cursor.getString(idIndex),
               cursor.getString(nameIndex),
               RawGroupDataConverter.INSTANCE.toLogo(cursor.isNull(logoIndex) ? null : cursor.getString(logoIndex)),
               ListConverter.stringToRawGroupDevices(cursor.getString(devicesIndex)),
               cursor.isNull(childrenIndex) ? null : ListConverter.stringToDeviceEntities(cursor.getString(childrenIndex)),
               cursor.isNull(parentIndex) ? null : cursor.getString(parentIndex),
               cursor.isNull(supportedActionsIndex) ? null : ListConverter.stringToSupportAction(cursor.getString(supportedActionsIndex)),
               GroupType.valueOf(cursor.getString(typeIndex)),
               cursor.isNull(categoriesIndex) ? null : ListConverter.stringToCategoryList(cursor.getString(categoriesIndex)),
               cursor.getInt(indexIndex),
               cursor.isNull(broadcastingModeIndex) ? null : cursor.getString(broadcastingModeIndex)));
      }
      return result;
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object insertGroups(final RawGroup[] data, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            __db.beginTransaction();
            try {
               // One transaction covers the whole array, so if any element fails, none of them are
               // stored. An empty array commits with nothing written.
               __upsertionAdapterOfRawGroup.upsert(data);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Flow<List<RawGroup>> getAllGroupFlow() {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RawGroup", 0);
      // Registers interest in RawGroup, so any write to that table re-runs the whole query and
      // emits a fresh list.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"RawGroup"}, new Callable<List<RawGroup>>() {
         @Override
         @NonNull
         public List<RawGroup> call() {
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

   @Override
   public Flow<RawGroup> getGroupFlow(final String groupId) {
      // Uses LIMIT 1 on the primary key. When no row has that id, the Flow emits null.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RawGroup WHERE id == ? LIMIT 1", 1);
      query.bindString(1, groupId);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"RawGroup"}, new Callable<RawGroup>() {
         @Override
         public RawGroup call() {
            final Cursor cursor = DBUtil.query(__db, query, false, null);
            try {
               final List<RawGroup> rows = __read(cursor);
               // __read returns a list, so this takes its first element, or null when the list is
               // empty.
               return rows.isEmpty() ? null : rows.get(0);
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

   @Override
   public Object getGroup(final String groupId, Continuation<? super RawGroup> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RawGroup WHERE id == ?", 1);
      query.bindString(1, groupId);
      // The cancellation signal lets a cancelled coroutine abort the running query.
      return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<RawGroup>() {
         @Override
         public RawGroup call() {
            final Cursor cursor = DBUtil.query(__db, query, false, null);
            try {
               final List<RawGroup> rows = __read(cursor);
               return rows.isEmpty() ? null : rows.get(0);
            } finally {
               cursor.close();
               // This is a one-shot query, so it goes back to the pool as soon as the cursor is
               // closed. The Flow queries keep theirs until finalize.
               query.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object clearAllGroup(Continuation<? super Unit> continuation) {
      // A null argument means nothing is bound, which fits the placeholder-free DELETE FROM
      // RawGroup.
      return __execute(__preparedStmtOfClearAllGroup, null, continuation);
   }

   @Override
   public Object deleteGroup(final String groupId, Continuation<? super Unit> continuation) {
      // Reuses the one-placeholder IN statement, so only the single given id is removed.
      return __execute(__preparedStmtOfDeleteGroup, groupId, continuation);
   }

   private Object __execute(final SharedSQLiteStatement shared, final String arg, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            // Takes the shared statement and binds any argument before the transaction starts. The
            // outer finally returns the statement even if the delete throws.
            final SupportSQLiteStatement statement = shared.acquire();
            if (arg != null) {
               statement.bindString(1, arg);
            }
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
               shared.release(statement);
            }
         }
      }, continuation);
   }

   @Override
   public Object deleteGroups(final List<String> groupIds, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            // The placeholder count depends on the list, so the statement is compiled on every
            // call instead of being shared. For the ids a, b and c the SQL becomes DELETE FROM
            // RawGroup WHERE id IN (?,?,?), with a, b and c bound to positions 1, 2 and 3.
            final StringBuilder sql = StringUtil.newStringBuilder();
            sql.append("DELETE FROM RawGroup WHERE id IN (");
            StringUtil.appendPlaceholders(sql, groupIds.size());
            sql.append(")");
            final SupportSQLiteStatement statement = __db.compileStatement(sql.toString());
            // Bind positions start at 1 and follow the list's iteration order.
            int argIndex = 1;
            for (String id : groupIds) {
               statement.bindString(argIndex++, id);
            }
            __db.beginTransaction();
            try {
               statement.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, continuation);
   }
}
