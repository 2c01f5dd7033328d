package com.ui.unifi.play.alarm.presentation.overlay

import alarm.AlarmDataRepository
import alarm.addSpeaker
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.devicesetup.MainOnWifi
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.R
import com.ui.unifi.play.alarm.presentation.awaitMain
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.speaker.SpeakerStandIn

/** Job F8 from the program's start: the speaker rings, the overlay opens, "turn off" stops the alarm on the speaker. */
@RunWith(RobolectricTestRunner::class)
class AlarmRingingFromMainTest {
    private val speaker = SpeakerStandIn("AMP-1").start()

    @get:Rule
    val main = MainOnWifi(speaker)
    private val compose get() = main.compose

    @Test
    fun turnOffOnTheRingingOverlayStopsTheAlarmOnTheSpeaker() {
        val activity = main.activity
        addSpeaker(activity.application as PlayApplication)
        val component = (activity.application as PlayApplication).generatedComponent() as ApplicationComponent
        // The provider's instance is cast to AlarmDataRepository to reach its alarmDao, which the
        // test reads directly to see when the row lands.
        val alarms = (component.alarmDataRepositoryProvider.get() as AlarmDataRepository).alarmDao

        // The speaker's alarm "Wake" starts ringing: its info names it as the active alarm.
        speaker.alarms = JSONArray().put(JSONObject().put("alarm_id", "a1").put("name", "Wake").put("repeat", JSONArray()))
        // The reply is published under the "alarms" name, as the speaker would answer that status.
        speaker.reply("alarms", speaker.alarms)
        // The flow's first value is null until the row exists, so awaitMain keeps idling the main
        // looper and polling.
        awaitMain("alarm a1 stored") { runBlocking { alarms.getAlarmFlow("a1").first() } }
        speaker.info.put("active_alarm", "a1")
        // Only now does the app see a ringing alarm whose row, and so whose name, it already
        // holds.
        speaker.reply("info", speaker.info)

        // The main screen's effect starts the overlay once its frame runs.
        val intent = awaitMain("the ringing overlay started") { compose.waitForIdle(); shadowOf(activity.application).nextStartedActivity }
        // The next started activity has to be the overlay, and its extra must carry the stored
        // alarm's name.
        assertEquals(AlarmOverlayActivity::class.java.name, intent.component?.className)
        assertEquals("Wake", intent.getStringExtra("alarm_name"))
        // The overlay is launched from the captured intent, since Robolectric only records the
        // start.
        ActivityScenario.launch<AlarmOverlayActivity>(intent)
        compose.onNodeWithText(activity.getString(R.string.stopAlarm)).performClick()

        // Requests are kept as strings that begin with their name, so a prefix match finds the
        // stop.
        val stop = awaitMain("alarm_stop sent") { speaker.requests.firstOrNull { it.startsWith("alarm_stop") } }
        // On failure the whole request is printed, and the quoted id must appear in it.
        assertTrue(stop, "\"a1\"" in stop)
    }
}
