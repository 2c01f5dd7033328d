/*
 * Stores and reads SystemStatus rows through Room, writing the two enum fields as their constant
 * names in text columns. Inserts replace conflicting rows and a shared DELETE empties the table,
 * and both run as suspending calls inside a transaction via CoroutinesRoom.execute.
 * getSystemStatusFlow re-queries whenever the SystemStatus table changes and emits the first row.
 * It turns the stored names back into enums through private converters that throw on any name they
 * do not list.
 */
package com.ui.unifi.play.model.database;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ui.unifi.play.ucore.data.ConsoleNetworkState;
import com.ui.unifi.play.ucore.data.SystemState;
import com.ui.unifi.play.ucore.data.SystemStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SystemStatusDao_Impl implements SystemStatusDao {
   private final RoomDatabase __db;
   /**
    * INSERT OR REPLACE means that inserting a status whose key conflicts with an existing row
    * overwrites that row instead of failing.
    */
   private final EntityInsertionAdapter<SystemStatus> __insertionAdapterOfSystemStatus;
   private final SharedSQLiteStatement __preparedStmtOfClearSystemStatus;

   public SystemStatusDao_Impl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfSystemStatus = new EntityInsertionAdapter<SystemStatus>(__db) {
         @Override
         public void bind(@NonNull SupportSQLiteStatement statement, @NonNull SystemStatus status) {
            statement.bindString(1, status.getId());
            // Both enums pass through the private converters; for example, SystemState.RESTORING
            // is stored as the text RESTORING and mapped back to the same constant on read.
            statement.bindString(2, SystemStatusDao_Impl.this.__SystemState_enumToString(status.getState()));
            statement.bindString(3, SystemStatusDao_Impl.this.__ConsoleNetworkState_enumToString(status.getNetworkState()));
         }

         @Override
         @NonNull
         public String createQuery() {
            String query = "INSERT OR REPLACE INTO `SystemStatus` (`id`,`state`,`networkState`) VALUES (?,?,?)";
            return query;
         }
      };
      this.__preparedStmtOfClearSystemStatus = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            String query = "DELETE FROM SystemStatus";
            return query;
         }
      };
   }

   /**
    * The default branch throws for any constant not listed, so a new ConsoleNetworkState value
    * needs a case here and in the string-to-enum method, or writing and reading it fail.
    */
   private String __ConsoleNetworkState_enumToString(@NonNull ConsoleNetworkState state) {
      switch(state) {
      case CONNECTED:
         return "CONNECTED";
      case DISCONNECTED:
         return "DISCONNECTED";
      default:
         throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + state);
      }
   }

   /**
    * This reverses the enum-to-string mapping, and a stored value outside the listed names makes
    * the flow's query throw IllegalArgumentException.
    */
   private ConsoleNetworkState __ConsoleNetworkState_stringToEnum(@NonNull String value) {
      switch(value) {
      case "DISCONNECTED":
         return ConsoleNetworkState.DISCONNECTED;
      case "CONNECTED":
         return ConsoleNetworkState.CONNECTED;
      default:
         throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
   }

   /**
    * Three states map to text. Any other SystemState passed to insert throws here, inside the
    * transaction, so no row is written.
    */
   private String __SystemState_enumToString(@NonNull SystemState state) {
      switch(state) {
      case SERVICING:
         return "SERVICING";
      case RESTORING:
         return "RESTORING";
      case UNSUPPORTED:
         return "UNSUPPORTED";
      default:
         throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + state);
      }
   }

   /**
    * Stored text is matched exactly, case included, so a value such as restoring in lowercase
    * throws.
    */
   private SystemState __SystemState_stringToEnum(@NonNull String value) {
      switch(value) {
      case "UNSUPPORTED":
         return SystemState.UNSUPPORTED;
      case "SERVICING":
         return SystemState.SERVICING;
      case "RESTORING":
         return SystemState.RESTORING;
      default:
         throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object clearSystemStatus(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            // The statement is acquired before the transaction and released after it, so the
            // shared statement is handed back even when the delete fails.
            SupportSQLiteStatement statement = SystemStatusDao_Impl.this.__preparedStmtOfClearSystemStatus.acquire();

            Unit result;
            try {
               SystemStatusDao_Impl.this.__db.beginTransaction();

               try {
                  statement.executeUpdateDelete();
                  // This is set only after the delete; an exception skips it, and endTransaction
                  // then rolls the delete back.
                  SystemStatusDao_Impl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  SystemStatusDao_Impl.this.__db.endTransaction();
               }
            } finally {
               SystemStatusDao_Impl.this.__preparedStmtOfClearSystemStatus.release(statement);
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Flow<SystemStatus> getSystemStatusFlow() {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SystemStatus", 0);
      // The flow re-runs on each change to SystemStatus, and the false flag means the read is not
      // wrapped in a transaction.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"SystemStatus"}, new Callable<SystemStatus>() {
         @Override
         @NonNull
         public SystemStatus call() {
            Cursor cursor = DBUtil.query(SystemStatusDao_Impl.this.__db, query, false, null);

            SystemStatus status = null;
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
               int networkStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "networkState");

               // Only the first row is mapped. With an empty table, status stays null and that
               // null is what the flow emits.
               if (cursor.moveToFirst()) {
                  String id = cursor.getString(idIndex);
                  SystemState state = SystemStatusDao_Impl.this.__SystemState_stringToEnum(cursor.getString(stateIndex));
                  ConsoleNetworkState networkState = SystemStatusDao_Impl.this.__ConsoleNetworkState_stringToEnum(cursor.getString(networkStateIndex));
                  status = new SystemStatus(id, state, networkState);
               }
            } finally {
               cursor.close();
            }

            return status;
         }

         // Every re-run reuses the pooled query, so it returns to the pool only when the callable
         // is finalized.
         @Override
         public void finalize() {
            query.release();
         }
      });
   }

   @Override
   public Object insertSystemStatus(final SystemStatus status, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() {
            SystemStatusDao_Impl.this.__db.beginTransaction();

            Unit result;
            try {
               // If a converter throws while the adapter binds, the transaction ends without
               // setTransactionSuccessful, so the row is not written.
               SystemStatusDao_Impl.this.__insertionAdapterOfSystemStatus.insert(status);
               SystemStatusDao_Impl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               SystemStatusDao_Impl.this.__db.endTransaction();
            }

            return result;
         }
      }, continuation);
   }
}
