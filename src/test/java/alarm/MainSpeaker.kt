package alarm

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepository
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.utility.MqttManager
import kotlinx.coroutines.runBlocking
import model.DeviceModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Test wiring, not a test: puts the stand-in speaker "AMP-1" ("Lobby", stubs.speaker.SpeakerStandIn)
 * into the running app's device table as an adopted speaker and connects the app's MQTT to it, on
 * Wi-Fi (the app connects to speakers only on Wi-Fi). Gives the app's standalone repository, to
 * put alarms and quiet hours on the speaker beforehand.
 */
fun addSpeaker(app: PlayApplication): StandaloneDeviceRepository {
    val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
    shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }
    val component = app.generatedComponent() as ApplicationComponent
    val local = ApplicationComponent.getConsoleDataSource(component)
    val mqtt = component.mqttManagerProvider.get() as MqttManager
    val entity = DeviceEntity(id = "AMP-1", model = DeviceModel.UPL_AMP_W, name = "Lobby", mac = "0c:ea:14:00:00:01", state = DeviceState.ADOPTED, ip = "127.0.0.1")
    runBlocking {
        local.insertAllDevice(listOf(entity))
        mqtt.connect(local.getDeviceById("AMP-1")!!)
    }
    return component.standaloneDeviceRepositoryProvider.get() as StandaloneDeviceRepository
}
