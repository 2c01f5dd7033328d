/*
 * Builds the version 2 SQLite cache of twelve tables (device types, versions, groups, playlist
 * items, API errors, discovered device ids, system status, varieties, configs, space names, alarms
 * and quiet periods) and hands out nine lazily created DAOs. The open helper's delegate creates or
 * drops every table and passes create, open and destructive-migration events on to registered
 * callbacks. The same twelve table names appear in createAllTables, dropAllTables, the
 * invalidation tracker and clearAllTables, so adding or removing a table means changing all four
 * together. getAutoMigrations lists no steps for this database.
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
public final class CacheDatabase_Impl extends CacheDatabase {
  // Created lazily by discoveredDeviceBlackListDao. It is volatile so that the unsynchronized
  // fast-path read sees either null or a fully constructed DAO.
  private volatile DiscoveredDeviceBlackListDao _discoveredDeviceBlackListDao;

  private volatile RawGroupDataDao _rawGroupDataDao;

  private volatile SystemStatusDao _systemStatusDao;

  private volatile SpaceNameDao _spaceNameDao;

  private volatile AlarmDataDao _alarmDataDao;

  private volatile QuietDataDao _quietDataDao;

  private volatile VersionInfoDao _versionInfoDao;

  private volatile TypeInfoDao _typeInfoDao;

  private volatile MajorApiErrorDao _majorApiErrorDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 2 is compared with the number stored in the file, and a lower stored version makes
    // Room look for migrations. The two strings after the delegate are the current and legacy
    // identity hashes that are checked against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only id and seq are NOT NULL, so a Type row needs just those two. List-like fields such
        // as defaultProfiles and supportedActions are kept as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Type` (`id` TEXT NOT NULL, `count` INTEGER, `platform` TEXT, `defaultProfiles` TEXT, `compliance` TEXT, `category` TEXT, `supportedActions` TEXT, `fullName` TEXT, `abbreviation` TEXT, `serviceUUID` TEXT, `seq` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Version` (`category` TEXT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `platform` TEXT NOT NULL, `version` TEXT NOT NULL, `compliance` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The columns match, one for one, the eleven values RawGroupDataDao_Impl binds. devices
        // and type are NOT NULL, so every group must carry both.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RawGroup` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `logo` TEXT, `devices` TEXT NOT NULL, `children` TEXT, `parent` TEXT, `supportedActions` TEXT, `type` TEXT NOT NULL, `categories` TEXT, `index` INTEGER NOT NULL, `broadcastingMode` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlayListItem` (`id` TEXT NOT NULL, `type` TEXT, `bgm` TEXT, `contents` TEXT, `name` TEXT NOT NULL, `digest` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MajorApiError` (`errorName` TEXT NOT NULL, PRIMARY KEY(`errorName`))");
        // Holds a single id column. Because the DAO inserts with INSERT OR REPLACE, adding an id
        // that is already present replaces that row instead of creating a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DiscoveredDeviceID` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SystemStatus` (`id` TEXT NOT NULL, `state` TEXT NOT NULL, `networkState` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The primary key spans all three columns. One type may list the same action with several
        // varieties, for example (t1, play, a) and (t1, play, b), but an identical triple is
        // rejected as a duplicate.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SupportedVariety` (`typeId` TEXT NOT NULL, `actionType` TEXT NOT NULL, `variety` TEXT NOT NULL, PRIMARY KEY(`typeId`, `actionType`, `variety`))");
        // id is a nullable INTEGER PRIMARY KEY, which SQLite treats as the rowid. Inserting null
        // assigns the next free integer instead of failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Configs` (`id` INTEGER, `connectBackend` TEXT NOT NULL, `connectFrontend` TEXT, `hardware` TEXT, `timezone` TEXT NOT NULL, `ucore` TEXT NOT NULL, `hasExternalStorage` INTEGER NOT NULL, `assets` TEXT, `playlists` TEXT, `groups` TEXT, `mobile` TEXT, `adoption` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SpaceNameData` (`id` TEXT NOT NULL, `spaceName` TEXT NOT NULL, `ssid` TEXT, PRIMARY KEY(`id`))");
        // Each alarm carries a deviceId. Only repeat may be null, so every other field needs a
        // value on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AlarmEntity` (`id` TEXT NOT NULL, `createTimestampSeconds` INTEGER NOT NULL, `lastModifyTimestampSeconds` INTEGER NOT NULL, `name` TEXT NOT NULL, `on` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `sound` TEXT NOT NULL, `repeat` TEXT, `duration` INTEGER NOT NULL, `volume` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The table has no CHECK constraints, so start and end hours and minutes are stored
        // exactly as given, including an end earlier than the start.
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuietEntity` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `startHour` INTEGER NOT NULL, `startMinute` INTEGER NOT NULL, `endHour` INTEGER NOT NULL, `endMinute` INTEGER NOT NULL, `repeat` TEXT, `windDown` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the same hash that is passed to RoomOpenHelper, so the next open of this file
        // passes the identity check. Changing the schema without changing both strings makes that
        // check fail.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3e1f0a9b8d7c6e5f4a3b2c1d0e9f8a7')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops all twelve tables in creation order. Each statement uses IF EXISTS, so a partly
        // built file does not stop the rebuild.
        db.execSQL("DROP TABLE IF EXISTS `Type`");
        db.execSQL("DROP TABLE IF EXISTS `Version`");
        db.execSQL("DROP TABLE IF EXISTS `RawGroup`");
        db.execSQL("DROP TABLE IF EXISTS `PlayListItem`");
        db.execSQL("DROP TABLE IF EXISTS `MajorApiError`");
        db.execSQL("DROP TABLE IF EXISTS `DiscoveredDeviceID`");
        db.execSQL("DROP TABLE IF EXISTS `SystemStatus`");
        db.execSQL("DROP TABLE IF EXISTS `SupportedVariety`");
        db.execSQL("DROP TABLE IF EXISTS `Configs`");
        db.execSQL("DROP TABLE IF EXISTS `SpaceNameData`");
        db.execSQL("DROP TABLE IF EXISTS `AlarmEntity`");
        db.execSQL("DROP TABLE IF EXISTS `QuietEntity`");
        // Callbacks are told only after every table has been dropped.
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
        // Records the opened handle on the database object before the tracker is initialized and
        // the callbacks run.
        mDatabase = db;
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
        // Clears full-text sync triggers ahead of migration. None of these twelve tables are
        // full-text, so nothing matches.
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
    }, "c3e1f0a9b8d7c6e5f4a3b2c1d0e9f8a7", "d4f2a1b0c9e8d7f6a5b4c3d2e1f0a9b8");
    // The helper opens the file named in config and reports every create, upgrade and open event
    // to RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All twelve tables are registered. DAO Flows that name them, such as the RawGroup and
    // DiscoveredDeviceID flows, re-query after writes to those tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Type","Version","RawGroup","PlayListItem","MajorApiError","DiscoveredDeviceID","SystemStatus","SupportedVariety","Configs","SpaceNameData","AlarmEntity","QuietEntity");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread callers, because twelve deletes, a checkpoint and a VACUUM would stall
    // the UI thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All twelve deletes run in one transaction. If one throws, setTransactionSuccessful is
      // never reached and endTransaction rolls back, leaving every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Type`");
      _db.execSQL("DELETE FROM `Version`");
      _db.execSQL("DELETE FROM `RawGroup`");
      _db.execSQL("DELETE FROM `PlayListItem`");
      _db.execSQL("DELETE FROM `MajorApiError`");
      _db.execSQL("DELETE FROM `DiscoveredDeviceID`");
      _db.execSQL("DELETE FROM `SystemStatus`");
      _db.execSQL("DELETE FROM `SupportedVariety`");
      _db.execSQL("DELETE FROM `Configs`");
      _db.execSQL("DELETE FROM `SpaceNameData`");
      _db.execSQL("DELETE FROM `AlarmEntity`");
      _db.execSQL("DELETE FROM `QuietEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the write-ahead log after the commit, so VACUUM works on a file that already
      // contains the deletions.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // When this call is nested in a caller's transaction, VACUUM is not allowed and is skipped.
      // The file then keeps its old size until a later clear.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Collects each DAO's required converters. DiscoveredDeviceBlackListDao_Impl and
    // RawGroupDataDao_Impl both report an empty list.
    _typeConvertersMap.put(DiscoveredDeviceBlackListDao.class, DiscoveredDeviceBlackListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RawGroupDataDao.class, RawGroupDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SystemStatusDao.class, SystemStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SpaceNameDao.class, SpaceNameDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlarmDataDao.class, AlarmDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuietDataDao.class, QuietDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VersionInfoDao.class, VersionInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TypeInfoDao.class, TypeInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MajorApiErrorDao.class, MajorApiErrorDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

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
    // Returns an empty list, so Room gets no automatic steps from this class for moving an older
    // file to version 2.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DiscoveredDeviceBlackListDao discoveredDeviceBlackListDao() {
    // Checks once without the lock and again under this database's monitor, so concurrent first
    // calls still end up sharing one instance.
    if (_discoveredDeviceBlackListDao != null) {
      return _discoveredDeviceBlackListDao;
    } else {
      synchronized(this) {
        if(_discoveredDeviceBlackListDao == null) {
          _discoveredDeviceBlackListDao = new DiscoveredDeviceBlackListDao_Impl(this);
        }
        return _discoveredDeviceBlackListDao;
      }
    }
  }

  @Override
  public RawGroupDataDao rawGroupDataDao() {
    if (_rawGroupDataDao != null) {
      return _rawGroupDataDao;
    } else {
      synchronized(this) {
        if(_rawGroupDataDao == null) {
          _rawGroupDataDao = new RawGroupDataDao_Impl(this);
        }
        return _rawGroupDataDao;
      }
    }
  }

  @Override
  public SystemStatusDao systemStatusDao() {
    if (_systemStatusDao != null) {
      return _systemStatusDao;
    } else {
      synchronized(this) {
        if(_systemStatusDao == null) {
          _systemStatusDao = new SystemStatusDao_Impl(this);
        }
        return _systemStatusDao;
      }
    }
  }

  @Override
  public SpaceNameDao spaceNameDao() {
    if (_spaceNameDao != null) {
      return _spaceNameDao;
    } else {
      synchronized(this) {
        if(_spaceNameDao == null) {
          _spaceNameDao = new SpaceNameDao_Impl(this);
        }
        return _spaceNameDao;
      }
    }
  }

  @Override
  public AlarmDataDao alarmDataDao() {
    if (_alarmDataDao != null) {
      return _alarmDataDao;
    } else {
      synchronized(this) {
        if(_alarmDataDao == null) {
          _alarmDataDao = new AlarmDataDao_Impl(this);
        }
        return _alarmDataDao;
      }
    }
  }

  // Follows the same lazy single-instance pattern as the other accessors.
  @Override
  public QuietDataDao quietDataDao() {
    if (_quietDataDao != null) {
      return _quietDataDao;
    } else {
      synchronized(this) {
        if(_quietDataDao == null) {
          _quietDataDao = new QuietDataDao_Impl(this);
        }
        return _quietDataDao;
      }
    }
  }

  @Override
  public VersionInfoDao versionInfoDataDao() {
    if (_versionInfoDao != null) {
      return _versionInfoDao;
    } else {
      synchronized(this) {
        if(_versionInfoDao == null) {
          _versionInfoDao = new VersionInfoDao_Impl(this);
        }
        return _versionInfoDao;
      }
    }
  }

  @Override
  public TypeInfoDao typeInfoDataDao() {
    if (_typeInfoDao != null) {
      return _typeInfoDao;
    } else {
      synchronized(this) {
        if(_typeInfoDao == null) {
          _typeInfoDao = new TypeInfoDao_Impl(this);
        }
        return _typeInfoDao;
      }
    }
  }

  // All nine accessors synchronize on this, so a first call to one can briefly wait on a first
  // call to another.
  @Override
  public MajorApiErrorDao majorApiErrorDao() {
    if (_majorApiErrorDao != null) {
      return _majorApiErrorDao;
    } else {
      synchronized(this) {
        if(_majorApiErrorDao == null) {
          _majorApiErrorDao = new MajorApiErrorDao_Impl(this);
        }
        return _majorApiErrorDao;
      }
    }
  }
}
