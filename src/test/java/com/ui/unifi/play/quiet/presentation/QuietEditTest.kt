package com.ui.unifi.play.quiet.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.devices.QuietRepositoryAccess
import app.group.SpeakerSpace
import app.quiet.jobs.ConfirmChangingDays
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.alarm.presentation.awaitMain
import java.time.DayOfWeek
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import quiet.Quiet
import repository.DeviceListSource

/**
 * Jobs G2-G4: new quiet hours with a device, times, days and wind-down are saved on the speaker;
 * a day another rule of the speaker has is confirmed first and then taken from that rule.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class QuietEditTest {
    @Test
    fun overlappingDayIsTakenFromTheOtherRuleThenSaved() = runBlocking {
        SpeakerSpace().use { space ->
            space.repository.setQuiet("AMP-1", "add", Quiet("q1", 0, 13, 0, 14, 0, listOf(1, 2), 0, "AMP-1"))
            val ga = space.groupActions
            val model = QuietViewModel(SavedStateHandle(), QuietRepositoryAccess(space.provider, 0), space.storage, DeviceListSource(space.provider), ga, ga, ga)
            val events = mutableListOf<Any>()
            model.viewModelScope.launch { model.events.collect { events.add(it) } }

            model.saveQuiet()
            model.select("AMP-1")
            awaitMain { model.uiState.value.device }
            model.setQuietTime(22, 0, 7, 0)
            val windDown = QuietSelectWindDownViewModel(space.app, SavedStateHandle(mapOf("quietWindDown" to "0")))
            windDown.selectWindDown(windDown.windDownOptions.first { it.id == 15 })
            model.state.update { it.copy(windDown = windDown.selectedWindDown) }
            awaitMain { model.quiets.value.takeIf { it.isNotEmpty() } }

            model.onQuietDayChange(listOf(2, 3))
            assertEquals(ConfirmChangingDays(listOf(DayOfWeek.TUESDAY)), awaitMain { events.firstOrNull() })
            model.setQuietDay(listOf(2, 3))
            awaitMain { model.uiState.value.repeat.takeIf { it == listOf(2, 3) } }
            model.saveQuiet()

            val sent = awaitMain { space.speaker.requests.filter { it.startsWith("set_quiet_hour") }.takeIf { it.size == 3 } }
                .map { JSONObject(it.substringAfter(' ')) }
            assertEquals("q1 [1]", "${sent[1].getString("id")} ${sent[1].getJSONArray("days")}")
            assertEquals("add [2,3]", "${sent[2].getString("action")} ${sent[2].getJSONArray("days")}")
            assertEquals(15, model.uiState.value.windDown)
        }
    }
}
