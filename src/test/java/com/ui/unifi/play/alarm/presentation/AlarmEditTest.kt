package com.ui.unifi.play.alarm.presentation

import androidx.lifecycle.SavedStateHandle
import app.alarm.Alarm
import app.devices.QuietRepositoryAccess
import app.group.SpeakerSpace
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import java.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs F2 and F3: an alarm added and one renamed on the alarm screen's view model reach the speaker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class AlarmEditTest {
    private fun model(space: SpeakerSpace, id: String?) = AlarmViewModel(
        SavedStateHandle(if (id == null) emptyMap() else mapOf("id" to id)), QuietRepositoryAccess(space.provider, 0),
        space.groupActions, space.groupActions, space.groupActions, space.groupActions, Clock.systemUTC(), UiStateUpdateBlocker(),
    )

    @Test
    fun newAlarmIsAddedOnTheChosenSpeaker() = runBlocking {
        SpeakerSpace().use { space ->
            val model = model(space, null)
            model.selectDevice("AMP-1")
            model.setAlarmName("Wake")
            model.setAlarmTime(6, 45)
            model.saveAlarm()

            val sent = awaitMain { space.speaker.alarms.optJSONObject(0) }
            assertEquals("Wake", sent.getString("name"))
            assertEquals(6, sent.getInt("hour"))
            assertEquals("add", sent.getString("action"))
            assertEquals("Wake", space.provider.get().getAlarms().first().single().name)
        }
    }

    @Test
    fun renamedAlarmIsSentAsAChange() = runBlocking {
        SpeakerSpace().use { space ->
            space.repository.setAlarm("AMP-1", "add", Alarm("a1", 0, 0, "Wake", true, 7, 30, "birds", listOf(1), 10, 40, "AMP-1"))
            val model = model(space, "a1")
            awaitMain { model.uiState.value.takeIf { it.id == "a1" } }
            model.setAlarmName("Nap")
            model.saveAlarm()

            val sent = awaitMain { space.speaker.alarms.optJSONObject(0)?.takeIf { it.getString("name") == "Nap" } }
            assertEquals("mod", sent.getString("action"))
            assertEquals("a1", sent.getString("alarm_id"))
        }
    }
}
