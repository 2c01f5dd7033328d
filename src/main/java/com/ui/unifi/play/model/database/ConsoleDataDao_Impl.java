/*
 * Stores and reads ConsoleEntity rows of one SQLite table through Room, flattening each entity
 * into 21 bound columns on write and rebuilding it from a cursor on read. Writes run inside a
 * transaction and use one of four tools: an insert-or-replace adapter, an update adapter keyed by
 * id, shared reusable statements for the fixed UPDATE and DELETE queries, or a freshly compiled
 * statement for deletes by id list. Reads use SELECT queries, one exposed as a Flow that
 * re-queries when the table changes. Three operations run the base class body inside a single
 * withTransaction block. AccessType values are stored as their names through two private switch
 * helpers.
 */
package com.ui.unifi.play.model.database;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ui.unifi.play.model.data.converter.ConsoleDataConverter;
import com.ui.unifi.play.model.data.converter.ListConverter;
import com.ui.unifi.play.ucore.data.AccessType;
import com.ui.unifi.play.ucore.data.AvailableConsolesData;
import com.ui.unifi.play.ucore.data.ConsoleEntity;
import com.ui.unifi.play.ucore.data.ConsoleLocationData;
import com.ui.unifi.play.ucore.data.HardwareData;
import com.ui.unifi.play.ucore.data.UcoreConsoleDataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All state lives in final fields: the database handle and the adapters and statements built once
 * in the constructor. Each call reuses them instead of preparing its own, except the read queries
 * and removeConsoles, which build a fresh query per call.
 */
public final class ConsoleDataDao_Impl extends ConsoleDataDao {
    /**
     * Every query, statement and transaction in this class goes through this handle; the
     * constructor receives it and never replaces it.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole entities with INSERT OR REPLACE. Its bind fills the 21 placeholders in the same
     * order as the column list in createQuery, so adding or moving a column means changing both
     * together, and the update adapter too.
     */
    private final EntityInsertionAdapter<ConsoleEntity> insertionAdapter;

    /**
     * Rewrites every column of a row chosen by id. Unlike the insert adapter, it never creates a
     * row: for an entity with no stored row, the statement simply changes nothing.
     */
    private final EntityDeletionOrUpdateAdapter<ConsoleEntity> updateAdapter;

    /**
     * Sets the three access columns on rows matched by MAC address. Each use acquires it and then
     * releases it in a finally block, so the compiled statement can be handed out again.
     */
    private final SharedSQLiteStatement updateAccessInfoStatement;

    /**
     * Sets the three access columns to NULL on rows whose access timestamp is older than a cutoff
     * bound at call time.
     */
    private final SharedSQLiteStatement clearAccessInfoStatement;

    /**
     * Deletes every row of the table and takes no arguments, so it is acquired and executed
     * without any binding.
     */
    private final SharedSQLiteStatement clearAllStatement;

