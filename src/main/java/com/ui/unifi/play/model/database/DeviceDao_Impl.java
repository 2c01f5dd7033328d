/*
 * Stores device records in one SQLite table through Room and turns rows back into DeviceEntity
 * objects. The constructor builds one statement object per write shape: two full-row inserts that
 * differ only in conflict handling, a full-row update, four partial updates keyed by id, and three
 * deletes. The suspend write methods run these on Room's coroutine executor, each inside an
 * explicit begin, mark-successful, end transaction block. Every read maps the same fifteen columns
 * through DeviceEntityConverter and the private DeviceState name mapping, so a column added to the
 * table has to be handled in all three full binders and in all five read methods. The Flow reads
 * watch the DeviceEntity table and re-run their query after each committed change to it.
 */
package com.ui.unifi.play.model.database;

import kotlinx.coroutines.flow.Flow;

import model.DeviceModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ui.unifi.play.device.data.local.entity.DeviceEntity;
import com.ui.unifi.play.equalizer.data.Equalizer;
import com.ui.unifi.play.model.data.converter.DeviceEntityConverter;
import com.ui.unifi.play.ucore.data.DeviceState;
import com.ui.unifi.play.ucore.data.ExtraInfo;
import com.ui.unifi.play.ucore.data.Info;
import com.ui.unifi.play.ucore.data.NotificationDevice;

import app.devices2.DeviceEqualizerEntity;
import app.devices2.DeviceExtraInfoEntity;
import app.devices2.DeviceInfoEntity;
import app.devices2.DeviceStateEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract DeviceDao over the RoomDatabase passed to the constructor; every adapter
 * and shared statement below is bound to that same database, so their work takes part in its
 * transactions and its invalidation tracking.
 */
public final class DeviceDao_Impl extends DeviceDao {
    /**
     * Owns the connection, the transaction calls and the statement cache; every adapter, shared
     * statement and query in this class runs against it.
     */
    private final RoomDatabase __db;

    /**
     * Full-row writer using INSERT OR REPLACE, used only by upsertAllDevice; when a new row
     * clashes with a unique or primary-key constraint, SQLite deletes the clashing row and then
     * inserts the new one.
     */
    private final EntityInsertionAdapter<DeviceEntity> __insertionAdapterOfDeviceEntity;

    /**
     * Same fifteen-column binder as the field above but with INSERT OR IGNORE, used only by
     * insertNotificationDeviceInfo; a clashing row is kept and the new one is dropped without an
     * error.
     */
    private final EntityInsertionAdapter<DeviceEntity> __insertionAdapterOfDeviceEntity_1;

    /**
     * Full-row update matched on id, shared by updateNotificationDeviceInfo for one entity and
     * updateDeviceInfos for a list.
     */
    private final EntityDeletionOrUpdateAdapter<DeviceEntity> __updateAdapterOfDeviceEntity;

    /**
     * Partial update that rewrites only the id, info and name columns from a DeviceInfoEntity,
     * leaving every other column as stored.
     */
    private final EntityDeletionOrUpdateAdapter<DeviceInfoEntity> __updateAdapterOfDeviceInfoEntityAsDeviceEntity;

    /**
     * Partial update covering only extraInfo, firmwareVersion and lastBootTimestamp, plus the id
     * it matches on.
     */
    private final EntityDeletionOrUpdateAdapter<DeviceExtraInfoEntity> __updateAdapterOfDeviceExtraInfoEntityAsDeviceEntity;

    /**
     * Partial update for the state column, matched on id.
     */
    private final EntityDeletionOrUpdateAdapter<DeviceStateEntity> __updateAdapterOfDeviceStateEntityAsDeviceEntity;

    /**
     * Partial update for the equalizer column, matched on id.
     */
    private final EntityDeletionOrUpdateAdapter<DeviceEqualizerEntity> __updateAdapterOfDeviceEqualizerEntityAsDeviceEntity;

