/*
 * Builds the device synchronizer from real parts, namely in-memory Room databases, file-backed
 * DataStores and an MQTT client, and calls its online-state handler directly instead of going
 * through a broker. After the synchronizer's start-up jobs finish, two device rows are written,
 * one online event is fed for each, and the stored states are read back. The order matters: the
 * rows are inserted only after the start-up jobs end, so those jobs cannot overwrite them. Scopes
 * are cancelled and databases closed at the end.
 */
package device.sync

import alarm.AlarmDataRepository
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.remote.EncryptedStorage
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.binme.data.mqtt.MqttOnlineBody
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.database.AppDatabase
import com.ui.unifi.play.model.database.CacheDatabase
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.utility.MqttManager
import com.ui.unifi.play.utility.MqttStatusEvent
import com.ui.unifi.play.utility.NetworkManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import quiet.QuietsLocalDataSource

/**
 * A device's online event, as MQTT delivers it, reaches the device table through the
 * synchronizer; a DISCONNECTED event during an update keeps the UPDATING row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class DeviceStateSyncTest {
    @Test
    fun onlineEventUpdatesTheStoredDeviceState() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<PlayApplication>()
        // allowMainThreadQueries is needed because runBlocking runs the DAO calls on the test
        // thread.
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val cache = Room.inMemoryDatabaseBuilder(app, CacheDatabase::class.java).allowMainThreadQueries().build()
        // The DataStore files live under filesDir/ds, and mkdirs makes sure that folder exists
        // before the stores write there.
        val dir = File(app.filesDir, "ds").apply { mkdirs() }
        val local = DeviceRepository(
            db.deviceInfoDataDao(),
            PreferenceDataStoreFactory.create { File(dir, "force_update.preferences_pb") },
            PreferenceDataStoreFactory.create { File(dir, "update_progress.preferences_pb") },
        )
        // EncryptedStorage needs the AndroidKeyStore, which Robolectric lacks; the sync never reads
        // it, so an instance is made without running its constructor.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        // allocateInstance leaves every field of the storage at its JVM default.
        val storage = unsafe.allocateInstance(EncryptedStorage::class.java) as EncryptedStorage
        // The MQTT manager and the synchronizer get separate scopes, so the join below waits only
        // for the synchronizer's own children. SupervisorJob keeps one failing child from
        // cancelling the rest.
        val mqttScope = CoroutineScope(SupervisorJob())
        val syncScope = CoroutineScope(SupervisorJob())
        val sync = DeviceRepository2(
            storage, syncScope, MqttDeviceClient(Dispatchers.IO, MqttManager(app, NetworkManager(app), storage, mqttScope)),
            local, AlarmDataRepository(cache.alarmDataDao()), QuietsLocalDataSource(cache.quietDataDao()),
        )
        // The synchronizer first marks every stored device disconnected; let that finish.
        syncScope.coroutineContext.job.children.forEach { it.join() }
        // Both devices are written once the start-up jobs have ended: A as ADOPTED and B as
        // UPDATING.
        db.deviceInfoDataDao().upsertAllDevice(listOf(
            DeviceEntity(id = "A", model = DeviceModel.UPL_AMP_B, name = "Hall", mac = "A", state = DeviceState.ADOPTED),
            DeviceEntity(id = "B", model = DeviceModel.UPL_AMP_W, name = "Desk", mac = "B", state = DeviceState.UPDATING),
        ))

        // Each event carries MqttOnlineBody(0); the assertions expect A to end DISCONNECTED and B
        // to keep UPDATING.
        sync.onlineStateUpdate(MqttStatusEvent.Online("A", MqttOnlineBody(0)))
        sync.onlineStateUpdate(MqttStatusEvent.Online("B", MqttOnlineBody(0)))

        // first() takes the flow's current emission, which already reflects both handled events.
        val states = db.deviceInfoDataDao().getAllDeviceFlow().first().associate { it.deviceId to it.state }
        assertEquals(DeviceState.DISCONNECTED, states["A"])
        assertEquals(DeviceState.UPDATING, states["B"])
        // Cancelling both scopes stops the MQTT and sync coroutines before the databases close.
        mqttScope.cancel()
        syncScope.cancel()
        db.close()
        cache.close()
    }
}
