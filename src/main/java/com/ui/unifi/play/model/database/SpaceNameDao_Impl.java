/*
 * Implements Room access to the SpaceNameData table through two shared DELETE statements, an
 * upsert adapter, and SELECT queries that are mapped into SpaceNameData objects with a nullable
 * ssid column. Writes go through CoroutinesRoom.execute inside a database transaction and return
 * Unit to the suspending caller. Reads either run once on the calling thread or are wrapped in
 * Flows that Room re-runs whenever the SpaceNameData table changes. Every member works against the
 * one RoomDatabase passed to the constructor, and pooled statements and queries are handed back
 * after use.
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

import com.ui.unifi.play.ucore.data.SpaceNameData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SpaceNameDao_Impl extends SpaceNameDao {
   private final RoomDatabase __db;
   /**
    * Compiled from createQuery and reused through acquire and release, so each delete call does
    * not prepare new SQL.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteSpace;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAllSpaces;
   /**
    * Pairs an insert adapter with an update adapter: Room's upsert runs the insert first and, if
    * that hits a unique-key conflict, runs the update for the same object instead.
    */
   private final EntityUpsertionAdapter<SpaceNameData> __upsertionAdapterOfSpaceNameData;

   public SpaceNameDao_Impl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__preparedStmtOfDeleteSpace = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            String query = "DELETE FROM SpaceNameData WHERE id == ?";
            return query;
         }
      };
      this.__preparedStmtOfDeleteAllSpaces = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            String query = "DELETE FROM SpaceNameData";
            return query;
         }
      };
      this.__upsertionAdapterOfSpaceNameData = new EntityUpsertionAdapter<SpaceNameData>(new EntityInsertionAdapter<SpaceNameData>(__db) {
         @Override
         public void bind(@NonNull SupportSQLiteStatement statement, @NonNull SpaceNameData data) {
            // Bind positions must follow the INSERT column list: id at 1, spaceName at 2 and ssid
            // at 3.
            statement.bindString(1, data.getId());
            statement.bindString(2, data.getSpaceName());
            // ssid is the only column that may be empty here, so a null value is stored as SQL
            // NULL rather than being passed to bindString.
            if (data.getSsid() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, data.getSsid());
            }

         }

         @Override
         @NonNull
         public String createQuery() {
            String query = "INSERT INTO `SpaceNameData` (`id`,`spaceName`,`ssid`) VALUES (?,?,?)";
            return query;
         }
      }, new EntityDeletionOrUpdateAdapter<SpaceNameData>(__db) {
         @Override
         public void bind(@NonNull SupportSQLiteStatement statement, @NonNull SpaceNameData data) {
            statement.bindString(1, data.getId());
            statement.bindString(2, data.getSpaceName());
            if (data.getSsid() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, data.getSsid());
            }

            // Position 4 feeds the WHERE clause. Because the same id is also bound at 1, the key
            // is left unchanged, so an object with id a rewrites only the row whose id is a.
            statement.bindString(4, data.getId());
         }

         @Override
         @NonNull
         public String createQuery() {
            String query = "UPDATE `SpaceNameData` SET `id` = ?,`spaceName` = ?,`ssid` = ? WHERE `id` = ?";
            return query;
         }
      });
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      // No column in this table needs a Room type converter, so the list Room asks for is empty.
      return Collections.emptyList();
   }

   @Override
   public Object deleteAllSpaces(Continuation<? super Unit> continuation) {
      // The true flag makes Room run the callable on its transaction executor, and the Unit it
      // returns resumes the suspended caller.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            // The statement is acquired before the transaction and released in the outer finally,
            // so it goes back to the shared slot even when beginning or running the transaction
            // throws.
            SupportSQLiteStatement statement = SpaceNameDao_Impl.this.__preparedStmtOfDeleteAllSpaces.acquire();

            Unit result;
            try {
               SpaceNameDao_Impl.this.__db.beginTransaction();

               try {
                  statement.executeUpdateDelete();
                  // The transaction is marked successful only after the delete returns; if
                  // executeUpdateDelete throws, endTransaction rolls the delete back.
                  SpaceNameDao_Impl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  SpaceNameDao_Impl.this.__db.endTransaction();
               }
            } finally {
               SpaceNameDao_Impl.this.__preparedStmtOfDeleteAllSpaces.release(statement);
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object deleteSpace(final String spaceId, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            SupportSQLiteStatement statement = SpaceNameDao_Impl.this.__preparedStmtOfDeleteSpace.acquire();
            // spaceId fills the single placeholder. An id with no matching row deletes nothing and
            // still completes with Unit.
            statement.bindString(1, spaceId);

            Unit result;
            try {
               SpaceNameDao_Impl.this.__db.beginTransaction();

               try {
                  statement.executeUpdateDelete();
                  SpaceNameDao_Impl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  SpaceNameDao_Impl.this.__db.endTransaction();
               }
            } finally {
               SpaceNameDao_Impl.this.__preparedStmtOfDeleteSpace.release(statement);
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public List<SpaceNameData> getAllSpaceName() {
      // The pooled query has zero arguments and is released in the finally block together with the
      // cursor.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SpaceNameData", 0);
      // This read runs synchronously on the caller's thread, and Room's check throws if a
      // suspending transaction is active on that thread.
      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.__db, query, false, null);

      ArrayList<SpaceNameData> list;
      try {
         // Column indices are resolved by name once per query, so a missing column fails here
         // before any row is read.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int spaceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spaceName");
         int ssidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ssid");
         // The list is sized from the row count, and an empty table yields an empty list rather
         // than null.
         list = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            String id = cursor.getString(idIndex);
            String spaceName = cursor.getString(spaceNameIndex);
            String ssid;
            // Only ssid is checked for NULL, because the write path always binds id and spaceName
            // as strings.
            if (cursor.isNull(ssidIndex)) {
               ssid = null;
            } else {
               ssid = cursor.getString(ssidIndex);
            }

            SpaceNameData data = new SpaceNameData(id, spaceName, ssid);
            list.add(data);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return list;
   }

   @Override
   public Flow<List<SpaceNameData>> getAllSpaceNameFlow() {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SpaceNameData", 0);
      // The table list tells Room which invalidations re-run the callable, so any change to
      // SpaceNameData re-queries and emits the full list again. The false flag reads outside a
      // transaction.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"SpaceNameData"}, new Callable<List<SpaceNameData>>() {
         @Override
         @NonNull
         public List<SpaceNameData> call() {
            Cursor cursor = DBUtil.query(SpaceNameDao_Impl.this.__db, query, false, null);

            ArrayList<SpaceNameData> list;
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int spaceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spaceName");
               int ssidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ssid");
               list = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  String id = cursor.getString(idIndex);
                  String spaceName = cursor.getString(spaceNameIndex);
                  String ssid = cursor.isNull(ssidIndex) ? null : cursor.getString(ssidIndex);
                  SpaceNameData data = new SpaceNameData(id, spaceName, ssid);
                  list.add(data);
               }
            } finally {
               cursor.close();
            }

            return list;
         }

         // Every re-run of the callable shares the same pooled query, so it is returned to the
         // pool only when the callable object is finalized, not after each run.
         @Override
         public void finalize() {
            query.release();
         }
      });
   }

   @Override
   public Flow<SpaceNameData> getSpaceByIdFlow(String spaceId) {
      // The id is bound once here, and every re-run of the flow reuses that bound argument.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SpaceNameData WHERE id == ?", 1);
      query.bindString(1, spaceId);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"SpaceNameData"}, new Callable<SpaceNameData>() {
         @Override
         @Nullable
         public SpaceNameData call() {
            Cursor cursor = DBUtil.query(SpaceNameDao_Impl.this.__db, query, false, null);

            SpaceNameData data = null;
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int spaceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spaceName");
               int ssidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ssid");

               // Only the first row is read; when no row has this id, the flow emits null.
               if (cursor.moveToFirst()) {
                  String id = cursor.getString(idIndex);
                  String spaceName = cursor.getString(spaceNameIndex);
                  String ssid = cursor.isNull(ssidIndex) ? null : cursor.getString(ssidIndex);
                  data = new SpaceNameData(id, spaceName, ssid);
               }
            } finally {
               cursor.close();
            }

            return data;
         }

         @Override
         public void finalize() {
            query.release();
         }
      });
   }

   @Override
   public Flow<SpaceNameData> getSpaceByNameFlow(String spaceName) {
      // The name is bound once and reused for every re-run; spaceName is matched exactly, not by
      // pattern.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SpaceNameData WHERE spaceName == ?", 1);
      query.bindString(1, spaceName);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"SpaceNameData"}, new Callable<SpaceNameData>() {
         @Override
         @Nullable
         public SpaceNameData call() {
            Cursor cursor = DBUtil.query(SpaceNameDao_Impl.this.__db, query, false, null);

            SpaceNameData data = null;
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int spaceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spaceName");
               int ssidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ssid");

               // If several rows share the name, only whichever the cursor returns first is
               // emitted; when nothing matches, null is emitted.
               if (cursor.moveToFirst()) {
                  String id = cursor.getString(idIndex);
                  String name = cursor.getString(spaceNameIndex);
                  String ssid = cursor.isNull(ssidIndex) ? null : cursor.getString(ssidIndex);
                  data = new SpaceNameData(id, name, ssid);
               }
            } finally {
               cursor.close();
            }

            return data;
         }

         @Override
         public void finalize() {
            query.release();
         }
      });
   }

   @Override
   public Object upsertSpaceName(final SpaceNameData data, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            // The adapter manages its own statements, and this transaction makes its insert
            // attempt and any fallback update commit together or not at all.
            SpaceNameDao_Impl.this.__db.beginTransaction();

            Unit result;
            try {
               SpaceNameDao_Impl.this.__upsertionAdapterOfSpaceNameData.upsert(data);
               SpaceNameDao_Impl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               SpaceNameDao_Impl.this.__db.endTransaction();
            }

            return result;
         }
      }, continuation);
   }
}