    /**
     * Reusable DELETE with no arguments; each clearAllDevice call acquires it and gives it back.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearAllDevice;

    /**
     * Reusable DELETE with one placeholder for the id, used by deleteDevice.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteDevice;

    /**
     * Reusable DELETE with one placeholder for the state name, used by deleteDeviceByState.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceByState;

    /**
     * Builds every adapter and shared statement once, up front; each supplies its SQL through
     * createQuery, and the compiled statement is cached and reused across calls instead of being
     * prepared again for every write.
     */
    public DeviceDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeviceEntity = new EntityInsertionAdapter<DeviceEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The column list fixes the meaning of bind indices 1 to 15 in bind below;
                // reordering the list without reordering the binds would write values into the
                // wrong columns.
                return "INSERT OR REPLACE INTO `DeviceEntity` (`id`,`model`,`adoptedAt`,`extraInfo`,`info`,`equalizer`,`firmwareVersion`,`name`,`hostname`,`ip`,`lastBootTimestamp`,`mac`,`online`,`state`,`platform`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceEntity entity) {
                // Id, model, info, equalizer, firmwareVersion, name, ip, mac and state are bound
                // as text with no NULL branch, so the entity has to supply a value for each of
                // them.
                statement.bindString(1, entity.getDeviceId());
                final DeviceEntityConverter deviceEntityConverter = DeviceEntityConverter.INSTANCE;
                // The model is stored as whatever text DeviceEntityConverter.fromModel produces;
                // the readers turn it back with toModel, so the two methods have to stay inverse
                // to each other.
                statement.bindString(2, DeviceEntityConverter.fromModel(entity.getModel()));
                // Nullable columns go through bindNull when absent, so a missing adoptedAt is
                // stored as SQL NULL and reads back as null instead of as text.
                if (entity.getAdoptedAt() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAdoptedAt());
                }
                // extraInfo is converted first, and the converter's output, not the entity field,
                // picks between NULL and text; a converter that returns null for some value
                // therefore also stores NULL.
                final String _tmp = DeviceEntityConverter.fromExtraInfo(entity.getExtraInfo());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                statement.bindString(5, DeviceEntityConverter.fromInfo(entity.getInfo()));
                statement.bindString(6, DeviceEntityConverter.fromEqualizer(entity.getEqualizer()));
                statement.bindString(7, entity.getFirmwareVersion());
                statement.bindString(8, entity.getName());
                if (entity.getHostname() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getHostname());
                }
                statement.bindString(10, entity.getIp());
                // lastBootTimestamp is a boxed Long; the null test has to come before bindLong,
                // because unboxing a null Long throws NullPointerException.
                if (entity.getLastBootTimestamp() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getLastBootTimestamp());
                }
                statement.bindString(12, entity.getMac());
                // online is stored as an integer: true becomes 1, false becomes 0 and null stays
                // NULL; the readers turn it back into a Boolean by testing the stored value
                // against zero.
                final Integer _tmp_1;
                if (entity.getOnline() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.getOnline() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_1);
                }
                // The state is stored as the constant's own name, e.g. DeviceState.ADOPTED is
                // written as the text ADOPTED, which deleteDeviceByState and every reader depend
                // on.
                statement.bindString(14, __DeviceState_enumToString(entity.getState()));
                if (entity.getPlatform() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getPlatform());
                }
            }
        };
        // Differs from the REPLACE adapter only in its conflict clause; its bind body has to stay
        // in step with that adapter and with the column list, or the two insert paths would store
        // different things.
        this.__insertionAdapterOfDeviceEntity_1 = new EntityInsertionAdapter<DeviceEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR IGNORE skips a clashing row silently, so inserting an entity whose row
                // already exists neither fails nor refreshes any of the stored columns.
                return "INSERT OR IGNORE INTO `DeviceEntity` (`id`,`model`,`adoptedAt`,`extraInfo`,`info`,`equalizer`,`firmwareVersion`,`name`,`hostname`,`ip`,`lastBootTimestamp`,`mac`,`online`,`state`,`platform`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceEntity entity) {
                statement.bindString(1, entity.getDeviceId());
                final DeviceEntityConverter deviceEntityConverter = DeviceEntityConverter.INSTANCE;
                statement.bindString(2, DeviceEntityConverter.fromModel(entity.getModel()));
                if (entity.getAdoptedAt() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAdoptedAt());
                }
                // As in the REPLACE binder, a null result from fromExtraInfo is stored as SQL
                // NULL.
                final String _tmp = DeviceEntityConverter.fromExtraInfo(entity.getExtraInfo());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                statement.bindString(5, DeviceEntityConverter.fromInfo(entity.getInfo()));
                statement.bindString(6, DeviceEntityConverter.fromEqualizer(entity.getEqualizer()));
                statement.bindString(7, entity.getFirmwareVersion());
                statement.bindString(8, entity.getName());
                if (entity.getHostname() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getHostname());
                }
                statement.bindString(10, entity.getIp());
                if (entity.getLastBootTimestamp() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getLastBootTimestamp());
                }
                statement.bindString(12, entity.getMac());
                final Integer _tmp_1;
                // The same three-way mapping applies here: true gives 1, false gives 0, and null
                // is bound as NULL.
                if (entity.getOnline() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.getOnline() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_1);
                }
                statement.bindString(14, __DeviceState_enumToString(entity.getState()));
                if (entity.getPlatform() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getPlatform());
                }
            }
        };
        // Writes all fifteen columns of an existing row, found through the entity's own id.
        this.__updateAdapterOfDeviceEntity = new EntityDeletionOrUpdateAdapter<DeviceEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The SET list repeats the fifteen insert columns and adds a sixteenth placeholder
                // for the WHERE clause; because id is set to the same value it is matched on, the
                // key stays as it was. OR ABORT makes a constraint violation abort this statement
                // and throw, which rolls back the caller's transaction.
                return "UPDATE OR ABORT `DeviceEntity` SET `id` = ?,`model` = ?,`adoptedAt` = ?,`extraInfo` = ?,`info` = ?,`equalizer` = ?,`firmwareVersion` = ?,`name` = ?,`hostname` = ?,`ip` = ?,`lastBootTimestamp` = ?,`mac` = ?,`online` = ?,`state` = ?,`platform` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceEntity entity) {
                statement.bindString(1, entity.getDeviceId());
                final DeviceEntityConverter deviceEntityConverter = DeviceEntityConverter.INSTANCE;
                statement.bindString(2, DeviceEntityConverter.fromModel(entity.getModel()));
                if (entity.getAdoptedAt() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAdoptedAt());
                }
                final String _tmp = DeviceEntityConverter.fromExtraInfo(entity.getExtraInfo());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                statement.bindString(5, DeviceEntityConverter.fromInfo(entity.getInfo()));
                statement.bindString(6, DeviceEntityConverter.fromEqualizer(entity.getEqualizer()));
                statement.bindString(7, entity.getFirmwareVersion());
                statement.bindString(8, entity.getName());
                if (entity.getHostname() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getHostname());
                }
                statement.bindString(10, entity.getIp());
                if (entity.getLastBootTimestamp() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getLastBootTimestamp());
                }
                statement.bindString(12, entity.getMac());
                final Integer _tmp_1;
                if (entity.getOnline() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.getOnline() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_1);
                }
                statement.bindString(14, __DeviceState_enumToString(entity.getState()));
                if (entity.getPlatform() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getPlatform());
                }
                // Index 16 is the WHERE placeholder and takes the entity's own id again; an entity
                // whose id is not in the table updates zero rows and inserts nothing.
                statement.bindString(16, entity.getDeviceId());
            }
        };
        // Updates only info and name of the row whose id matches the DeviceInfoEntity.
        this.__updateAdapterOfDeviceInfoEntityAsDeviceEntity = new EntityDeletionOrUpdateAdapter<DeviceInfoEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Only the listed columns change; model, state, equalizer and the other columns
                // keep the values they already had.
                return "UPDATE OR ABORT `DeviceEntity` SET `id` = ?,`info` = ?,`name` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceInfoEntity entity) {
                statement.bindString(1, entity.getDeviceId());
                final DeviceEntityConverter deviceEntityConverter = DeviceEntityConverter.INSTANCE;
                // info goes through the same fromInfo conversion as the full-row binders, so
                // readers decode it the same way.
                statement.bindString(2, DeviceEntityConverter.fromInfo(entity.getInfo()));
                // The entity's deviceName feeds the name column.
                statement.bindString(3, entity.getDeviceName());
                // The id is bound twice: as the SET value at index 1 and for the WHERE match at
                // index 4.
                statement.bindString(4, entity.getDeviceId());
            }
        };
        // Updates the firmware-related fields of the row whose id matches the
        // DeviceExtraInfoEntity, leaving the rest of the row untouched.
        this.__updateAdapterOfDeviceExtraInfoEntityAsDeviceEntity = new EntityDeletionOrUpdateAdapter<DeviceExtraInfoEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Five placeholders: four SET values followed by the id that picks the row.
                return "UPDATE OR ABORT `DeviceEntity` SET `id` = ?,`extraInfo` = ?,`firmwareVersion` = ?,`lastBootTimestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceExtraInfoEntity entity) {
                statement.bindString(1, entity.getDeviceId());
                final DeviceEntityConverter deviceEntityConverter = DeviceEntityConverter.INSTANCE;
                // extraInfo, firmwareVersion and lastBootTimestamp are bound here with no NULL
                // branches, so each has to be present on the DeviceExtraInfoEntity.
                statement.bindString(2, DeviceEntityConverter.fromExtraInfo(entity.getExtraInfo()));
                statement.bindString(3, entity.getFirmwareVersion());
                statement.bindLong(4, entity.getLastBootTimestamp());
                statement.bindString(5, entity.getDeviceId());
            }
        };
        // Changes only the state text of the row whose id matches.
        this.__updateAdapterOfDeviceStateEntityAsDeviceEntity = new EntityDeletionOrUpdateAdapter<DeviceStateEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE OR ABORT `DeviceEntity` SET `id` = ?,`state` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceStateEntity entity) {
                statement.bindString(1, entity.getDeviceId());
                // Uses the same enum-to-name mapping as the full-row binders, so
                // deleteDeviceByState and the readers see one consistent spelling.
                statement.bindString(2, __DeviceState_enumToString(entity.getState()));
                statement.bindString(3, entity.getDeviceId());
            }
        };
        // Changes only the equalizer column of the row whose id matches, converting the value with
        // DeviceEntityConverter.fromEqualizer.
        this.__updateAdapterOfDeviceEqualizerEntityAsDeviceEntity = new EntityDeletionOrUpdateAdapter<DeviceEqualizerEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE OR ABORT `DeviceEntity` SET `id` = ?,`equalizer` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceEqualizerEntity entity) {
                statement.bindString(1, entity.getDeviceId());
                final DeviceEntityConverter deviceEntityConverter = DeviceEntityConverter.INSTANCE;
                // The equalizer is stored as converter text, which the readers decode with
                // toEqualizer.
                statement.bindString(2, DeviceEntityConverter.fromEqualizer(entity.getEqualizer()));
                statement.bindString(3, entity.getDeviceId());
            }
        };
        // Deletes every row in DeviceEntity; the statement takes no arguments, so nothing is bound
        // before it runs.
        this.__preparedStmtOfClearAllDevice = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM DeviceEntity";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteDevice = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // With a single placeholder the IN list holds one value, so this removes only the
                // rows whose id equals the bound string exactly.
                final String _query = "DELETE FROM DeviceEntity WHERE id IN (?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteDeviceByState = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // == is SQLite's equality operator; the bound argument is the constant name of a
                // DeviceState, e.g. REBOOTING.
                final String _query = "DELETE FROM DeviceEntity WHERE state == ?";
                return _query;
            }
        };
    }

    /**
     * Reports to Room that this DAO needs no provided type-converter instances; every
     * DeviceEntityConverter call in this class is a static call and needs no object.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Maps each DeviceState constant to its own name for storage. The default branch throws
     * IllegalArgumentException and is reached only by a constant not listed here, so a new
     * DeviceState constant needs a case here and in __DeviceState_stringToEnum.
     */
    private String __DeviceState_enumToString(@NonNull final DeviceState _value) {
        switch (_value) {
            case DISCOVERED:
                return "DISCOVERED";
            case UNADOPTING:
                return "UNADOPTING";
            case ADOPTING:
                return "ADOPTING";
            case ADOPTED:
                return "ADOPTED";
            case FOREIGN_ADOPTED:
                return "FOREIGN_ADOPTED";
            case UPDATING:
                return "UPDATING";
            case REBOOTING:
                return "REBOOTING";
            case DISCONNECTED:
                return "DISCONNECTED";
            case UNKNOWN:
                return "UNKNOWN";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Inverse of __DeviceState_enumToString. Matching is exact and case-sensitive, so a stored
     * state such as adopted in lower case, or any text outside the nine cases, throws
     * IllegalArgumentException and makes the whole read fail, not just that row.
     */
    private DeviceState __DeviceState_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "DISCOVERED":
                return DeviceState.DISCOVERED;
            case "UNADOPTING":
                return DeviceState.UNADOPTING;
            case "ADOPTING":
                return DeviceState.ADOPTING;
            case "ADOPTED":
                return DeviceState.ADOPTED;
            case "FOREIGN_ADOPTED":
                return DeviceState.FOREIGN_ADOPTED;
            case "UPDATING":
                return DeviceState.UPDATING;
            case "REBOOTING":
                return DeviceState.REBOOTING;
            case "DISCONNECTED":
                return DeviceState.DISCONNECTED;
            case "UNKNOWN":
                return DeviceState.UNKNOWN;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Every DAO call the base method makes is joined to one transaction, so if any of them throws,
     * all of its writes roll back together and the table is never left half updated.
     */
    @Override
    public Object insertOrUpdateDeviceInfo(final NotificationDevice data,
            final Continuation<? super Unit> $completion) {
        // Runs the base implementation inside a database transaction.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
          // __cont is the continuation inside the transaction scope, so the base method suspends
          // and resumes within the transaction instead of in the caller's context.
          return super.insertOrUpdateDeviceInfo(data, __cont);
        }, $completion);
    }

    /**
     * As with insertOrUpdateDeviceInfo, the writes made by the base method for this list commit
     * together or not at all.
     */
    @Override
    public Object insertDiscoveredDeviceInfo(final List<DeviceEntity> deviceInfoData,
            final Continuation<? super Unit> $completion) {
        // Runs the base implementation inside a database transaction.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
          return super.insertDiscoveredDeviceInfo(deviceInfoData, __cont);
        }, $completion);
    }

    /**
     * Upserts a whole list in one transaction with the REPLACE adapter: either every row is
     * written or, if one insert throws, none is, because setTransactionSuccessful is then skipped
     * and endTransaction rolls back.
     */
    @Override
    public Object upsertAllDevice(final List<DeviceEntity> deviceInfoData,
            final Continuation<? super Unit> $completion) {
        // The true argument sends the callable to Room's dispatcher for transactional writes, off
        // the caller's thread; the begin and end calls inside still mark the transaction boundary.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // insert on a list binds and runs the shared statement once per entity, in
                    // list order; if two entities clash on a unique column, the later one wins. An
                    // empty list writes nothing, and the transaction commits with no changes.
                    __insertionAdapterOfDeviceEntity.insert(deviceInfoData);
                    // Has to come after the insert: it marks the work for commit, and
                    // endTransaction without it rolls back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // In finally so the transaction ends even when the insert throws; without it
                    // the transaction would stay open on this connection.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Inserts one entity through the IGNORE adapter, keeping any clashing row intact; no error
     * tells the caller that the new row was skipped.
     */
    @Override
    public Object insertNotificationDeviceInfo(final DeviceEntity deviceInfoData,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // A single insert still runs inside the explicit transaction, the same as the
                    // list paths.
                    __insertionAdapterOfDeviceEntity_1.insert(deviceInfoData);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Rewrites every column of the row with the entity's id; if no row has that id, nothing is
     * written and no error is raised.
     */
    @Override
    public Object updateNotificationDeviceInfo(final DeviceEntity deviceInfo,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle returns the number of changed rows, which is dropped here, so a
                    // caller cannot tell a missed id from a hit.
                    __updateAdapterOfDeviceEntity.handle(deviceInfo);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Refreshes only the info and name of one row; a DeviceInfoEntity whose id is absent changes
     * nothing.
     */
    @Override
    public Object updateDeviceInfo(final DeviceInfoEntity deviceInfo,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfDeviceInfoEntityAsDeviceEntity.handle(deviceInfo);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Refreshes extraInfo, firmwareVersion and lastBootTimestamp of one row inside its own
     * transaction.
     */
    @Override
    public Object updateDeviceExtraInfo(final DeviceExtraInfoEntity deviceInfo,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfDeviceExtraInfoEntityAsDeviceEntity.handle(deviceInfo);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Sets the state of one row; the other columns and the Flow readers' next emission reflect
     * only this change.
     */
    @Override
    public Object updateDeviceState(final DeviceStateEntity deviceState,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfDeviceStateEntityAsDeviceEntity.handle(deviceState);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Replaces only the equalizer of one row inside its own transaction.
     */
    @Override
    public Object updateDeviceEqualizer(final DeviceEqualizerEntity deviceInfo,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfDeviceEqualizerEntityAsDeviceEntity.handle(deviceInfo);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Updates a list of full rows in one transaction; handleMultiple runs the UPDATE once per
     * entity, and a failure on any of them rolls back the earlier ones too.
     */
    @Override
    public Object updateDeviceInfos(final List<DeviceEntity> deviceInfoData,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Entities whose ids match no row are skipped without error, while the rest
                    // are still updated.
                    __updateAdapterOfDeviceEntity.handleMultiple(deviceInfoData);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Empties the table inside a transaction; after the commit, the Flow queries watching
     * DeviceEntity re-run and emit empty results.
     */
    @Override
    public Object clearAllDevice(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // acquire hands out the cached compiled DELETE, or a new one if the cached one is
                // in use; the release below gives it back.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllDevice.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        // executeUpdateDelete returns the number of deleted rows, which is not
                        // used.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // The outer finally returns the statement even when the transaction or the
                    // delete throws.
                    __preparedStmtOfClearAllDevice.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes every row whose stored state equals the given constant's name, e.g.
     * DeviceState.DISCOVERED removes all rows with state DISCOVERED and leaves the others.
     */
    @Override
    public Object deleteDeviceByState(final DeviceState deviceState,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceByState.acquire();
                int _argIndex = 1;
                // The argument is bound before the transaction opens, through
                // __DeviceState_enumToString, which throws for a constant that has no case.
                _stmt.bindString(_argIndex, __DeviceState_enumToString(deviceState));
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
                    __preparedStmtOfDeleteDeviceByState.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Removes the row with this id; matching is exact here, unlike the LIKE match in
     * getDeviceDataById, and an unknown id deletes nothing.
     */
    @Override
    public Object deleteDevice(final String id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevice.acquire();
                int _argIndex = 1;
                // The id is bound into the single IN placeholder as one string value.
                _stmt.bindString(_argIndex, id);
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
                    __preparedStmtOfDeleteDevice.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * One-shot suspend read of all rows; an empty table gives an empty list, not null.
     */
    @Override
    public Object getAllDevice(final Continuation<? super List<DeviceEntity>> $completion) {
        final String _sql = "SELECT * FROM DeviceEntity";
        // The query object comes from Room's pool with zero bind arguments and has to be released;
        // the finally below does that after the single run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The cancellation signal ties the running query to coroutine cancellation.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false marks a plain read, run on the query dispatcher without a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceEntity>>() {
            @Override
            @NonNull
            public List<DeviceEntity> call() throws Exception {
                // The cursor is read in place without Room copying it first.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are located by name once, before the loop, so the mapping does not
                    // depend on the column order SELECT * returns; a missing column throws instead
                    // of reading the wrong one.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfAdoptedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "adoptedAt");
                    final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extraInfo");
                    final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
                    final int _cursorIndexOfEqualizer = CursorUtil.getColumnIndexOrThrow(_cursor, "equalizer");
                    final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname");
                    final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
                    final int _cursorIndexOfLastBootTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBootTimestamp");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
                    // The list is pre-sized to the row count so it does not grow while filling.
                    final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DeviceEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final DeviceModel _tmpModel;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfModel);
                        // model, firmwareVersion, name, ip and mac are read with no isNull test,
                        // matching the columns the binders always write as text.
                        _tmpModel = DeviceEntityConverter.toModel(_tmp);
                        final String _tmpAdoptedAt;
                        if (_cursor.isNull(_cursorIndexOfAdoptedAt)) {
                            _tmpAdoptedAt = null;
                        } else {
                            _tmpAdoptedAt = _cursor.getString(_cursorIndexOfAdoptedAt);
                        }
                        final ExtraInfo _tmpExtraInfo;
                        final String _tmp_1;
                        // A NULL extraInfo stays null without calling the converter; only stored
                        // text is parsed into an ExtraInfo.
                        if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfExtraInfo);
                        }
                        if (_tmp_1 == null) {
                            _tmpExtraInfo = null;
                        } else {
                            _tmpExtraInfo = DeviceEntityConverter.toExtraInfo(_tmp_1);
                        }
                        final Info _tmpInfo;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfInfo);
                        // info is required: if the converter yields null for the stored text, the
                        // whole read fails with IllegalStateException instead of building a
                        // DeviceEntity without an Info.
                        _tmpInfo = DeviceEntityConverter.toInfo(_tmp_2);
                        if (_tmpInfo == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.ui.unifi.play.ucore.data.Info', but it was NULL.");
                        }
                        final Equalizer _tmpEqualizer;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfEqualizer);
                        _tmpEqualizer = DeviceEntityConverter.toEqualizer(_tmp_3);
                        final String _tmpFirmwareVersion;
                        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpHostname;
                        if (_cursor.isNull(_cursorIndexOfHostname)) {
                            _tmpHostname = null;
                        } else {
                            _tmpHostname = _cursor.getString(_cursorIndexOfHostname);
                        }
                        final String _tmpIp;
                        _tmpIp = _cursor.getString(_cursorIndexOfIp);
                        final Long _tmpLastBootTimestamp;
                        // isNull is checked first, so a NULL timestamp reads back as null rather
                        // than as a number.
                        if (_cursor.isNull(_cursorIndexOfLastBootTimestamp)) {
                            _tmpLastBootTimestamp = null;
                        } else {
                            _tmpLastBootTimestamp = _cursor.getLong(_cursorIndexOfLastBootTimestamp);
                        }
                        final String _tmpMac;
                        _tmpMac = _cursor.getString(_cursorIndexOfMac);
                        final Boolean _tmpOnline;
                        final Integer _tmp_4;
                        // Example: stored 1 gives true, 0 gives false, any other non-zero value
                        // such as 2 also gives true, and NULL gives null.
                        if (_cursor.isNull(_cursorIndexOfOnline)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfOnline);
                        }
                        if (_tmp_4 == null) {
                            _tmpOnline = null;
                        } else {
                            _tmpOnline = _tmp_4 != 0;
                        }
                        final DeviceState _tmpState;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfState);
                        // The state text goes through the strict name mapping, so an unrecognised
                        // value aborts the read here.
                        _tmpState = __DeviceState_stringToEnum(_tmp_5);
                        final String _tmpPlatform;
                        if (_cursor.isNull(_cursorIndexOfPlatform)) {
                            _tmpPlatform = null;
                        } else {
                            _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                        }
                        // The constructor arguments follow the column order of the insert
                        // statements; keep both in step when a field is added.
                        _item = new DeviceEntity(_tmpId,_tmpModel,_tmpAdoptedAt,_tmpExtraInfo,_tmpInfo,_tmpEqualizer,_tmpFirmwareVersion,_tmpName,_tmpHostname,_tmpIp,_tmpLastBootTimestamp,_tmpMac,_tmpOnline,_tmpState,_tmpPlatform);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled query in finally frees both even
                    // when a row fails to convert.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns a Flow that runs the query when collected and again each time a committed write
     * touches DeviceEntity, emitting a fresh full list every time.
     */
    @Override
    public Flow<List<DeviceEntity>> getAllDeviceFlow() {
        final String _sql = "SELECT * FROM DeviceEntity";
        // The query object is acquired once for the life of the Flow and reused by every re-run,
        // so it is not released after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array decides which writes cause a re-query; any other table this query
        // read from would have to be listed here as well.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"DeviceEntity"}, new Callable<List<DeviceEntity>>() {
            @Override
            @NonNull
            public List<DeviceEntity> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfAdoptedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "adoptedAt");
                    final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extraInfo");
                    final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
                    final int _cursorIndexOfEqualizer = CursorUtil.getColumnIndexOrThrow(_cursor, "equalizer");
                    final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname");
                    final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
                    final int _cursorIndexOfLastBootTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBootTimestamp");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
                    // Each emission is a new list built from a new cursor, so earlier emissions
                    // are not changed by later writes.
                    final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DeviceEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final DeviceModel _tmpModel;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfModel);
                        _tmpModel = DeviceEntityConverter.toModel(_tmp);
                        final String _tmpAdoptedAt;
                        if (_cursor.isNull(_cursorIndexOfAdoptedAt)) {
                            _tmpAdoptedAt = null;
                        } else {
                            _tmpAdoptedAt = _cursor.getString(_cursorIndexOfAdoptedAt);
                        }
                        final ExtraInfo _tmpExtraInfo;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfExtraInfo);
                        }
                        if (_tmp_1 == null) {
                            _tmpExtraInfo = null;
                        } else {
                            // A NULL extraInfo column again gives a null ExtraInfo without calling
                            // the converter.
                            _tmpExtraInfo = DeviceEntityConverter.toExtraInfo(_tmp_1);
                        }
                        final Info _tmpInfo;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfInfo);
                        _tmpInfo = DeviceEntityConverter.toInfo(_tmp_2);
                        // Same required-info rule as getAllDevice: one row with unconvertible info
                        // makes this emission throw, which ends the Flow with that exception.
                        if (_tmpInfo == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.ui.unifi.play.ucore.data.Info', but it was NULL.");
                        }
                        final Equalizer _tmpEqualizer;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfEqualizer);
                        _tmpEqualizer = DeviceEntityConverter.toEqualizer(_tmp_3);
                        final String _tmpFirmwareVersion;
                        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpHostname;
                        if (_cursor.isNull(_cursorIndexOfHostname)) {
                            _tmpHostname = null;
                        } else {
                            _tmpHostname = _cursor.getString(_cursorIndexOfHostname);
                        }
                        final String _tmpIp;
                        _tmpIp = _cursor.getString(_cursorIndexOfIp);
                        final Long _tmpLastBootTimestamp;
                        if (_cursor.isNull(_cursorIndexOfLastBootTimestamp)) {
                            _tmpLastBootTimestamp = null;
                        } else {
                            _tmpLastBootTimestamp = _cursor.getLong(_cursorIndexOfLastBootTimestamp);
                        }
                        final String _tmpMac;
                        _tmpMac = _cursor.getString(_cursorIndexOfMac);
                        final Boolean _tmpOnline;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfOnline)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfOnline);
                        }
                        if (_tmp_4 == null) {
                            _tmpOnline = null;
                        } else {
                            _tmpOnline = _tmp_4 != 0;
                        }
                        final DeviceState _tmpState;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfState);
                        // A state text with no case here throws and ends the Flow, as for info.
                        _tmpState = __DeviceState_stringToEnum(_tmp_5);
                        final String _tmpPlatform;
                        if (_cursor.isNull(_cursorIndexOfPlatform)) {
                            _tmpPlatform = null;
                        } else {
                            _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                        }
                        _item = new DeviceEntity(_tmpId,_tmpModel,_tmpAdoptedAt,_tmpExtraInfo,_tmpInfo,_tmpEqualizer,_tmpFirmwareVersion,_tmpName,_tmpHostname,_tmpIp,_tmpLastBootTimestamp,_tmpMac,_tmpOnline,_tmpState,_tmpPlatform);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the query object stays alive for later
                    // re-runs.
                    _cursor.close();
                }
            }

            // Releases the pooled query object when the callable is finalized by the garbage
            // collector, once nothing refers to the Flow any longer.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits every row with this exact mac, again after each change to the table; the result is a
     * list, empty when no row has the mac.
     */
    @Override
    public Flow<List<DeviceEntity>> getDeviceByMacFlow(final String mac) {
        final String _sql = "SELECT * FROM DeviceEntity WHERE mac = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The mac is bound once, when the Flow is created, so every re-query of this Flow uses the
        // same value; watching a different mac needs a new Flow.
        _statement.bindString(_argIndex, mac);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"DeviceEntity"}, new Callable<List<DeviceEntity>>() {
            @Override
            @NonNull
            public List<DeviceEntity> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfAdoptedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "adoptedAt");
                    final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extraInfo");
                    final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
                    final int _cursorIndexOfEqualizer = CursorUtil.getColumnIndexOrThrow(_cursor, "equalizer");
                    final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname");
                    final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
                    final int _cursorIndexOfLastBootTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBootTimestamp");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
                    // Sized from the cursor, usually a short list here because rows are filtered
                    // by mac.
                    final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DeviceEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final DeviceModel _tmpModel;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfModel);
                        _tmpModel = DeviceEntityConverter.toModel(_tmp);
                        final String _tmpAdoptedAt;
                        if (_cursor.isNull(_cursorIndexOfAdoptedAt)) {
                            _tmpAdoptedAt = null;
                        } else {
                            _tmpAdoptedAt = _cursor.getString(_cursorIndexOfAdoptedAt);
                        }
                        final ExtraInfo _tmpExtraInfo;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfExtraInfo);
                        }
                        if (_tmp_1 == null) {
                            _tmpExtraInfo = null;
                        } else {
                            _tmpExtraInfo = DeviceEntityConverter.toExtraInfo(_tmp_1);
                        }
                        final Info _tmpInfo;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfInfo);
                        // Rows matched by mac follow the same required-info rule; one bad row
                        // fails the whole emission.
                        _tmpInfo = DeviceEntityConverter.toInfo(_tmp_2);
                        if (_tmpInfo == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.ui.unifi.play.ucore.data.Info', but it was NULL.");
                        }
                        final Equalizer _tmpEqualizer;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfEqualizer);
                        _tmpEqualizer = DeviceEntityConverter.toEqualizer(_tmp_3);
                        final String _tmpFirmwareVersion;
                        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpHostname;
                        if (_cursor.isNull(_cursorIndexOfHostname)) {
                            _tmpHostname = null;
                        } else {
                            _tmpHostname = _cursor.getString(_cursorIndexOfHostname);
                        }
                        final String _tmpIp;
                        _tmpIp = _cursor.getString(_cursorIndexOfIp);
                        final Long _tmpLastBootTimestamp;
                        if (_cursor.isNull(_cursorIndexOfLastBootTimestamp)) {
                            _tmpLastBootTimestamp = null;
                        } else {
                            _tmpLastBootTimestamp = _cursor.getLong(_cursorIndexOfLastBootTimestamp);
                        }
                        final String _tmpMac;
                        _tmpMac = _cursor.getString(_cursorIndexOfMac);
                        final Boolean _tmpOnline;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfOnline)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfOnline);
                        }
                        if (_tmp_4 == null) {
                            _tmpOnline = null;
                        } else {
                            _tmpOnline = _tmp_4 != 0;
                        }
                        final DeviceState _tmpState;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfState);
                        _tmpState = __DeviceState_stringToEnum(_tmp_5);
                        final String _tmpPlatform;
                        if (_cursor.isNull(_cursorIndexOfPlatform)) {
                            _tmpPlatform = null;
                        } else {
                            _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                        }
                        _item = new DeviceEntity(_tmpId,_tmpModel,_tmpAdoptedAt,_tmpExtraInfo,_tmpInfo,_tmpEqualizer,_tmpFirmwareVersion,_tmpName,_tmpHostname,_tmpIp,_tmpLastBootTimestamp,_tmpMac,_tmpOnline,_tmpState,_tmpPlatform);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The bound mac stays on the pooled query object for the next run, so only the
                    // cursor is closed.
                    _cursor.close();
                }
            }

            // Released on finalization for the same reason as in getAllDeviceFlow: each re-run
            // still needs the bound query.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking, non-suspending lookup that returns the first matching row or null.
     */
    @Override
    public DeviceEntity getDeviceDataById(final String id) {
        // LIKE follows SQLite pattern rules: % and _ in the id act as wildcards and ASCII letters
        // match regardless of case, so an id of ab_1 would also match a row ABx1; LIMIT 1 keeps
        // only the first row SQLite returns.
        final String _sql = "SELECT * FROM DeviceEntity WHERE id LIKE ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, id);
        // Room throws here if the caller is inside a suspending transaction's context, because
        // this blocking query does not run on that transaction's dispatcher.
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread; Room rejects main-thread queries unless they were allowed
        // when the database was built.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfAdoptedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "adoptedAt");
            final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extraInfo");
            final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            final int _cursorIndexOfEqualizer = CursorUtil.getColumnIndexOrThrow(_cursor, "equalizer");
            final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname");
            final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
            final int _cursorIndexOfLastBootTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBootTimestamp");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
            final DeviceEntity _result;
            // Only the first row is read; with no match, moveToFirst returns false and the method
            // returns null.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final DeviceModel _tmpModel;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfModel);
                _tmpModel = DeviceEntityConverter.toModel(_tmp);
                final String _tmpAdoptedAt;
                if (_cursor.isNull(_cursorIndexOfAdoptedAt)) {
                    _tmpAdoptedAt = null;
                } else {
                    _tmpAdoptedAt = _cursor.getString(_cursorIndexOfAdoptedAt);
                }
                final ExtraInfo _tmpExtraInfo;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfExtraInfo);
                }
                if (_tmp_1 == null) {
                    _tmpExtraInfo = null;
                } else {
                    _tmpExtraInfo = DeviceEntityConverter.toExtraInfo(_tmp_1);
                }
                final Info _tmpInfo;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfInfo);
                _tmpInfo = DeviceEntityConverter.toInfo(_tmp_2);
                // A row with unconvertible info throws out of this method instead of returning
                // null.
                if (_tmpInfo == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.ui.unifi.play.ucore.data.Info', but it was NULL.");
                }
                final Equalizer _tmpEqualizer;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfEqualizer);
                _tmpEqualizer = DeviceEntityConverter.toEqualizer(_tmp_3);
                final String _tmpFirmwareVersion;
                _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpHostname;
                if (_cursor.isNull(_cursorIndexOfHostname)) {
                    _tmpHostname = null;
                } else {
                    _tmpHostname = _cursor.getString(_cursorIndexOfHostname);
                }
                final String _tmpIp;
                _tmpIp = _cursor.getString(_cursorIndexOfIp);
                final Long _tmpLastBootTimestamp;
                if (_cursor.isNull(_cursorIndexOfLastBootTimestamp)) {
                    _tmpLastBootTimestamp = null;
                } else {
                    _tmpLastBootTimestamp = _cursor.getLong(_cursorIndexOfLastBootTimestamp);
                }
                final String _tmpMac;
                _tmpMac = _cursor.getString(_cursorIndexOfMac);
                final Boolean _tmpOnline;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfOnline)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfOnline);
                }
                if (_tmp_4 == null) {
                    _tmpOnline = null;
                } else {
                    _tmpOnline = _tmp_4 != 0;
                }
                final DeviceState _tmpState;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfState);
                // The strict name mapping also applies to this single row.
                _tmpState = __DeviceState_stringToEnum(_tmp_5);
                final String _tmpPlatform;
                if (_cursor.isNull(_cursorIndexOfPlatform)) {
                    _tmpPlatform = null;
                } else {
                    _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                }
                _result = new DeviceEntity(_tmpId,_tmpModel,_tmpAdoptedAt,_tmpExtraInfo,_tmpInfo,_tmpEqualizer,_tmpFirmwareVersion,_tmpName,_tmpHostname,_tmpIp,_tmpLastBootTimestamp,_tmpMac,_tmpOnline,_tmpState,_tmpPlatform);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are released here because the query runs
            // exactly once.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Flow form of getDeviceDataById: the same LIKE match and LIMIT 1, emitting null while no row
     * matches and the current row after each change to the table.
     */
    @Override
    public Flow<DeviceEntity> getDeviceDataByIdFlow(final String id) {
        final String _sql = "SELECT * FROM DeviceEntity WHERE id LIKE ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in getDeviceByMacFlow, the id is fixed when the Flow is created and reused by every
        // re-query.
        _statement.bindString(_argIndex, id);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"DeviceEntity"}, new Callable<DeviceEntity>() {
            @Override
            @Nullable
            public DeviceEntity call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfAdoptedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "adoptedAt");
                    final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extraInfo");
                    final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
                    final int _cursorIndexOfEqualizer = CursorUtil.getColumnIndexOrThrow(_cursor, "equalizer");
                    final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname");
                    final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
                    final int _cursorIndexOfLastBootTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBootTimestamp");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
                    final DeviceEntity _result;
                    // Only the first matching row is turned into an entity; the rest are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final DeviceModel _tmpModel;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfModel);
                        _tmpModel = DeviceEntityConverter.toModel(_tmp);
                        final String _tmpAdoptedAt;
                        if (_cursor.isNull(_cursorIndexOfAdoptedAt)) {
                            _tmpAdoptedAt = null;
                        } else {
                            _tmpAdoptedAt = _cursor.getString(_cursorIndexOfAdoptedAt);
                        }
                        final ExtraInfo _tmpExtraInfo;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfExtraInfo);
                        }
                        if (_tmp_1 == null) {
                            _tmpExtraInfo = null;
                        } else {
                            _tmpExtraInfo = DeviceEntityConverter.toExtraInfo(_tmp_1);
                        }
                        final Info _tmpInfo;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfInfo);
                        _tmpInfo = DeviceEntityConverter.toInfo(_tmp_2);
                        // A bad info value ends this Flow with IllegalStateException, as in the
                        // other readers.
                        if (_tmpInfo == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.ui.unifi.play.ucore.data.Info', but it was NULL.");
                        }
                        final Equalizer _tmpEqualizer;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfEqualizer);
                        _tmpEqualizer = DeviceEntityConverter.toEqualizer(_tmp_3);
                        final String _tmpFirmwareVersion;
                        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpHostname;
                        if (_cursor.isNull(_cursorIndexOfHostname)) {
                            _tmpHostname = null;
                        } else {
                            _tmpHostname = _cursor.getString(_cursorIndexOfHostname);
                        }
                        final String _tmpIp;
                        _tmpIp = _cursor.getString(_cursorIndexOfIp);
                        final Long _tmpLastBootTimestamp;
                        if (_cursor.isNull(_cursorIndexOfLastBootTimestamp)) {
                            _tmpLastBootTimestamp = null;
                        } else {
                            _tmpLastBootTimestamp = _cursor.getLong(_cursorIndexOfLastBootTimestamp);
                        }
                        final String _tmpMac;
                        _tmpMac = _cursor.getString(_cursorIndexOfMac);
                        final Boolean _tmpOnline;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfOnline)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfOnline);
                        }
                        if (_tmp_4 == null) {
                            _tmpOnline = null;
                        } else {
                            _tmpOnline = _tmp_4 != 0;
                        }
                        final DeviceState _tmpState;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfState);
                        _tmpState = __DeviceState_stringToEnum(_tmp_5);
                        final String _tmpPlatform;
                        if (_cursor.isNull(_cursorIndexOfPlatform)) {
                            _tmpPlatform = null;
                        } else {
                            _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                        }
                        _result = new DeviceEntity(_tmpId,_tmpModel,_tmpAdoptedAt,_tmpExtraInfo,_tmpInfo,_tmpEqualizer,_tmpFirmwareVersion,_tmpName,_tmpHostname,_tmpIp,_tmpLastBootTimestamp,_tmpMac,_tmpOnline,_tmpState,_tmpPlatform);
                    } else {
                        // null here means no row matched on this run; a later insert of a matching
                        // id produces a non-null emission.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Release is deferred to finalization for the same reason as in the other Flow
            // queries, because each re-run needs the bound id.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
