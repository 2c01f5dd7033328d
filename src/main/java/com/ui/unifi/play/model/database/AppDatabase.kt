package com.ui.unifi.play.model.database

import logging.AppLogger
import android.database.sqlite.SQLiteException
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteColumn
import androidx.room.RenameTable
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.data.converter.ConsoleDataConverter
import com.ui.unifi.play.model.data.converter.DeviceEntityConverter
import com.ui.unifi.play.model.data.converter.ListConverter
import com.ui.unifi.play.ucore.data.ConsoleEntity

/**
 * The main database for the application.
 *
 * This class is annotated with [@Database], which tells Room that this is a database class.
 * It lists all the entities (tables) that should be included in the database.
 *
 * It uses [@TypeConverters] to specify the classes that contain type converters for the database.
 *
 * This class is abstract and extends [RoomDatabase]. Room will generate a concrete implementation of this class at compile time.
 */
@Database(
    entities = [
        ConsoleEntity::class,
        DeviceEntity::class
    ],
    version = 5,
    autoMigrations = [
        AutoMigration(2, 3),
        AutoMigration(3, 4, AppDatabase.CleanUpDeviceTable::class),
        AutoMigration(4, 5, AppDatabase.AddEqualizerColumn::class),
    ]
)
/**
 * These converters apply to every entity and DAO in this database.
 */
@TypeConverters(ListConverter::class, ConsoleDataConverter::class, DeviceEntityConverter::class)
abstract class AppDatabase: RoomDatabase() {
    abstract fun consoleDataDao(): ConsoleDataDao
    abstract fun deviceInfoDataDao(): DeviceDao

    companion object {
        /**
         * This migration is not listed in autoMigrations, so it only takes effect when it is
         * passed to the database builder.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                AppLogger.debug("MIGRATION_1_2 +")
                // IF EXISTS keeps the migration from failing when the table was never created.
                db.execSQL("DROP TABLE IF EXISTS SpaceNameData")
            }
        }
    }

    /**
     * Used for 3 to 4. The column deletions name the table by its new name, DeviceEntity.
     */
    @DeleteColumn(tableName = "DeviceEntity", columnName = "parent")
    @RenameTable(fromTableName = "RawDevice", toTableName = "DeviceEntity")
    @DeleteColumn(tableName = "DeviceEntity", columnName = "shadow")
    @DeleteColumn(tableName = "DeviceEntity", columnName = "type")
    @DeleteColumn(tableName = "DeviceEntity", columnName = "featureFlags")
    @DeleteColumn(tableName = "DeviceEntity", columnName = "enableDisplayLabel")
    @DeleteColumn(tableName = "DeviceEntity", columnName = "displayLabel")
    @DeleteColumn(tableName = "DeviceEntity", columnName = "snapshot_state")
    @DeleteColumn(tableName = "DeviceEntity", columnName = "favicon")
    @DeleteColumn(tableName = "DeviceEntity", columnName = "title")
    @DeleteColumn(tableName = "DeviceEntity", columnName = "url")
    @DeleteColumn(tableName = "DeviceEntity", columnName = "newVersion")
    class CleanUpDeviceTable: AutoMigrationSpec {
        /**
         * Runs after Room's generated rename and column drops. IF EXISTS makes this a no-op when
         * no RawDevice table is left.
         */
        override fun onPostMigrate(db: SupportSQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS RawDevice")
        }
    }

    class AddEqualizerColumn: AutoMigrationSpec {
        override fun onPostMigrate(db: SupportSQLiteDatabase) {
            // The column is added by hand after Room's generated steps. NOT NULL needs the DEFAULT
            // so existing rows get an empty string.
            try {
                db.execSQL("ALTER TABLE DeviceEntity ADD COLUMN equalizer TEXT NOT NULL DEFAULT ''")
            } catch (exception: SQLiteException) {
                AppLogger.error("Failed to add column, error: $exception")
            }
        }
    }
}
