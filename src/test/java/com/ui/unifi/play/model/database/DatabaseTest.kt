/*
 * Exercises Room's AppDatabase and CacheDatabase. Old files are written by hand with plain
 * SQLiteDatabase and their user_version set; Room opening them runs the migrations, and the
 * DeviceEntity columns are compared with those of a file Room creates fresh. In-memory databases
 * check that DAO writes read back.
 */
package com.ui.unifi.play.model.database

import alarm.AlarmEntity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.devices2.DeviceStateEntity
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.data.converter.PlayListDataConverter
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.Metadata
import com.ui.unifi.play.ucore.data.RawGroup
import com.ui.unifi.play.ucore.data.RawGroupDevice
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import quiet.QuietEntity

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The id doubles as the mac, and every row is an adopted UPL_AMP_B.
     */
    private fun device(id: String, name: String) =
        DeviceEntity(id = id, model = DeviceModel.UPL_AMP_B, name = name, mac = id, state = DeviceState.ADOPTED)

    private fun columns(db: SQLiteDatabase, table: String): List<String> =
        db.rawQuery("PRAGMA table_info(`$table`)", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(1) + " " + c.getString(2) + " " + c.getInt(3) else null }.toList()
        }

    /**
     * A version 1 file with the SpaceNameData table goes through MIGRATION_1_2 and the three
     * auto-migrations; the result has the tables a new version 5 file gets, and its DAOs work.
     */
    @Test
    fun migratesFromVersion1To5() {
        // Any file left by an earlier run is deleted, and the databases directory is created if it
        // is absent.
        val file = context.getDatabasePath("migrated.db").apply { parentFile?.mkdirs(); delete() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE SpaceNameData (id TEXT NOT NULL PRIMARY KEY, spaceName TEXT NOT NULL)")
            // Sets SQLite's user_version, which Room reads as the schema version to migrate from.
            db.version = 1
        }
        // Only the 1 to 2 step is added by hand; Room supplies the auto-migrations after it.
        val migrated = Room.databaseBuilder(context, AppDatabase::class.java, file.path)
            .addMigrations(AppDatabase.MIGRATION_1_2).allowMainThreadQueries().build()
        // Room opens files lazily, so this first DAO call runs the migrations.
        runBlocking { migrated.deviceInfoDataDao().upsertAllDevice(listOf(device("AA:BB", "Kitchen"))) }
        assertEquals("Kitchen", migrated.deviceInfoDataDao().getDeviceDataById("AA:BB")?.name)
        val fresh = Room.databaseBuilder(context, AppDatabase::class.java, "fresh.db").allowMainThreadQueries().build()
        // Touching writableDatabase forces Room to create the fresh file now.
        fresh.openHelper.writableDatabase
        // Both are closed before the files are reopened read-only.
        migrated.close()
        fresh.close()

        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            assertEquals(5, db.version)
            // moveToFirst is false when sqlite_master has no such row, so the old table was
            // dropped.
            assertFalse(db.rawQuery("SELECT name FROM sqlite_master WHERE name = 'SpaceNameData'", null).use { it.moveToFirst() })
            // Sorted because a migrated table may list its columns in a different order than a
            // created one.
            SQLiteDatabase.openDatabase(context.getDatabasePath("fresh.db").path, null, SQLiteDatabase.OPEN_READONLY).use { freshDb ->
                assertEquals(columns(freshDb, "DeviceEntity").sorted(), columns(db, "DeviceEntity").sorted())
            }
        }
    }

    /**
     * A version 3 file whose device table holds a speaker keeps it through 3 to 5: the equalizer
     * column comes with 4 to 5, which gives existing rows its default.
     */
    @Test
    fun keepsVersion3DevicesThroughTheEqualizerColumn() {
        val file = context.getDatabasePath("v3.db").apply { parentFile?.mkdirs(); delete() }
        // The device table as version 3 defines it, without the equalizer column.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `DeviceEntity` (`id` TEXT NOT NULL, `model` TEXT NOT NULL, `adoptedAt` TEXT, `extraInfo` TEXT, `info` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, `name` TEXT NOT NULL, `hostname` TEXT, `ip` TEXT NOT NULL, `lastBootTimestamp` INTEGER, `mac` TEXT NOT NULL, `online` INTEGER, `state` TEXT NOT NULL, `platform` TEXT, PRIMARY KEY(`id`))")
            // The values follow the column order above.
            db.execSQL("INSERT INTO DeviceEntity VALUES ('AA:BB', 'UPL_AMP_B', NULL, NULL, '{}', '1.0.0', 'Kitchen', NULL, '10.0.0.2', 0, 'AA:BB', 1, 'ADOPTED', NULL)")
            db.version = 3
        }
        // No manual migrations: 3 to 5 runs on auto-migrations alone.
        val migrated = Room.databaseBuilder(context, AppDatabase::class.java, file.path).allowMainThreadQueries().build()
        // The old row is still readable once the new column has its default.
        assertEquals("Kitchen", migrated.deviceInfoDataDao().getDeviceDataById("AA:BB")?.name)
        migrated.close()
    }

    /**
     * The queries the repositories use: device state updates by id, alarms replaced per device,
     * quiets deleted by id, groups read back by id.
     */
    @Test
    fun daoQueriesReadBackWhatWasWritten() = runBlocking {
        // In memory, so nothing is left behind once it is closed.
        val app = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val devices = app.deviceInfoDataDao()
        devices.upsertAllDevice(listOf(device("B", "Bedroom"), device("A", "Attic")))
        // Only the state of row A changes, matched by id.
        devices.updateDeviceState(DeviceStateEntity("A", DeviceState.DISCONNECTED))
        assertEquals(DeviceState.DISCONNECTED, devices.getDeviceDataById("A")?.state)
        // Sorted since the flow's row order isn't fixed.
        assertEquals(listOf("A", "B"), devices.getAllDeviceFlow().first().map { it.deviceId }.sorted())

        val cache = Room.inMemoryDatabaseBuilder(context, CacheDatabase::class.java).allowMainThreadQueries().build()
        val alarm = AlarmEntity("al1", 1, 2, "Wake", true, 7, 30, "bell", listOf(1, 5), 2, 25, "A")
        cache.alarmDataDao().upsertAlarms(listOf(alarm))
        // Same alarm id, so the upsert replaces the row rather than adding one, leaving a single
        // row named "Wake up".
        cache.alarmDataDao().upsertAlarm(alarm.copy(name = "Wake up"))
        assertEquals(listOf(alarm.copy(name = "Wake up")), cache.alarmDataDao().getAlarms())

        val quiet = QuietEntity(22, 0, 7, 0, 15, 10L, "q1", "A", listOf(0, 6))
        cache.quietDataDao().upsertQuiets(listOf(quiet))
        assertEquals(quiet, cache.quietDataDao().getQuietFlow("q1").first())
        cache.quietDataDao().deleteQuiet("q1")
        // After the delete, the flow's first value is null.
        assertNull(cache.quietDataDao().getQuietFlow("q1").first())

        val group = RawGroup("g1", "Hall", null, listOf(RawGroupDevice("amp", "aabbccddeeff", "Hall amp", "10.0.0.2", true)),
            null, null, null, GroupType.GROUP, null, 0, "OFF")
        cache.rawGroupDataDao().insertGroups(arrayOf(group))
        assertEquals(group, cache.rawGroupDataDao().getGroup("g1"))
        // The raw device's lowercase "aabbccddeeff" comes out of toGroup as an uppercase deviceId.
        assertEquals("AABBCCDDEEFF", cache.rawGroupDataDao().getGroupFlow("g1").first()?.toGroup()?.devices?.single()?.deviceId)
        // Both databases are closed.
        app.close()
        cache.close()
    }

    /** The playlist converters read a stored metadata column back as the app's Metadata. */
    @Test
    fun playListMetadataReadsBack() {
        // The stored JSON's duration of 90 becomes Metadata(90L).
        assertEquals(Metadata(90L), PlayListDataConverter.toMetadata("""{"duration":90}"""))
    }
}
