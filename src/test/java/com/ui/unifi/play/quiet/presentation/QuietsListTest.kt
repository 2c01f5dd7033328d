package com.ui.unifi.play.quiet.presentation

import app.group.SpeakerSpace
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.alarm.presentation.awaitMain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import quiet.Quiet
import repository.DeviceListSource

/** Job G1: quiet hours set on the speaker are listed by start time, each with its speaker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class QuietsListTest {
    @Test
    fun quietHoursAreListedByStartTimeWithTheirSpeaker() = runBlocking {
        SpeakerSpace().use { space ->
            space.repository.setQuiet("AMP-1", "add", Quiet("q2", 0, 23, 0, 6, 0, listOf(1, 2, 3), 0, "AMP-1"))
            space.repository.setQuiet("AMP-1", "add", Quiet("q1", 0, 13, 30, 14, 0, listOf(6), 15, "AMP-1"))
            awaitMain { space.speaker.requests.count { it.startsWith("set_quiet_hour") }.takeIf { it == 2 } }

            val model = QuietsViewModel(space.storage, DeviceListSource(space.provider), space.devices)
            val shown = awaitMain { model.uiState.value.quiets.takeIf { it.size == 2 } }
            assertEquals(listOf("q1", "q2"), shown.map { it.id })
            assertEquals("Lobby", shown.first().device?.name)
        }
    }
}
