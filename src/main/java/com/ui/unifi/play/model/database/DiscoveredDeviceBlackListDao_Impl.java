/*
 * Keeps a set of device ids in the DiscoveredDeviceID table and lets callers add, remove, wipe and
 * observe them. The three writes are suspend calls run through CoroutinesRoom.execute, each
 * wrapped in its own transaction. The read is a Flow that re-queries whenever the tracker reports
 * a change to DiscoveredDeviceID. The adapters and the shared DELETE are built once in the
 * constructor and reused on every call.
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

import com.ui.unifi.play.ucore.data.DiscoveredDeviceID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class DiscoveredDeviceBlackListDao_Impl implements DiscoveredDeviceBlackListDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<DiscoveredDeviceID> __insertionAdapterOfDiscoveredDeviceID;
   private final EntityDeletionOrUpdateAdapter<DiscoveredDeviceID> __deletionAdapterOfDiscoveredDeviceID;
   /**
    * A compiled DELETE kept for reuse. Each caller acquires it and must release it so the next
    * call can take the same statement.
    */
   private final SharedSQLiteStatement __preparedStmtOfClearAdoptingDeviceIds;

   public DiscoveredDeviceBlackListDao_Impl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfDiscoveredDeviceID = new EntityInsertionAdapter<DiscoveredDeviceID>(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // OR REPLACE means inserting an id that already exists replaces that row, so the table
            // never holds the same id twice.
            return "INSERT OR REPLACE INTO `DiscoveredDeviceID` (`id`) VALUES (?)";
         }

         @Override
         public void bind(@NonNull SupportSQLiteStatement statement, @NonNull DiscoveredDeviceID entity) {
            statement.bindString(1, entity.getId());
         }
      };
      this.__deletionAdapterOfDiscoveredDeviceID = new EntityDeletionOrUpdateAdapter<DiscoveredDeviceID>(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // Deletes match on id alone, so passing a DiscoveredDeviceID removes whichever row has
            // that id.
            return "DELETE FROM `DiscoveredDeviceID` WHERE `id` = ?";
         }

         @Override
         public void bind(@NonNull SupportSQLiteStatement statement, @NonNull DiscoveredDeviceID entity) {
            statement.bindString(1, entity.getId());
         }
      };
      this.__preparedStmtOfClearAdoptingDeviceIds = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            return "DELETE FROM DiscoveredDeviceID";
         }
      };
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object insertAdoptingDeviceIds(final List<DiscoveredDeviceID> deviceIds, Continuation<? super Unit> continuation) {
      // The true flag runs the callable on Room's transaction dispatcher. The explicit transaction
      // makes a multi-id insert commit as a unit, so for the ids a and b either both rows land or
      // neither does.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            __db.beginTransaction();
            try {
               // An empty list inserts nothing, and the transaction commits with no change.
               __insertionAdapterOfDiscoveredDeviceID.insert(deviceIds);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object deleteAdoptingDeviceIds(final List<DiscoveredDeviceID> deviceIds, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            __db.beginTransaction();
            try {
               // Ids that match no row are passed over. The affected-row count the adapter returns
               // is not used.
               __deletionAdapterOfDiscoveredDeviceID.handleMultiple(deviceIds);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object clearAdoptingDeviceIds(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            // The shared statement is taken before the transaction and handed back in the outer
            // finally, even when the delete throws.
            final SupportSQLiteStatement statement = __preparedStmtOfClearAdoptingDeviceIds.acquire();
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
               __preparedStmtOfClearAdoptingDeviceIds.release(statement);
            }
         }
      }, continuation);
   }

   @Override
   public Flow<List<DiscoveredDeviceID>> getAdoptingDeviceIds() {
      // The query has no bound arguments. The same query object is re-run for every emission, so
      // it is released only in finalize.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DiscoveredDeviceID", 0);
      // false means the read needs no transaction. The table array names what the tracker watches
      // to trigger a new emission.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"DiscoveredDeviceID"}, new Callable<List<DiscoveredDeviceID>>() {
         @Override
         @NonNull
         public List<DiscoveredDeviceID> call() {
            final Cursor cursor = DBUtil.query(__db, query, false, null);
            try {
               final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               // Pre-sized to the row count. An empty table yields an empty list, not null.
               final List<DiscoveredDeviceID> result = new ArrayList<DiscoveredDeviceID>(cursor.getCount());
               while (cursor.moveToNext()) {
                  result.add(new DiscoveredDeviceID(cursor.getString(idIndex)));
               }
               return result;
            } finally {
               cursor.close();
            }
         }

         @Override
         public void finalize() {
            // Returns the pooled query once the callable is garbage collected, when the Flow can
            // no longer re-run it.
            query.release();
         }
      });
   }
}
