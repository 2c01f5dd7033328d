package alarm

import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepository
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.utility.MqttManager
import kotlinx.coroutines.runBlocking
import model.DeviceModel

/**
 * Test wiring, not a test: puts the stand-in speaker [id] ("Lobby", stubs.speaker.SpeakerStandIn)
 * into the running app's device table as an adopted speaker and connects the app's MQTT to it (the
 * app connects to speakers only on Wi-Fi: MainOnWifi starts it there). Gives the app's standalone repository, to
 * put alarms and quiet hours on the speaker beforehand.
 */
fun addSpeaker(app: PlayApplication, id: String = "AMP-1"): StandaloneDeviceRepository {
    val component = app.generatedComponent() as ApplicationComponent
    val local = ApplicationComponent.getConsoleDataSource(component)
    val mqtt = component.mqttManagerProvider.get() as MqttManager
    val entity = DeviceEntity(id = id, model = DeviceModel.UPL_AMP_W, name = "Lobby", mac = "0CEA14000001", state = DeviceState.ADOPTED, ip = "127.0.0.1")
    runBlocking {
        local.insertAllDevice(listOf(entity))
        mqtt.connect(local.getDeviceById(id)!!)
    }
    return component.standaloneDeviceRepositoryProvider.get() as StandaloneDeviceRepository
}
