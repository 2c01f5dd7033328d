/*
 * Defines an in-memory Room database that caches status data, alarms and quiet entries, with type
 * converters for the columns that need them. Callers obtain it through the companion's
 * getInstance, which builds the database on first use and then returns that same object for as
 * long as the process lives. Because the data is held only in memory, every table starts empty
 * after a restart. DAO accessors are the only way to reach the tables.
 */
package com.ui.unifi.play.model.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import alarm.AlarmEntity
import quiet.QuietEntity
import com.ui.unifi.play.model.data.converter.ConfigsDataConverter
import com.ui.unifi.play.model.data.converter.ConsoleDataConverter
import com.ui.unifi.play.model.data.converter.DeviceEntityConverter
import com.ui.unifi.play.model.data.converter.ListConverter
import com.ui.unifi.play.model.data.converter.PlayListDataConverter
import com.ui.unifi.play.model.data.converter.RawGroupDataConverter
import com.ui.unifi.play.model.data.converter.TypeDataConverter
import com.ui.unifi.play.model.data.converter.VersionDataConverter
import com.ui.unifi.play.ucore.data.Configs
import com.ui.unifi.play.ucore.data.DiscoveredDeviceID
import com.ui.unifi.play.ucore.data.MajorApiError
import com.ui.unifi.play.ucore.data.PlayListItem
import com.ui.unifi.play.ucore.data.RawGroup
import com.ui.unifi.play.ucore.data.SpaceNameData
import com.ui.unifi.play.ucore.data.SupportedVariety
import com.ui.unifi.play.ucore.data.SystemStatus
import com.ui.unifi.play.ucore.data.Type
import com.ui.unifi.play.ucore.data.Version

/**
 * The cache database for the application, Used to store temporary status information, abstracted entities here for storage.
 */
@Database(
    entities = [
        Type::class,
        Version::class,
        RawGroup::class,
        PlayListItem::class,
        MajorApiError::class,
        DiscoveredDeviceID::class,
        SystemStatus::class,
        SupportedVariety::class,
        Configs::class,
        SpaceNameData::class,
        AlarmEntity::class,
        QuietEntity::class,
    ],
    version = 2,
    exportSchema = false
)
/**
 * These converters apply to every entity and DAO in this database; Room picks one by matching a
 * field's declared type.
 */
@TypeConverters(
    ListConverter::class,
    DeviceEntityConverter::class,
    ConsoleDataConverter::class,
    VersionDataConverter::class,
    TypeDataConverter::class,
    RawGroupDataConverter::class,
    PlayListDataConverter::class,
    ConfigsDataConverter::class
)
/**
 * Abstract because Room generates the concrete class and each DAO implementation at compile time.
 */
abstract class CacheDatabase: RoomDatabase() {
    abstract fun discoveredDeviceBlackListDao(): DiscoveredDeviceBlackListDao
    abstract fun rawGroupDataDao(): RawGroupDataDao
    abstract fun systemStatusDao(): SystemStatusDao
    abstract fun spaceNameDao(): SpaceNameDao
    abstract fun alarmDataDao(): AlarmDataDao
    abstract fun quietDataDao(): QuietDataDao

    abstract fun versionInfoDataDao(): VersionInfoDao
    abstract fun typeInfoDataDao(): TypeInfoDao
    abstract fun majorApiErrorDao(): MajorApiErrorDao

    companion object {
        /**
         * Null until the first getInstance call, then kept for the life of the process.
         */
        private var instance: CacheDatabase? = null

        /**
         * Synchronized on the companion, so two threads calling at once cannot each build their
         * own database.
         */
        @Synchronized
        fun getInstance(context: Context): CacheDatabase {
            // The Elvis operator returns the cached database; otherwise the new one is stored by
            // apply before it is returned.
            return instance ?: Room.inMemoryDatabaseBuilder(
                context,
                CacheDatabase::class.java
            ).build().apply { instance = this }
        }

        /**
         * Drops RawDevice when moving from version 1 to 2; IF EXISTS makes it a no-op if the table
         * is absent.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS RawDevice")
            }
        }
    }
}
