package app.group

import alarm.AlarmDataRepository
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.adminlock.DevicePinRepository
import app.adminlock.PinPreferences
import app.adminlock.PinRepository
import app.adminlock.PinSessionManager
import app.group.ops.GroupActions
import app.remote.EncryptedStorage
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.repository.console.ConsoleDeviceRepository
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepository
import com.ui.unifi.play.model.repository.console.datasource.ConsoleLocalDataSource
import com.ui.unifi.play.model.repository.console.datasource.IConsoleRemoteDataSource
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.utility.MqttManager
import com.ui.unifi.play.utility.NetworkManager
import device.control.GroupDeviceSource
import device.sync.DeviceRepository
import device.sync.DeviceRepository2
import device.sync.MqttDeviceClient
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import model.DeviceModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import quiet.QuietsLocalDataSource
import stubs.keystore.FakeAndroidKeyStore
import stubs.speaker.SpeakerStandIn

/**
 * Test wiring, not a test: the app's own graph (PlayApplication's component) with one adopted
 * speaker "AMP-1" in the device table, connected over MQTT to [SpeakerStandIn], and the standalone
 * repository stack the group/alarm/quiet view models take. The console side is never reached in
 * standalone mode, so it is left unbuilt.
 */
class SpeakerSpace : AutoCloseable {
    val speaker = SpeakerStandIn("AMP-1").start()
    val app = RuntimeEnvironment.getApplication() as PlayApplication
    val component = app.componentManager().generatedComponent() as ApplicationComponent
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val storage: EncryptedStorage
    val mqtt: MqttManager
    val repository: StandaloneDeviceRepository
    val provider: DeviceRepositoryProvider
    val groupActions: GroupActions
    val pins: DevicePinRepository
    val devices: GroupDeviceSource
    val local: ConsoleLocalDataSource

    init {
        FakeAndroidKeyStore.install()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        storage = component.encryptedStorageProvider.get() as EncryptedStorage
        mqtt = component.mqttManagerProvider.get() as MqttManager
        (component.networkManagerProvider.get() as NetworkManager).initialize(app)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }
        local = ApplicationComponent.getConsoleDataSource(component)
        val deviceTable = component.deviceLocalDataSourceProvider.get() as DeviceRepository
        val alarms = component.alarmDataRepositoryProvider.get() as AlarmDataRepository
        val quiets = component.quietsLocalDataSourceProvider.get() as QuietsLocalDataSource
        val client = MqttDeviceClient(Dispatchers.IO, mqtt)
        val remote = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IConsoleRemoteDataSource::class.java)) { _, _, _ -> null } as IConsoleRemoteDataSource
        repository = StandaloneDeviceRepository(
            DeviceRepository2(storage, scope, client, deviceTable, alarms, quiets), storage, remote, local, deviceTable, client, alarms, quiets, mqtt, scope,
        )
        provider = DeviceRepositoryProvider(unbuilt(ConsoleRepository::class.java), unbuilt(ConsoleDeviceRepository::class.java), repository)
        groupActions = GroupActions(provider)
        pins = DevicePinRepository(scope, Dispatchers.IO, PinRepository(PinPreferences(app)), PinSessionManager(Dispatchers.IO, mqtt))
        devices = GroupDeviceSource(provider, pins, groupActions)
        val entity = DeviceEntity(id = "AMP-1", model = DeviceModel.UPL_AMP_W, name = "Lobby", mac = "0c:ea:14:00:00:01", state = DeviceState.ADOPTED, ip = "127.0.0.1")
        runBlocking {
            local.insertAllDevice(listOf(entity))
            mqtt.connect(local.getDeviceById("AMP-1")!!)
        }
    }

    override fun close() {
        mqtt.release()
        scope.cancel()
        speaker.close()
    }

    private fun <T> unbuilt(type: Class<T>): T {
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        @Suppress("UNCHECKED_CAST")
        return unsafe.allocateInstance(type) as T
    }
}
