/*
 * Assembles the standalone device repository stack over in-memory Room databases and an
 * MqttManager, for tests that need real repositories without a console. The init block wires
 * storage, a Wi-Fi network state, the MQTT client and the device, alarm and quiet stores into
 * StandaloneDeviceRepository and a DeviceRepositoryProvider whose console remote side is a
 * throwing proxy. Callers construct it, call connect() before talking to the speaker, and close
 * it, usually through use, to release MQTT, cancel the scope and close both databases. awaitMain
 * pumps the main looper for view-model work, and groupDeviceSource builds a group-aware source
 * from the same parts.
 */
package app.device

import alarm.AlarmDataRepository
import app.adminlock.DevicePinRepository
import app.adminlock.PinPreferences
import app.adminlock.PinRepository
import app.adminlock.PinSessionManager
import app.devicesetup.WAIT_MILLIS
import app.group.ops.GroupActions
import device.control.GroupDeviceSource
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.remote.EncryptedStorage
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.database.AppDatabase
import com.ui.unifi.play.model.database.CacheDatabase
import com.ui.unifi.play.model.repository.console.ConsoleDeviceRepository
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.model.repository.console.NotificationHandler
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepository
import com.ui.unifi.play.model.repository.console.datasource.ConsoleLocalDataSource
import com.ui.unifi.play.model.repository.console.datasource.IConsoleRemoteDataSource
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import com.ui.unifi.play.utility.MqttManager
import com.ui.unifi.play.utility.NetworkManager
import device.sync.DeviceRepository
import device.sync.DeviceRepository2
import device.sync.MqttDeviceClient
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import model.DeviceModel
import net.ixrino.DiscoveryController2
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import quiet.QuietsLocalDataSource
import stubs.keystore.FakeAndroidKeyStore

/**
 * The standalone (no console) repository stack the app builds, over in-memory databases, with the
 * MQTT connection to a speaker stand-in already open. No console is selected, so the provider hands
 * out the standalone repository; the console's remote side is never reached.
 */
class SpeakerGraph(deviceId: String = "amp-1") : AutoCloseable {
    /**
     * Fails with a cast error unless the test runs under PlayApplication.
     */
    val app = RuntimeEnvironment.getApplication() as PlayApplication
    /**
     * SupervisorJob keeps one failed child from cancelling the rest; MqttManager and the
     * repositories share this scope, and close cancels it.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Being in-memory, every graph starts with empty tables and nothing outlives close;
     * main-thread queries are allowed so DAOs can be called from the Robolectric test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val cache = Room.inMemoryDatabaseBuilder(app, CacheDatabase::class.java).allowMainThreadQueries().build()
    val storage: EncryptedStorage
    val mqttManager: MqttManager
    val standalone: StandaloneDeviceRepository
    val provider: DeviceRepositoryProvider
    val consoleLocal: ConsoleLocalDataSource
    /**
     * The id follows deviceId, but the MAC is the same for every graph.
     */
    val device = AmpDevice(
        id = deviceId, model = DeviceModel.UPL_AMP_W, extraInfo = ExtraInfo.dummyExtraInfo, mac = "0CEA14000001",
        name = "Lobby", state = DeviceState.ADOPTED, ip = "127.0.0.1", firmwareVersion = "1.0.0", lastBootTimestamp = 0,
    )

    init {
        // The fake key store must be installed before EncryptedStorage is created on the next
        // line.
        FakeAndroidKeyStore.install()
        storage = EncryptedStorage(app)
        val network = NetworkManager(app).apply { initialize(app) }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        // Sends a capabilities change with Wi-Fi transport to every network callback registered so
        // far, so the NetworkManager initialised above sees Wi-Fi before MqttManager is built;
        // activeNetwork!! fails if Robolectric reports no active network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }
        mqttManager = MqttManager(app, network, storage, scope)
        // Each deviceId gets its own directory for the two preference files, so graphs with
        // different ids do not share them.
        val dir = File(app.filesDir, "graph-$deviceId").apply { mkdirs() }
        val local = DeviceRepository(
            db.deviceInfoDataDao(),
            PreferenceDataStoreFactory.create { File(dir, "force_update.preferences_pb") },
            PreferenceDataStoreFactory.create { File(dir, "update_progress.preferences_pb") },
        )
        val client = MqttDeviceClient(Dispatchers.IO, mqttManager)
        val alarms = AlarmDataRepository(cache.alarmDataDao())
        val quiets = QuietsLocalDataSource(cache.quietDataDao())
        consoleLocal = ConsoleLocalDataSource(
            db.consoleDataDao(), db.deviceInfoDataDao(), cache.typeInfoDataDao(), cache.versionInfoDataDao(),
            cache.rawGroupDataDao(), cache.majorApiErrorDao(), cache.discoveredDeviceBlackListDao(),
            cache.systemStatusDao(), cache.spaceNameDao(), storage,
        )
        // Any IConsoleRemoteDataSource call raises an error naming the method, so reaching the
        // console's remote side fails the test.
        val noConsole = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IConsoleRemoteDataSource::class.java)) { _, m, _ ->
            error("no console in standalone mode: ${m.name}")
        } as IConsoleRemoteDataSource
        val sync = DeviceRepository2(storage, scope, client, local, alarms, quiets)
        standalone = StandaloneDeviceRepository(sync, storage, noConsole, consoleLocal, local, client, alarms, quiets, mqttManager, scope)
        // All three repositories share the same noConsole proxy and consoleLocal source.
        provider = DeviceRepositoryProvider(
            ConsoleRepository(noConsole, consoleLocal, DiscoveryController2(), NotificationHandler()),
            ConsoleDeviceRepository(noConsole, consoleLocal),
            standalone,
        )
    }

    /** Stores the device as the app would after adoption and opens its MQTT connection. */
    suspend fun connect(): SpeakerGraph {
        // The device row is written before connecting, so repositories reading the table find the
        // speaker as adopted.
        db.deviceInfoDataDao().upsertAllDevice(listOf(device.asEntity()))
        mqttManager.connect(device)
        return this
    }

    override fun close() {
        // MQTT is released first, then the scope its work runs in is cancelled, and only then are
        // the databases closed.
        mqttManager.release()
        scope.cancel()
        db.close()
        cache.close()
    }
}

/** Runs the main looper (where viewModelScope works) until [done] holds, for at most [WAIT_MILLIS]; [what] names it in the failure. */
fun awaitMain(what: String, done: () -> Boolean) {
    // The deadline is wall-clock time WAIT_MILLIS ahead. Each round runs the tasks posted to the
    // main looper, such as viewModelScope work, then sleeps 20 ms so other threads can progress.
    val end = System.currentTimeMillis() + WAIT_MILLIS
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    // done is checked once more after the loop, so a condition met on the final round still
    // passes; otherwise the message states the wait in whole seconds, for example 5 s if
    // WAIT_MILLIS were 5000.
    check(done()) { "$what: not reached in ${WAIT_MILLIS / 1000} s" }
}

/** The group-aware device source the settings view models read, over [SpeakerGraph]'s repositories. */
fun SpeakerGraph.groupDeviceSource() = GroupDeviceSource(
    provider,
    DevicePinRepository(scope, Dispatchers.IO, PinRepository(PinPreferences(app)), PinSessionManager(Dispatchers.IO, mqttManager)),
    GroupActions(provider),
)
