/*
 * Stores device type records in the Type table and reads them back through Room. Inserts replace
 * rows that clash on a key, and clearing deletes every row. One lookup matches an id pattern, and
 * another reads the whole table. Nested fields such as profiles, compliance, category and
 * supported actions go through the converter objects to and from strings. Every read shares one
 * cursor-to-Type mapper. The suspend methods run on Room's background executor through
 * CoroutinesRoom, while getAllTypeInfoData blocks the calling thread.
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

import com.ui.unifi.play.ucore.data.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TypeInfoDao_Impl implements TypeInfoDao {
   // The one database that every statement and query in this DAO runs on; both prepared statements
   // below are bound to it.
   private final RoomDatabase __db;
   // Holds one compiled INSERT statement and binds each entity in turn, so a batch insert compiles
   // the SQL only once.
   private final EntityInsertionAdapter<Type> __insertionAdapter;
   private final SharedSQLiteStatement __preparedStmtOfClear;

   public TypeInfoDao_Impl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapter = new EntityInsertionAdapter<Type>(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // The eleven placeholders follow the column list in order, and the bind indexes 1 to
            // 11 below must keep that same order.
            return "INSERT OR REPLACE INTO `Type` (`id`,`count`,`platform`,`defaultProfiles`,`compliance`,`category`,`supportedActions`,`fullName`,`abbreviation`,`serviceUUID`,`seq`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull SupportSQLiteStatement statement, @NonNull Type entity) {
            // The id is bound without a null branch, so it is taken as always present.
            statement.bindString(1, entity.getId());
            // The count is a boxed value: null becomes SQL NULL, and any other value is widened to
            // a long.
            if (entity.getCount() == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, entity.getCount());
            }
            __bindNullable(statement, 3, entity.getPlatform());
            // Unlike the fields that follow it, defaultProfiles goes to its converter even when
            // null, so the converter decides what a null list becomes.
            __bindNullable(statement, 4, TypeDataConverter.INSTANCE.fromDefaultProfiles(entity.getDefaultProfiles()));
            __bindNullable(statement, 5, entity.getCompliance() == null ? null : VersionDataConverter.INSTANCE.fromCompliance(entity.getCompliance()));
            __bindNullable(statement, 6, entity.getCategory() == null ? null : TypeDataConverter.INSTANCE.fromCategory(entity.getCategory()));
            __bindNullable(statement, 7, entity.getSupportedActions() == null ? null : ListConverter.supportActionListToString(entity.getSupportedActions()));
            __bindNullable(statement, 8, entity.getFullName());
            __bindNullable(statement, 9, entity.getAbbreviation());
            __bindNullable(statement, 10, entity.getServiceUUID());
            // The seq value is primitive, so it is always bound and never NULL.
            statement.bindLong(11, entity.getSeq());
         }
      };
      // One compiled DELETE is shared across calls; callers must acquire it and release it again.
      this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            return "DELETE FROM Type";
         }
      };
   }

   // Looks up each column index by name once, before the loop, so the mapping does not depend on
   // the column order of SELECT *; a missing column throws. Each row becomes one Type, with its
   // arguments in constructor order.
   private static List<Type> __read(Cursor cursor) {
      final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
      final int platformIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
      final int defaultProfilesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultProfiles");
      final int complianceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "compliance");
      final int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
      final int supportedActionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supportedActions");
      final int fullNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
      final int abbreviationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abbreviation");
      final int serviceUUIDIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serviceUUID");
      final int seqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seq");
      // The list is sized to the cursor's row count, so it does not grow while rows are added.
      final List<Type> result = new ArrayList<Type>(cursor.getCount());
      while (cursor.moveToNext()) {
         result.add(new Type(
               cursor.getString(idIndex),
               cursor.isNull(countIndex) ? null : cursor.getInt(countIndex),
               __string(cursor, platformIndex),
               TypeDataConverter.INSTANCE.toDefaultProfiles(__string(cursor, defaultProfilesIndex)),
               cursor.isNull(complianceIndex) ? null : VersionDataConverter.INSTANCE.toCompliance(cursor.getString(complianceIndex)),
               cursor.isNull(categoryIndex) ? null : TypeDataConverter.INSTANCE.toCategory(cursor.getString(categoryIndex)),
               ListConverter.stringToSupportAction(__string(cursor, supportedActionsIndex)),
               __string(cursor, fullNameIndex),
               __string(cursor, abbreviationIndex),
               __string(cursor, serviceUUIDIndex),
               cursor.getInt(seqIndex)));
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

   // Returns null for a NULL column rather than relying on what getString returns in that case.
   private static String __string(Cursor cursor, int index) {
      return cursor.isNull(index) ? null : cursor.getString(index);
   }

   // Returns no converter classes, since the converters here are called directly through their
   // INSTANCE or static methods.
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   // Inserts the whole list inside one transaction. If any row throws, endTransaction runs without
   // setTransactionSuccessful, so none of the list is kept. An empty list commits no change.
   @Override
   public Object insertAllTypeInfoData(final List<Type> data, Continuation<? super Unit> continuation) {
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

   // The outer finally releases the shared statement even if the transaction throws, so the next
   // caller can acquire it again.
   @Override
   public Object clearAllTypeInfoData(Continuation<? super Unit> continuation) {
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

   // The query is built and bound before it is handed to the executor. LIKE lets '%' and '_' in
   // typeId act as wildcards and matches ASCII case-insensitively. LIMIT 1 plus the empty check
   // gives the first match or null. The cancellation signal lets a cancelled coroutine abort the
   // query.
   @Override
   public Object getSupportActionIdByTypeId(final String typeId, Continuation<? super Type> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Type WHERE id LIKE ? LIMIT 1", 1);
      query.bindString(1, typeId);
      return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Type>() {
         @Override
         public Type call() {
            final Cursor cursor = DBUtil.query(__db, query, false, null);
            try {
               final List<Type> rows = __read(cursor);
               return rows.isEmpty() ? null : rows.get(0);
            } finally {
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   @Override
   public List<Type> getAllTypeInfoData() {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Type", 0);
      // This runs on the caller's thread, and Room's check rejects the call inside a suspending
      // transaction of the same database.
      __db.assertNotSuspendingTransaction();
      final Cursor cursor = DBUtil.query(__db, query, false, null);
      try {
         return __read(cursor);
      } finally {
         cursor.close();
         query.release();
      }
   }
}