    /**
     * Only builds the adapter and statement objects. Room asks each one for its SQL through
     * createQuery when a statement is first needed, so no database work happens while the DAO is
     * constructed.
     */
    public ConsoleDataDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<ConsoleEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // With OR REPLACE, a row that would break a uniqueness or primary key constraint
                // is deleted first and the new row is inserted. Writing an entity whose key
                // already exists therefore replaces the stored row entirely instead of failing.
                return "INSERT OR REPLACE INTO `ConsoleEntity` (`id`,`owner`,`lastConnectionStateChange`,`hardwareId`,`name`,`mac`,`addresses`,`version`,`isConnected`,`isUpdating`,`consoles`,`apps`,`location`,`hardware`,`ncaToken`,`availableConsoles`,`timezone`,`isSelected`,`ipAddress`,`accessType`,`accessTypeUpdateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ConsoleEntity entity) {
                // Placeholders are 1-based and follow the column list above: id is 1, owner 2, and
                // so on up to accessTypeUpdateTime at 21. id, hardwareId and version are bound as
                // text with no null branch, unlike the nullable columns below.
                statement.bindString(1, entity.getId());
                // Booleans are stored as integers, true as 1 and false as 0. The readers below
                // treat any nonzero value as true.
                final int _tmp = entity.getOwner() ? 1 : 0;
                statement.bindLong(2, _tmp);
                statement.bindLong(3, entity.getLastConnectionStateChange());
                statement.bindString(4, entity.getHardwareId());
                // Nullable text columns get an explicit bindNull, so a missing name is stored as
                // SQL NULL rather than as text.
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                if (entity.getMac() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMac());
                }
                // Lists and nested objects are flattened into one text column by the converter
                // singletons, and a null converter result is stored as NULL. On read, the address
                // list must convert back to a non-null list or mapping the row fails.
                final String _tmp_1 = ListConverter.INSTANCE.stringListToString(entity.getAddresses());
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_1);
                }
                // version is a required text column like id and hardwareId, so there is no NULL
                // branch for it.
                statement.bindString(8, entity.getVersion());
                final int _tmp_2 = entity.isConnected() ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                final int _tmp_3 = entity.isUpdating() ? 1 : 0;
                statement.bindLong(10, _tmp_3);
                // Consoles and apps share one converter for lists of UcoreConsoleDataType but are
                // kept in separate columns, 11 and 12.
                final String _tmp_4 = ListConverter.INSTANCE.ucoreConsoleDataTypeListToString(entity.getConsoles());
                if (_tmp_4 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_4);
                }
                final String _tmp_5 = ListConverter.INSTANCE.ucoreConsoleDataTypeListToString(entity.getApps());
                if (_tmp_5 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_5);
                }
                // Location, hardware and availableConsoles (column 16) each go through
                // ConsoleDataConverter and are stored as text, or as NULL when the converter
                // returns null.
                final String _tmp_6 = ConsoleDataConverter.INSTANCE.fromConsoleLocationData(entity.getLocation());
                if (_tmp_6 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_6);
                }
                final String _tmp_7 = ConsoleDataConverter.INSTANCE.fromHardwareData(entity.getHardware());
                if (_tmp_7 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_7);
                }
                // The ncaToken text is stored exactly as the entity holds it, with NULL when it is
                // absent.
                if (entity.getNcaToken() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getNcaToken());
                }
                final String _tmp_8 = ConsoleDataConverter.INSTANCE.fromAvailableConsolesData(entity.getAvailableConsoles());
                if (_tmp_8 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_8);
                }
                if (entity.getTimezone() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getTimezone());
                }
                // isSelected is a nullable Boolean, so it keeps three states: true binds 1, false
                // binds 0 and null binds SQL NULL. getSelectedConsole later matches only the value
                // 1.
                final Integer _tmp_9;
                if (entity.isSelected() == null) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = entity.isSelected() ? 1 : 0;
                }
                if (_tmp_9 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_9);
                }
                // ipAddress is one of the three access columns that updateConsoleAccessInfo and
                // clearConsoleAccessInfo later change without touching the rest of the row.
                if (entity.getIpAddress() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getIpAddress());
                }
                // AccessType is stored by name through the private helper, so DIRECT_ACCESS
                // becomes the text DIRECT_ACCESS. A null type is bound as NULL and never reaches
                // the helper.
                if (entity.getAccessType() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, __AccessType_enumToString(entity.getAccessType()));
                }
                // The update time is a nullable Long, and null is kept as NULL.
                // clearConsoleAccessInfo's less-than test therefore never selects such a row.
                if (entity.getAccessTypeUpdateTime() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getAccessTypeUpdateTime());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ConsoleEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement. The exception then
                // skips setTransactionSuccessful in the calling method, so endTransaction rolls
                // back the whole batch of updates.
                return "UPDATE OR ABORT `ConsoleEntity` SET `id` = ?,`owner` = ?,`lastConnectionStateChange` = ?,`hardwareId` = ?,`name` = ?,`mac` = ?,`addresses` = ?,`version` = ?,`isConnected` = ?,`isUpdating` = ?,`consoles` = ?,`apps` = ?,`location` = ?,`hardware` = ?,`ncaToken` = ?,`availableConsoles` = ?,`timezone` = ?,`isSelected` = ?,`ipAddress` = ?,`accessType` = ?,`accessTypeUpdateTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ConsoleEntity entity) {
                // Placeholders 1 to 21 are bound exactly as in the insert adapter, so both bind
                // methods must change together whenever a column is added, removed or reordered.
                statement.bindString(1, entity.getId());
                final int _tmp = entity.getOwner() ? 1 : 0;
                statement.bindLong(2, _tmp);
                statement.bindLong(3, entity.getLastConnectionStateChange());
                statement.bindString(4, entity.getHardwareId());
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                if (entity.getMac() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMac());
                }
                // The address list goes through the same converter as on insert, so an update
                // stores the same text an insert of the same entity would.
                final String _tmp_1 = ListConverter.INSTANCE.stringListToString(entity.getAddresses());
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_1);
                }
                // version is required here too: there is no NULL branch for it.
                statement.bindString(8, entity.getVersion());
                final int _tmp_2 = entity.isConnected() ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                final int _tmp_3 = entity.isUpdating() ? 1 : 0;
                statement.bindLong(10, _tmp_3);
                final String _tmp_4 = ListConverter.INSTANCE.ucoreConsoleDataTypeListToString(entity.getConsoles());
                if (_tmp_4 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_4);
                }
                final String _tmp_5 = ListConverter.INSTANCE.ucoreConsoleDataTypeListToString(entity.getApps());
                if (_tmp_5 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_5);
                }
                final String _tmp_6 = ConsoleDataConverter.INSTANCE.fromConsoleLocationData(entity.getLocation());
                if (_tmp_6 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_6);
                }
                final String _tmp_7 = ConsoleDataConverter.INSTANCE.fromHardwareData(entity.getHardware());
                if (_tmp_7 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_7);
                }
                // The token is overwritten on every update. An entity carrying null clears a
                // stored token rather than keeping the old one.
                if (entity.getNcaToken() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getNcaToken());
                }
                final String _tmp_8 = ConsoleDataConverter.INSTANCE.fromAvailableConsolesData(entity.getAvailableConsoles());
                if (_tmp_8 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_8);
                }
                if (entity.getTimezone() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getTimezone());
                }
                // isSelected uses the same three-state mapping as on insert, so an update can set
                // the column back to NULL as well as to 0 or 1.
                final Integer _tmp_9;
                if (entity.isSelected() == null) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = entity.isSelected() ? 1 : 0;
                }
                if (_tmp_9 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_9);
                }
                if (entity.getIpAddress() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getIpAddress());
                }
                // An entity whose access type is null wipes the stored type on update. Callers
                // that only want to change other fields must therefore carry the current access
                // values in the entity.
                if (entity.getAccessType() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, __AccessType_enumToString(entity.getAccessType()));
                }
                // The update timestamp is overwritten the same way, NULL included.
                if (entity.getAccessTypeUpdateTime() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getAccessTypeUpdateTime());
                }
                // Placeholder 22 is the WHERE id. It gets the same id as the SET id at placeholder
                // 1, so the row is found by the entity's own id and its id stays as it was.
                statement.bindString(22, entity.getId());
            }
        };
        this.updateAccessInfoStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Rows are matched by mac, not id, so every row sharing that MAC is updated. Rows
                // whose mac is NULL never match, because NULL compares equal to nothing in SQL.
                final String _query = "UPDATE ConsoleEntity SET ipAddress = ?, accessType = ?, accessTypeUpdateTime = ? WHERE mac == ?";
                return _query;
            }
        };
        this.clearAccessInfoStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The test is a strict less-than. With a cutoff of 5000, a row stamped 4999 is
                // cleared but one stamped 5000 keeps its data, and rows whose stamp is already
                // NULL are not matched.
                final String _query = "UPDATE ConsoleEntity SET ipAddress = null, accessType = null, accessTypeUpdateTime = null where accessTypeUpdateTime < ?";
                return _query;
            }
        };
        this.clearAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // With no WHERE clause, every row in the table is removed.
                final String _query = "DELETE FROM ConsoleEntity";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces each entity and returns one SQLite row id per entity, in the same order
     * as the input list.
     */
    @Override
    public Object upsertConsoles(final List<ConsoleEntity> consoles,
            final Continuation<? super List<Long>> $completion) {
        // Passing true makes CoroutinesRoom run the callable on Room's transaction executor. The
        // explicit begin, set and end steps below make the batch all-or-nothing.
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                // The transaction wraps the whole list, so a failure on one entity undoes the
                // entities already written in this call.
                __db.beginTransaction();
                try {
                    // If any insert throws, setTransactionSuccessful is skipped, and
                    // endTransaction then rolls back every row of this call.
                    final List<Long> _result = insertionAdapter.insertAndReturnIdsList(consoles);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // endTransaction runs in finally and commits only when
                    // setTransactionSuccessful was reached.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * The body is identical to updateConsoles: every column of each entity is written, not just
     * isSelected. Each entity passed must already hold current values for all its other fields.
     */
    @Override
    public Object updateConsoleSelections(final List<ConsoleEntity> consoles,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Opened on the transaction executor selected by the true flag above, so the
                // multi-row update commits or rolls back as one unit.
                __db.beginTransaction();
                try {
                    // handleMultiple updates each entity by id in turn. Its affected-row count is
                    // discarded, so entities without a stored row are skipped without any error.
                    updateAdapter.handleMultiple(consoles);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Writes full rows only for ids already stored. upsertConsoles is the path that also creates
     * missing rows.
     */
    @Override
    public Object updateConsoles(final List<ConsoleEntity> consoles,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // All entities of the list are updated in one transaction, so readers never see
                // only part of the batch applied.
                __db.beginTransaction();
                try {
                    updateAdapter.handleMultiple(consoles);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Empties the whole table in one transaction.
     */
    @Override
    public Object clearAllConsoles(final Continuation<? super Unit> $completion) {
        // Runs as a write on the transaction executor, like the other modifying methods here.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released in the
                // outer finally, so it goes back to the shared slot even when the delete or the
                // commit throws.
                final SupportSQLiteStatement _stmt = clearAllStatement.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        // The deleted-row count is not needed and is dropped.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    clearAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns a cold Flow. Each collection runs the query, and Room runs the callable again
     * whenever the ConsoleEntity table is reported changed, emitting a fresh list each time.
     */
    @Override
    public Flow<List<ConsoleEntity>> getConsolesFlow() {
        final String _sql = "SELECT * FROM ConsoleEntity";
        // The query has no placeholders, hence zero arguments. It is acquired once for the
        // lifetime of the Flow, not once per emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the read runs without a transaction. The table name array tells Room's
        // invalidation tracker whose changes should trigger a new emission.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"ConsoleEntity"}, new Callable<List<ConsoleEntity>>() {
            @Override
            @NonNull
            public List<ConsoleEntity> call() throws Exception {
                // The third argument false skips copying the cursor into memory, and null passes
                // no cancellation signal for this read.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once before the loop, so SELECT *
                    // stays correct if the table's column order differs. A missing column throws
                    // before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfLastConnectionStateChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastConnectionStateChange");
                    final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "addresses");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfIsConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnected");
                    final int _cursorIndexOfIsUpdating = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdating");
                    final int _cursorIndexOfConsoles = CursorUtil.getColumnIndexOrThrow(_cursor, "consoles");
                    final int _cursorIndexOfApps = CursorUtil.getColumnIndexOrThrow(_cursor, "apps");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfHardware = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware");
                    final int _cursorIndexOfNcaToken = CursorUtil.getColumnIndexOrThrow(_cursor, "ncaToken");
                    final int _cursorIndexOfAvailableConsoles = CursorUtil.getColumnIndexOrThrow(_cursor, "availableConsoles");
                    final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
                    final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "accessType");
                    final int _cursorIndexOfAccessTypeUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accessTypeUpdateTime");
                    // The list is sized from the row count, so it does not grow while filling. An
                    // empty table yields an empty list, not null.
                    final List<ConsoleEntity> _result = new ArrayList<ConsoleEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ConsoleEntity _item;
                        final String _tmpId;
                        // id is read without a null check, as are hardwareId and version further
                        // down.
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final boolean _tmpOwner;
                        final int _tmp;
                        // Any nonzero integer counts as true, so a stored 2 reads back as true and
                        // only 0 as false.
                        _tmp = _cursor.getInt(_cursorIndexOfOwner);
                        _tmpOwner = _tmp != 0;
                        final long _tmpLastConnectionStateChange;
                        _tmpLastConnectionStateChange = _cursor.getLong(_cursorIndexOfLastConnectionStateChange);
                        final String _tmpHardwareId;
                        _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
                        final String _tmpName;
                        // Each nullable column is checked with isNull first, so a NULL becomes
                        // Java null explicitly.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpMac;
                        if (_cursor.isNull(_cursorIndexOfMac)) {
                            _tmpMac = null;
                        } else {
                            _tmpMac = _cursor.getString(_cursorIndexOfMac);
                        }
                        final List<String> _tmpAddresses;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAddresses)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfAddresses);
                        }
                        // The address converter receives null for a NULL column. If it returns
                        // null, the row cannot be built, and the IllegalStateException ends this
                        // Flow with an error.
                        _tmpAddresses = ListConverter.INSTANCE.stringToStringList(_tmp_1);
                        if (_tmpAddresses == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                        }
                        final String _tmpVersion;
                        // version, like id, has no isNull guard before getString.
                        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                        final boolean _tmpIsConnected;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsConnected);
                        _tmpIsConnected = _tmp_2 != 0;
                        final boolean _tmpIsUpdating;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdating);
                        _tmpIsUpdating = _tmp_3 != 0;
                        final List<UcoreConsoleDataType> _tmpConsoles;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfConsoles)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfConsoles);
                        }
                        // Consoles and apps are passed on exactly as the converter returns them.
                        // Unlike addresses, they have no null check here.
                        _tmpConsoles = ListConverter.INSTANCE.stringToConsoleDataTypeList(_tmp_4);
                        final List<UcoreConsoleDataType> _tmpApps;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfApps)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfApps);
                        }
                        // Apps use the same converter as consoles, reading column apps instead of
                        // consoles.
                        _tmpApps = ListConverter.INSTANCE.stringToConsoleDataTypeList(_tmp_5);
                        final ConsoleLocationData _tmpLocation;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfLocation);
                        }
                        // Location, hardware and availableConsoles are rebuilt from their text by
                        // ConsoleDataConverter, which receives null when the column is NULL.
                        _tmpLocation = ConsoleDataConverter.INSTANCE.toConsoleLocationData(_tmp_6);
                        final HardwareData _tmpHardware;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfHardware)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfHardware);
                        }
                        _tmpHardware = ConsoleDataConverter.INSTANCE.toHardwareData(_tmp_7);
                        final String _tmpNcaToken;
                        if (_cursor.isNull(_cursorIndexOfNcaToken)) {
                            _tmpNcaToken = null;
                        } else {
                            _tmpNcaToken = _cursor.getString(_cursorIndexOfNcaToken);
                        }
                        final AvailableConsolesData _tmpAvailableConsoles;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfAvailableConsoles)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfAvailableConsoles);
                        }
                        _tmpAvailableConsoles = ConsoleDataConverter.INSTANCE.toAvailableConsolesData(_tmp_8);
                        final String _tmpTimezone;
                        if (_cursor.isNull(_cursorIndexOfTimezone)) {
                            _tmpTimezone = null;
                        } else {
                            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
                        }
                        final Boolean _tmpIsSelected;
                        final Integer _tmp_9;
                        // isSelected is read as an Integer first so a NULL column stays null; then
                        // 0 becomes false and any other value true.
                        if (_cursor.isNull(_cursorIndexOfIsSelected)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getInt(_cursorIndexOfIsSelected);
                        }
                        if (_tmp_9 == null) {
                            _tmpIsSelected = null;
                        } else {
                            _tmpIsSelected = _tmp_9 != 0;
                        }
                        final String _tmpIpAddress;
                        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
                            _tmpIpAddress = null;
                        } else {
                            _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
                        }
                        final AccessType _tmpAccessType;
                        if (_cursor.isNull(_cursorIndexOfAccessType)) {
                            _tmpAccessType = null;
                        } else {
                            // The stored text must be one of the three AccessType names. Any other
                            // text makes the helper throw IllegalArgumentException, and the whole
                            // emission fails.
                            _tmpAccessType = __AccessType_stringToEnum(_cursor.getString(_cursorIndexOfAccessType));
                        }
                        final Long _tmpAccessTypeUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfAccessTypeUpdateTime)) {
                            _tmpAccessTypeUpdateTime = null;
                        } else {
                            // The timestamp stays a boxed Long so NULL survives the round trip
                            // instead of turning into 0.
                            _tmpAccessTypeUpdateTime = _cursor.getLong(_cursorIndexOfAccessTypeUpdateTime);
                        }
                        // Arguments follow the column order of the insert list. Misplacing two of
                        // the same type, such as name and mac, would swap those fields without any
                        // error.
                        _item = new ConsoleEntity(_tmpId,_tmpOwner,_tmpLastConnectionStateChange,_tmpHardwareId,_tmpName,_tmpMac,_tmpAddresses,_tmpVersion,_tmpIsConnected,_tmpIsUpdating,_tmpConsoles,_tmpApps,_tmpLocation,_tmpHardware,_tmpNcaToken,_tmpAvailableConsoles,_tmpTimezone,_tmpIsSelected,_tmpIpAddress,_tmpAccessType,_tmpAccessTypeUpdateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is freed even if mapping throws. The query
                    // object itself stays alive for the next emission.
                    _cursor.close();
                }
            }

            // The query is re-run on every emission, so it is only released once the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * A one-shot read of every row. Unlike the Flow, it acquires its query per call and releases
     * it when done.
     */
    @Override
    public Object getConsoles(final Continuation<? super List<ConsoleEntity>> $completion) {
        final String _sql = "SELECT * FROM ConsoleEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // CoroutinesRoom uses this signal to cancel the running work when the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false keeps this read outside a transaction and on Room's query executor.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ConsoleEntity>>() {
            @Override
            @NonNull
            public List<ConsoleEntity> call() throws Exception {
                // Rows come back in whatever order SQLite returns, since the query has no ORDER
                // BY.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The same twenty-one column lookups as in the Flow read are repeated here; a
                    // column added to the table has to be added to each read method.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfLastConnectionStateChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastConnectionStateChange");
                    final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "addresses");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfIsConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnected");
                    final int _cursorIndexOfIsUpdating = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdating");
                    final int _cursorIndexOfConsoles = CursorUtil.getColumnIndexOrThrow(_cursor, "consoles");
                    final int _cursorIndexOfApps = CursorUtil.getColumnIndexOrThrow(_cursor, "apps");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfHardware = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware");
                    final int _cursorIndexOfNcaToken = CursorUtil.getColumnIndexOrThrow(_cursor, "ncaToken");
                    final int _cursorIndexOfAvailableConsoles = CursorUtil.getColumnIndexOrThrow(_cursor, "availableConsoles");
                    final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
                    final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "accessType");
                    final int _cursorIndexOfAccessTypeUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accessTypeUpdateTime");
                    // Capacity comes from getCount, so for 3 rows the list starts with room for
                    // exactly 3.
                    final List<ConsoleEntity> _result = new ArrayList<ConsoleEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ConsoleEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final boolean _tmpOwner;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfOwner);
                        _tmpOwner = _tmp != 0;
                        final long _tmpLastConnectionStateChange;
                        // lastConnectionStateChange is a primitive long column and is read without
                        // a null check.
                        _tmpLastConnectionStateChange = _cursor.getLong(_cursorIndexOfLastConnectionStateChange);
                        final String _tmpHardwareId;
                        _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpMac;
                        if (_cursor.isNull(_cursorIndexOfMac)) {
                            _tmpMac = null;
                        } else {
                            _tmpMac = _cursor.getString(_cursorIndexOfMac);
                        }
                        final List<String> _tmpAddresses;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAddresses)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfAddresses);
                        }
                        // Addresses are the one converted field that must be non-null. A row whose
                        // converted list is null aborts the whole call with IllegalStateException
                        // instead of returning the other rows.
                        _tmpAddresses = ListConverter.INSTANCE.stringToStringList(_tmp_1);
                        if (_tmpAddresses == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                        }
                        final String _tmpVersion;
                        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                        final boolean _tmpIsConnected;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsConnected);
                        _tmpIsConnected = _tmp_2 != 0;
                        final boolean _tmpIsUpdating;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdating);
                        _tmpIsUpdating = _tmp_3 != 0;
                        final List<UcoreConsoleDataType> _tmpConsoles;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfConsoles)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfConsoles);
                        }
                        // No null check follows for consoles, so an entity may be built with
                        // whatever the converter returns here.
                        _tmpConsoles = ListConverter.INSTANCE.stringToConsoleDataTypeList(_tmp_4);
                        final List<UcoreConsoleDataType> _tmpApps;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfApps)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfApps);
                        }
                        _tmpApps = ListConverter.INSTANCE.stringToConsoleDataTypeList(_tmp_5);
                        final ConsoleLocationData _tmpLocation;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfLocation);
                        }
                        // Nested location data is rebuilt from its stored text.
                        _tmpLocation = ConsoleDataConverter.INSTANCE.toConsoleLocationData(_tmp_6);
                        final HardwareData _tmpHardware;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfHardware)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfHardware);
                        }
                        _tmpHardware = ConsoleDataConverter.INSTANCE.toHardwareData(_tmp_7);
                        final String _tmpNcaToken;
                        if (_cursor.isNull(_cursorIndexOfNcaToken)) {
                            _tmpNcaToken = null;
                        } else {
                            _tmpNcaToken = _cursor.getString(_cursorIndexOfNcaToken);
                        }
                        final AvailableConsolesData _tmpAvailableConsoles;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfAvailableConsoles)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfAvailableConsoles);
                        }
                        // availableConsoles is rebuilt through the same converter family used on
                        // write, so the text format must match what fromAvailableConsolesData
                        // produced.
                        _tmpAvailableConsoles = ConsoleDataConverter.INSTANCE.toAvailableConsolesData(_tmp_8);
                        final String _tmpTimezone;
                        if (_cursor.isNull(_cursorIndexOfTimezone)) {
                            _tmpTimezone = null;
                        } else {
                            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
                        }
                        final Boolean _tmpIsSelected;
                        final Integer _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfIsSelected)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getInt(_cursorIndexOfIsSelected);
                        }
                        if (_tmp_9 == null) {
                            _tmpIsSelected = null;
                        } else {
                            _tmpIsSelected = _tmp_9 != 0;
                        }
                        final String _tmpIpAddress;
                        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
                            _tmpIpAddress = null;
                        } else {
                            _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
                        }
                        final AccessType _tmpAccessType;
                        if (_cursor.isNull(_cursorIndexOfAccessType)) {
                            _tmpAccessType = null;
                        } else {
                            _tmpAccessType = __AccessType_stringToEnum(_cursor.getString(_cursorIndexOfAccessType));
                        }
                        final Long _tmpAccessTypeUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfAccessTypeUpdateTime)) {
                            _tmpAccessTypeUpdateTime = null;
                        } else {
                            // NULL stays null here, matching rows that clearConsoleAccessInfo has
                            // already reset.
                            _tmpAccessTypeUpdateTime = _cursor.getLong(_cursorIndexOfAccessTypeUpdateTime);
                        }
                        // Every field is passed positionally to the 21-argument constructor, in
                        // the same order as in the Flow read.
                        _item = new ConsoleEntity(_tmpId,_tmpOwner,_tmpLastConnectionStateChange,_tmpHardwareId,_tmpName,_tmpMac,_tmpAddresses,_tmpVersion,_tmpIsConnected,_tmpIsUpdating,_tmpConsoles,_tmpApps,_tmpLocation,_tmpHardware,_tmpNcaToken,_tmpAvailableConsoles,_tmpTimezone,_tmpIsSelected,_tmpIpAddress,_tmpAccessType,_tmpAccessTypeUpdateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed first, then the query is released back to Room's pool.
                    // Both happen on success and on failure, and the query must not be reused
                    // after this call.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns the row whose id equals consoleId, or null when no such row exists.
     */
    @Override
    public Object getConsole(final String consoleId,
            final Continuation<? super ConsoleEntity> $completion) {
        final String _sql = "SELECT * FROM ConsoleEntity WHERE id == ?";
        // The query has one argument slot for the id placeholder, filled by binding index 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // consoleId is bound as text with no null branch.
        _statement.bindString(_argIndex, consoleId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ConsoleEntity>() {
            @Override
            @Nullable
            public ConsoleEntity call() throws Exception {
                // The read is guarded by the cancellation signal created above through
                // CoroutinesRoom, not through this query call, which receives null.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The column indices are resolved even when no row matches, because they are
                    // looked up before moveToFirst.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfLastConnectionStateChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastConnectionStateChange");
                    final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "addresses");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfIsConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnected");
                    final int _cursorIndexOfIsUpdating = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdating");
                    final int _cursorIndexOfConsoles = CursorUtil.getColumnIndexOrThrow(_cursor, "consoles");
                    final int _cursorIndexOfApps = CursorUtil.getColumnIndexOrThrow(_cursor, "apps");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfHardware = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware");
                    final int _cursorIndexOfNcaToken = CursorUtil.getColumnIndexOrThrow(_cursor, "ncaToken");
                    final int _cursorIndexOfAvailableConsoles = CursorUtil.getColumnIndexOrThrow(_cursor, "availableConsoles");
                    final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
                    final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "accessType");
                    final int _cursorIndexOfAccessTypeUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accessTypeUpdateTime");
                    final ConsoleEntity _result;
                    // moveToFirst is false on an empty result, which gives null. If several rows
                    // matched, only the first is mapped.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final boolean _tmpOwner;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfOwner);
                        _tmpOwner = _tmp != 0;
                        final long _tmpLastConnectionStateChange;
                        _tmpLastConnectionStateChange = _cursor.getLong(_cursorIndexOfLastConnectionStateChange);
                        final String _tmpHardwareId;
                        _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpMac;
                        if (_cursor.isNull(_cursorIndexOfMac)) {
                            _tmpMac = null;
                        } else {
                            _tmpMac = _cursor.getString(_cursorIndexOfMac);
                        }
                        final List<String> _tmpAddresses;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAddresses)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfAddresses);
                        }
                        // The same address rule as in the list reads applies: a null converted
                        // list throws rather than returning a partial entity.
                        _tmpAddresses = ListConverter.INSTANCE.stringToStringList(_tmp_1);
                        if (_tmpAddresses == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                        }
                        final String _tmpVersion;
                        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                        final boolean _tmpIsConnected;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsConnected);
                        _tmpIsConnected = _tmp_2 != 0;
                        final boolean _tmpIsUpdating;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdating);
                        _tmpIsUpdating = _tmp_3 != 0;
                        final List<UcoreConsoleDataType> _tmpConsoles;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfConsoles)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfConsoles);
                        }
                        // Consoles converted here are passed through to the entity without a null
                        // check, as in the list reads.
                        _tmpConsoles = ListConverter.INSTANCE.stringToConsoleDataTypeList(_tmp_4);
                        final List<UcoreConsoleDataType> _tmpApps;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfApps)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfApps);
                        }
                        _tmpApps = ListConverter.INSTANCE.stringToConsoleDataTypeList(_tmp_5);
                        final ConsoleLocationData _tmpLocation;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfLocation);
                        }
                        _tmpLocation = ConsoleDataConverter.INSTANCE.toConsoleLocationData(_tmp_6);
                        final HardwareData _tmpHardware;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfHardware)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfHardware);
                        }
                        _tmpHardware = ConsoleDataConverter.INSTANCE.toHardwareData(_tmp_7);
                        final String _tmpNcaToken;
                        if (_cursor.isNull(_cursorIndexOfNcaToken)) {
                            _tmpNcaToken = null;
                        } else {
                            _tmpNcaToken = _cursor.getString(_cursorIndexOfNcaToken);
                        }
                        final AvailableConsolesData _tmpAvailableConsoles;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfAvailableConsoles)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfAvailableConsoles);
                        }
                        // availableConsoles is rebuilt by ConsoleDataConverter, which receives
                        // null for a NULL column.
                        _tmpAvailableConsoles = ConsoleDataConverter.INSTANCE.toAvailableConsolesData(_tmp_8);
                        final String _tmpTimezone;
                        if (_cursor.isNull(_cursorIndexOfTimezone)) {
                            _tmpTimezone = null;
                        } else {
                            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
                        }
                        final Boolean _tmpIsSelected;
                        final Integer _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfIsSelected)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getInt(_cursorIndexOfIsSelected);
                        }
                        if (_tmp_9 == null) {
                            _tmpIsSelected = null;
                        } else {
                            // isSelected keeps its three states: NULL stays null, 0 is false and
                            // any nonzero value is true.
                            _tmpIsSelected = _tmp_9 != 0;
                        }
                        final String _tmpIpAddress;
                        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
                            _tmpIpAddress = null;
                        } else {
                            _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
                        }
                        final AccessType _tmpAccessType;
                        if (_cursor.isNull(_cursorIndexOfAccessType)) {
                            _tmpAccessType = null;
                        } else {
                            _tmpAccessType = __AccessType_stringToEnum(_cursor.getString(_cursorIndexOfAccessType));
                        }
                        final Long _tmpAccessTypeUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfAccessTypeUpdateTime)) {
                            _tmpAccessTypeUpdateTime = null;
                        } else {
                            _tmpAccessTypeUpdateTime = _cursor.getLong(_cursorIndexOfAccessTypeUpdateTime);
                        }
                        _result = new ConsoleEntity(_tmpId,_tmpOwner,_tmpLastConnectionStateChange,_tmpHardwareId,_tmpName,_tmpMac,_tmpAddresses,_tmpVersion,_tmpIsConnected,_tmpIsUpdating,_tmpConsoles,_tmpApps,_tmpLocation,_tmpHardware,_tmpNcaToken,_tmpAvailableConsoles,_tmpTimezone,_tmpIsSelected,_tmpIpAddress,_tmpAccessType,_tmpAccessTypeUpdateTime);
                    } else {
                        // When no row has this id, the suspend call resumes with null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The query is released after its single use, in finally, whether the mapping
                    // succeeded or threw.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns one row whose isSelected equals 1, or null. Rows holding NULL or 0 are never chosen.
     */
    @Override
    public Object getSelectedConsole(final Continuation<? super ConsoleEntity> $completion) {
        // Without ORDER BY, if more than one row holds isSelected 1, SQLite decides which comes
        // first, so the writers of the selection must keep at most one such row.
        final String _sql = "SELECT * FROM ConsoleEntity WHERE isSelected == 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ConsoleEntity>() {
            @Override
            @Nullable
            public ConsoleEntity call() throws Exception {
                // A plain read with no transaction, like the other single-row lookup.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Even for this filtered query, all 21 columns are required by name, and a
                    // missing one throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfLastConnectionStateChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastConnectionStateChange");
                    final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "addresses");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfIsConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnected");
                    final int _cursorIndexOfIsUpdating = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdating");
                    final int _cursorIndexOfConsoles = CursorUtil.getColumnIndexOrThrow(_cursor, "consoles");
                    final int _cursorIndexOfApps = CursorUtil.getColumnIndexOrThrow(_cursor, "apps");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfHardware = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware");
                    final int _cursorIndexOfNcaToken = CursorUtil.getColumnIndexOrThrow(_cursor, "ncaToken");
                    final int _cursorIndexOfAvailableConsoles = CursorUtil.getColumnIndexOrThrow(_cursor, "availableConsoles");
                    final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
                    final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "accessType");
                    final int _cursorIndexOfAccessTypeUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accessTypeUpdateTime");
                    final ConsoleEntity _result;
                    // Only the first matching row is mapped; any further selected rows are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        // The id of the chosen row is returned inside the entity, so callers get
                        // the selected row's id with it.
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final boolean _tmpOwner;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfOwner);
                        _tmpOwner = _tmp != 0;
                        final long _tmpLastConnectionStateChange;
                        _tmpLastConnectionStateChange = _cursor.getLong(_cursorIndexOfLastConnectionStateChange);
                        final String _tmpHardwareId;
                        _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpMac;
                        if (_cursor.isNull(_cursorIndexOfMac)) {
                            _tmpMac = null;
                        } else {
                            _tmpMac = _cursor.getString(_cursorIndexOfMac);
                        }
                        final List<String> _tmpAddresses;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAddresses)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfAddresses);
                        }
                        _tmpAddresses = ListConverter.INSTANCE.stringToStringList(_tmp_1);
                        if (_tmpAddresses == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                        }
                        final String _tmpVersion;
                        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                        final boolean _tmpIsConnected;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsConnected);
                        _tmpIsConnected = _tmp_2 != 0;
                        final boolean _tmpIsUpdating;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdating);
                        _tmpIsUpdating = _tmp_3 != 0;
                        final List<UcoreConsoleDataType> _tmpConsoles;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfConsoles)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfConsoles);
                        }
                        // Consoles are converted from text as in the other reads.
                        _tmpConsoles = ListConverter.INSTANCE.stringToConsoleDataTypeList(_tmp_4);
                        final List<UcoreConsoleDataType> _tmpApps;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfApps)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfApps);
                        }
                        _tmpApps = ListConverter.INSTANCE.stringToConsoleDataTypeList(_tmp_5);
                        final ConsoleLocationData _tmpLocation;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfLocation);
                        }
                        _tmpLocation = ConsoleDataConverter.INSTANCE.toConsoleLocationData(_tmp_6);
                        final HardwareData _tmpHardware;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfHardware)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfHardware);
                        }
                        _tmpHardware = ConsoleDataConverter.INSTANCE.toHardwareData(_tmp_7);
                        final String _tmpNcaToken;
                        if (_cursor.isNull(_cursorIndexOfNcaToken)) {
                            _tmpNcaToken = null;
                        } else {
                            _tmpNcaToken = _cursor.getString(_cursorIndexOfNcaToken);
                        }
                        final AvailableConsolesData _tmpAvailableConsoles;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfAvailableConsoles)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfAvailableConsoles);
                        }
                        // availableConsoles is rebuilt from text here too.
                        _tmpAvailableConsoles = ConsoleDataConverter.INSTANCE.toAvailableConsolesData(_tmp_8);
                        final String _tmpTimezone;
                        if (_cursor.isNull(_cursorIndexOfTimezone)) {
                            _tmpTimezone = null;
                        } else {
                            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
                        }
                        final Boolean _tmpIsSelected;
                        final Integer _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfIsSelected)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getInt(_cursorIndexOfIsSelected);
                        }
                        if (_tmp_9 == null) {
                            _tmpIsSelected = null;
                        } else {
                            // Because the WHERE clause only admits 1, the returned entity always
                            // carries isSelected true.
                            _tmpIsSelected = _tmp_9 != 0;
                        }
                        final String _tmpIpAddress;
                        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
                            _tmpIpAddress = null;
                        } else {
                            _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
                        }
                        final AccessType _tmpAccessType;
                        if (_cursor.isNull(_cursorIndexOfAccessType)) {
                            _tmpAccessType = null;
                        } else {
                            _tmpAccessType = __AccessType_stringToEnum(_cursor.getString(_cursorIndexOfAccessType));
                        }
                        final Long _tmpAccessTypeUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfAccessTypeUpdateTime)) {
                            _tmpAccessTypeUpdateTime = null;
                        } else {
                            // The access timestamp may still be NULL on the selected row if its
                            // access info was cleared.
                            _tmpAccessTypeUpdateTime = _cursor.getLong(_cursorIndexOfAccessTypeUpdateTime);
                        }
                        _result = new ConsoleEntity(_tmpId,_tmpOwner,_tmpLastConnectionStateChange,_tmpHardwareId,_tmpName,_tmpMac,_tmpAddresses,_tmpVersion,_tmpIsConnected,_tmpIsUpdating,_tmpConsoles,_tmpApps,_tmpLocation,_tmpHardware,_tmpNcaToken,_tmpAvailableConsoles,_tmpTimezone,_tmpIsSelected,_tmpIpAddress,_tmpAccessType,_tmpAccessTypeUpdateTime);
                    } else {
                        // With no selected row, the call returns null rather than throwing.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The query is released after the single read.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Deletes the rows whose id is in the list, in one transaction. Ids with no stored row are
     * ignored.
     */
    @Override
    public Object removeConsoles(final List<String> consoleIds,
            final Continuation<? super Unit> $completion) {
        // The whole build, bind and delete runs inside the callable on the transaction executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The SQL is built per call because the number of placeholders depends on the list
                // size. It is therefore compiled fresh rather than taken from a shared statement.
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM ConsoleEntity WHERE id IN (");
                final int _inputSize = consoleIds.size();
                // One ? is appended per id, separated by commas: three ids give DELETE FROM
                // ConsoleEntity WHERE id IN (?,?,?).
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // The statement is compiled for this call only and is not returned to any shared
                // pool.
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // Ids are bound 1-based in list order, one per placeholder. A duplicate id just
                // matches the same row again.
                for (String _item : consoleIds) {
                    _stmt.bindString(_argIndex, _item);
                    _argIndex++;
                }
                // The statement is compiled and bound before the transaction opens; only the
                // delete itself runs inside it.
                __db.beginTransaction();
                try {
                    // The number of deleted rows is not returned to the caller.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * If the base implementation throws, withTransaction rolls back every write it made, so a
     * partial clear is not kept.
     */
    @Override
    public Object clearAllRemoteConsoles(final Continuation<? super Unit> $completion) {
        // Runs the base implementation inside a single database transaction.
        return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(final Continuation<? super Unit> p1) {
                // ConsoleDataDao_Impl.super runs the base class body, not this override, so the
                // call does not loop back into the transaction wrapper.
                return ConsoleDataDao_Impl.super.clearAllRemoteConsoles(p1);
            }
        }, $completion);
    }

    /**
     * Changes which console is selected through the base class logic, with all of its steps
     * committed together.
     */
    @Override
    public Object selectConsole(final String consoleId,
            final Continuation<? super Unit> $completion) {
        // Runs the base implementation inside a single database transaction.
        return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(final Continuation<? super Unit> p1) {
                // consoleId is captured by the anonymous function and passed to the base method
                // together with the transaction's continuation.
                return ConsoleDataDao_Impl.super.selectConsole(consoleId, p1);
            }
        }, $completion);
    }

    /**
     * Applies a new console list through the base class logic. Its writes become visible to other
     * database connections only when this transaction commits.
     */
    @Override
    public Object updateConsolesFromRemote(final List<ConsoleEntity> newConsoles,
            final Continuation<? super Unit> $completion) {
        // Runs the base implementation inside a single database transaction.
        return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(final Continuation<? super Unit> p1) {
                // newConsoles is passed on unchanged to the base method.
                return ConsoleDataDao_Impl.super.updateConsolesFromRemote(newConsoles, p1);
            }
        }, $completion);
    }

    /**
     * Sets ip, access type and timestamp on every row whose mac equals consoleMac. A MAC with no
     * stored row changes nothing and raises no error.
     */
    @Override
    public Object updateConsoleAccessInfo(final String consoleMac, final String consoleIp,
            final AccessType accessType, final long time,
            final Continuation<? super Unit> $completion) {
        // Runs on the transaction executor, like the other writes in this class.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Placeholders follow the SQL order: ip is 1, access type 2, time 3 and mac 4.
                final SupportSQLiteStatement _stmt = updateAccessInfoStatement.acquire();
                int _argIndex = 1;
                // A null IP is stored as NULL, leaving the row with a type and time but no
                // address.
                if (consoleIp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, consoleIp);
                }
                _argIndex = 2;
                // The type goes through the same name mapping as the insert adapter, so a later
                // read maps it back to the same constant.
                _stmt.bindString(_argIndex, __AccessType_enumToString(accessType));
                _argIndex = 3;
                // For example, a time of 120 stored here is cleared by clearConsoleAccessInfo with
                // a cutoff of 121, but not with a cutoff of 120.
                _stmt.bindLong(_argIndex, time);
                _argIndex = 4;
                _stmt.bindString(_argIndex, consoleMac);
                try {
                    __db.beginTransaction();
                    try {
                        // The affected-row count is ignored, so the caller cannot tell whether any
                        // console matched.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Released in finally so the shared statement can be handed out again after
                    // success or failure.
                    updateAccessInfoStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Resets ipAddress, accessType and accessTypeUpdateTime to NULL on rows stamped before time.
     * All other columns are left as they are.
     */
    @Override
    public Object clearConsoleAccessInfo(final long time,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = clearAccessInfoStatement.acquire();
                int _argIndex = 1;
                // time is the exclusive cutoff, bound to the only placeholder.
                _stmt.bindLong(_argIndex, time);
                try {
                    __db.beginTransaction();
                    try {
                        // Every row older than the cutoff is cleared in one statement within the
                        // transaction.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    clearAccessInfoStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Maps each AccessType constant to its exact name, and these strings are what the table holds.
     * Renaming a constant while stored rows keep the old text would make reading those rows fail
     * in __AccessType_stringToEnum.
     */
    private String __AccessType_enumToString(@NonNull final AccessType _value) {
        switch (_value) {
            case CLOUD_ACCESS: return "CLOUD_ACCESS";
            case STANDALONE_ACCESS: return "STANDALONE_ACCESS";
            case DIRECT_ACCESS: return "DIRECT_ACCESS";
            // Reached only for a constant this switch does not list, such as one added to
            // AccessType without extending these cases.
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * The inverse of the helper above. Matching is exact and case-sensitive, so cloud_access would
     * not match CLOUD_ACCESS.
     */
    private AccessType __AccessType_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "CLOUD_ACCESS": return AccessType.CLOUD_ACCESS;
            case "STANDALONE_ACCESS": return AccessType.STANDALONE_ACCESS;
            case "DIRECT_ACCESS": return AccessType.DIRECT_ACCESS;
            // Unknown text throws, which fails the surrounding read rather than producing a null
            // type.
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * No type converters have to be registered with the database builder for this DAO.
     * ListConverter and ConsoleDataConverter are called directly through their INSTANCE fields.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
