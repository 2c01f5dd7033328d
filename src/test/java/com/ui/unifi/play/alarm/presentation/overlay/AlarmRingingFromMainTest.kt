package com.ui.unifi.play.alarm.presentation.overlay

import alarm.AlarmDataRepository
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.R
import com.ui.unifi.play.StartMain
import com.ui.unifi.play.alarm.presentation.awaitMain
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.utility.MqttManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.DeviceModel
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.keystore.FakeAndroidKeyStore
import stubs.speaker.SpeakerStandIn

/** Job F8 from the program's start: the speaker rings, the overlay opens, "turn off" stops the alarm on the speaker. */
@RunWith(RobolectricTestRunner::class)
class AlarmRingingFromMainTest {
    init {
        FakeAndroidKeyStore.install()
    }

    private val speaker = SpeakerStandIn("AMP-1").start()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val component get() = (RuntimeEnvironment.getApplication() as PlayApplication).componentManager().generatedComponent() as ApplicationComponent

    @After
    fun stop() {
        // The app's MQTT connections go before the broker they talk to.
        (component.mqttManagerProvider.get() as MqttManager).release()
        speaker.close()
    }

    @Test
    fun turnOffOnTheRingingOverlayStopsTheAlarmOnTheSpeaker() {
        val activity = StartMain.launchOnWifi()
        val local = ApplicationComponent.getConsoleDataSource(component)
        val alarms = (component.alarmDataRepositoryProvider.get() as AlarmDataRepository).alarmDao
        runBlocking {
            local.insertAllDevice(listOf(DeviceEntity(id = "AMP-1", model = DeviceModel.UPL_AMP_W, name = "Lobby", mac = "0c:ea:14:00:00:01", state = DeviceState.ADOPTED, ip = "127.0.0.1")))
            (component.mqttManagerProvider.get() as MqttManager).connect(local.getDeviceById("AMP-1")!!)
        }

        // The speaker's alarm "Wake" starts ringing: its info names it as the active alarm.
        speaker.alarms = JSONArray().put(JSONObject().put("alarm_id", "a1").put("name", "Wake").put("repeat", JSONArray()))
        speaker.reply("alarms", speaker.alarms)
        awaitMain { runBlocking { alarms.getAlarmFlow("a1").first() } }
        speaker.info.put("active_alarm", "a1")
        speaker.reply("info", speaker.info)

        // The main screen's effect starts the overlay once its frame runs.
        val intent = awaitMain { compose.waitForIdle(); shadowOf(activity.application).nextStartedActivity }
        assertEquals(AlarmOverlayActivity::class.java.name, intent.component?.className)
        assertEquals("Wake", intent.getStringExtra("alarm_name"))
        ActivityScenario.launch<AlarmOverlayActivity>(intent)
        compose.onNodeWithText(activity.getString(R.string.stopAlarm)).performClick()

        val stop = awaitMain { speaker.requests.firstOrNull { it.startsWith("alarm_stop") } }
        assertTrue(stop, "\"a1\"" in stop)
    }
}
