/*
 * Builds and opens the version 5 SQLite store that holds ConsoleEntity and DeviceEntity rows, and
 * hands out one lazily created DAO for each. createOpenHelper wires a RoomOpenHelper delegate that
 * creates or drops both tables and passes create, open and destructive-migration events on to
 * registered callbacks. getAutoMigrations supplies the 2 to 3, 3 to 4 and 4 to 5 steps that Room
 * chains on upgrade. The invalidation tracker is built from the same two table names, so writes
 * through either DAO reach observers. clearAllTables empties both tables in one transaction.
 */
package com.ui.unifi.play.model.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO, created on the first call to consoleDataDao. It is volatile so that a thread
  // reading it non-null outside the lock sees a fully built object.
  private volatile ConsoleDataDao _consoleDataDao;

  private volatile DeviceDao _deviceDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(5) sets the schema version that Room compares with the version stored in the file
    // to decide whether migrations run. The first string after the delegate is the identity hash,
    // which must equal the one inserted into room_master_table. The second string is a legacy hash
    // that Room also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only for a brand-new file. Nullable columns such as name, mac and isSelected are
        // the only ones an entity may leave empty; every NOT NULL column needs a value on each
        // insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ConsoleEntity` (`id` TEXT NOT NULL, `owner` INTEGER NOT NULL, `lastConnectionStateChange` INTEGER NOT NULL, `hardwareId` TEXT NOT NULL, `name` TEXT, `mac` TEXT, `addresses` TEXT NOT NULL, `version` TEXT NOT NULL, `isConnected` INTEGER NOT NULL, `isUpdating` INTEGER NOT NULL, `consoles` TEXT, `apps` TEXT, `location` TEXT, `hardware` TEXT, `ncaToken` TEXT, `availableConsoles` TEXT, `timezone` TEXT, `isSelected` INTEGER, `ipAddress` TEXT, `accessType` TEXT, `accessTypeUpdateTime` INTEGER, PRIMARY KEY(`id`))");
        // The same table the 3 to 4 migration builds, so a new and a migrated database match.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceEntity` (`id` TEXT NOT NULL, `model` TEXT NOT NULL, `adoptedAt` TEXT, `extraInfo` TEXT, `info` TEXT NOT NULL, `equalizer` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, `name` TEXT NOT NULL, `hostname` TEXT, `ip` TEXT NOT NULL, `lastBootTimestamp` INTEGER, `mac` TEXT NOT NULL, `online` INTEGER, `state` TEXT NOT NULL, `platform` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds a single row with id 42. Room reads its hash back on each open
        // to tell whether the file was written under a different schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a5d6a2c1e9f04e8b9f3c2d1b0a7e6f55')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops both entity tables so Room can rebuild them during a destructive migration, which
        // loses every row in this database.
        db.execSQL("DROP TABLE IF EXISTS `ConsoleEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DeviceEntity`");
        // Callbacks hear about the destructive path only after the tables are gone. A null list
        // means no callbacks were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open handle before the tracker and the callbacks run, so anything they
        // trigger finds the database already set.
        mDatabase = db;
        // Sets up the tracker's change bookkeeping on this connection, so later writes to
        // ConsoleEntity and DeviceEntity can be noticed.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text sync triggers before any migration runs. None of the tables here are
        // full-text, so there is nothing for it to match.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a5d6a2c1e9f04e8b9f3c2d1b0a7e6f55", "b2c1d0e9f8a7b6c5d4e3f2a1b0c9d8e7");
    // Builds the platform open-helper configuration from the file name in config, with the
    // RoomOpenHelper above as its callback, so creation, upgrade and open all pass through the
    // delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the two tables the tracker watches. A DAO Flow that names a table missing from this
    // list cannot register its observer.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ConsoleEntity","DeviceEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM below block on
    // disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or neither changes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ConsoleEntity`");
      _db.execSQL("DELETE FROM `DeviceEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction has ended and pushes the write-ahead log back into the main
      // file before the VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside an open transaction, so it is skipped while an outer caller still
      // holds one. The rows are gone either way.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports which type converter classes Room must be given when the database is built.
    _typeConvertersMap.put(ConsoleDataDao.class, ConsoleDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Empty: the 3 to 4 and 4 to 5 migrations build their specs themselves.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Room chains these by their start and end versions, so a version 2 file upgrades through 3
    // and then 4 to reach 5.
    _autoMigrations.add(new AppDatabase_AutoMigration_2_3_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_3_4_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_4_5_Impl());
    return _autoMigrations;
  }

  @Override
  public ConsoleDataDao consoleDataDao() {
    // Double-checked locking: the unlocked read covers the usual case, and the second check under
    // the lock stops two threads from each creating a ConsoleDataDao_Impl.
    if (_consoleDataDao != null) {
      return _consoleDataDao;
    } else {
      synchronized(this) {
        if(_consoleDataDao == null) {
          _consoleDataDao = new ConsoleDataDao_Impl(this);
        }
        return _consoleDataDao;
      }
    }
  }

  @Override
  public DeviceDao deviceInfoDataDao() {
    // The same pattern for the device DAO, so each database instance keeps a single
    // DeviceDao_Impl.
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }
}
