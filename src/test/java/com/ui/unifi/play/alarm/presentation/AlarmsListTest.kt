package com.ui.unifi.play.alarm.presentation

import alarm.addSpeaker
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.alarm.Alarm
import app.devicesetup.MainOnWifi
import app.devicesetup.WAIT_MILLIS
import com.ui.unifi.play.PlayApplication
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.speaker.SpeakerStandIn

/** Job F1 from the program's start: the alarm list shows the speaker's alarm, and its switch turns it off on the speaker. */
@RunWith(RobolectricTestRunner::class)
class AlarmsListTest {
    private val speaker = SpeakerStandIn("AMP-1").start()

    @get:Rule
    val main = MainOnWifi(speaker)
    private val compose get() = main.compose

    @Test
    fun switchingAnAlarmOffReachesTheSpeaker() {
        val repository = addSpeaker(main.activity.application as PlayApplication)
        runBlocking { repository.setAlarm("AMP-1", "add", Alarm("a1", 0, 0, "Wake", true, 7, 30, "birds", listOf(1, 2), 10, 40, "AMP-1")) }
        compose.runOnUiThread { main.activity.navController.navigate("alarm-graph") }

        compose.waitUntil("the alarm's switch shown", WAIT_MILLIS) { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Wake · Lobby").assertExists()
        compose.onNode(isToggleable()).performClick()

        awaitMain("the alarm switched off on the speaker") { speaker.alarms.getJSONObject(0).takeIf { !it.getBoolean("on") } }
    }
}

/** Runs the main looper until [value] gives non-null (the view models collect on Main), at most [WAIT_MILLIS]; [what] names it in the failure. */
fun <T : Any> awaitMain(what: String, value: () -> T?): T {
    val end = System.currentTimeMillis() + WAIT_MILLIS
    while (true) {
        ShadowLooper.idleMainLooper()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "$what: not reached in ${WAIT_MILLIS / 1000} s" }
        Thread.sleep(20)
    }
}
