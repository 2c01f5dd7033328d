package app.audio

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.database.AppDatabase
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import com.ui.unifi.play.utility.MqttManager
import kotlinx.coroutines.runBlocking
import model.DeviceModel

/**
 * The adopted speaker "Lobby" ([id]) in the app's own store, with the app's MQTT connection to it
 * open (what adoption leaves behind); the phone is on Wi-Fi from the start (MainOnWifi).
 */
fun MainActivity.adoptedSpeaker(id: String = "amp-1") {
    val graph = (application as PlayApplication).componentManager().generatedComponent() as ApplicationComponent
    val device = AmpDevice(
        id = id, model = DeviceModel.UPL_AMP_W, extraInfo = ExtraInfo.dummyExtraInfo, mac = "0c:ea:14:00:00:01",
        name = "Lobby", state = DeviceState.ADOPTED, ip = "127.0.0.1", firmwareVersion = "1.0.0", lastBootTimestamp = 0,
    )
    val mqtt = graph.mqttManagerProvider.get() as MqttManager
    runBlocking {
        (graph.appDatabase.get() as AppDatabase).deviceInfoDataDao().upsertAllDevice(listOf(device.asEntity()))
        mqtt.connect(device)
    }
}

/** A slider showing [range] (the volume 0..100, the balance -15..15, a band's gain -12..12, ...). */
fun sliderOver(range: ClosedFloatingPointRange<Float>) = SemanticsMatcher("slider over $range") {
    it.config.getOrElseNullable(SemanticsProperties.ProgressBarRangeInfo) { null }?.range == range
}
