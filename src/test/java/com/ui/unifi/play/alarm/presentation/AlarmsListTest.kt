package com.ui.unifi.play.alarm.presentation

import alarm.select.AlarmModeUpdate
import app.alarm.Alarm
import app.group.SpeakerSpace
import com.ui.unifi.play.PlayApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Job F1: the alarm list shows the speaker's alarm, and switching it off reaches the speaker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class AlarmsListTest {
    @Test
    fun switchingAnAlarmOffReachesTheSpeakerAndShowsInTheList() = runBlocking {
        SpeakerSpace().use { space ->
            space.repository.setAlarm("AMP-1", "add", Alarm("a1", 0, 0, "Wake", true, 7, 30, "birds", listOf(1, 2), 10, 40, "AMP-1"))
            val model = AlarmsViewModel(space.app, space.storage, space.devices, space.provider, space.groupActions)
            val shown = awaitMain { model.uiState.value.alarms.singleOrNull() }
            assertEquals("Wake", shown.name)
            assertEquals("AMP-1", shown.device?.id)

            model.launchTask(AlarmModeUpdate(model, shown.copy(on = false)))

            awaitMain { space.speaker.requests.lastOrNull { it.startsWith("set_alarm") && "\"on\":false" in it } }
            assertFalse(space.speaker.alarms.getJSONObject(0).getBoolean("on"))
            assertTrue(awaitMain { model.uiState.value.alarms.singleOrNull()?.takeIf { !it.on } } != null)
        }
    }
}

/** Runs the main looper until [value] gives non-null (the view models collect on Main), at most 10 s. */
fun <T : Any> awaitMain(value: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        ShadowLooper.idleMainLooper()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
