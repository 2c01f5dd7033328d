package com.ui.unifi.play.alarm.presentation.overlay

import alarm.overlay.AlarmOverlay
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.group.SpeakerSpace
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.alarm.presentation.awaitMain
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job F8: "turn off" on the ringing-alarm overlay screen stops the alarm on its speaker and hides the overlay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class AlarmOverlayTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun turnOffStopsTheAlarmOnTheSpeaker() {
        SpeakerSpace().use { space ->
            val handle = SavedStateHandle(mapOf("alarm_id" to "a1", "alarm_name" to "Wake", "alarm_device_id" to "AMP-1"))
            val model = AlarmOverlayViewModel(handle, space.groupActions)
            assertTrue(model.uiState.value.visibility)
            compose.setContent { AlarmOverlay(model, true) {} }

            compose.onNodeWithText("Wake").assertExists()
            compose.onNodeWithText(space.app.getString(com.ui.unifi.play.R.string.stopAlarm)).performClick()

            val stop = awaitMain { space.speaker.requests.firstOrNull { it.startsWith("alarm_stop") } }
            assertTrue(stop, "\"a1\"" in stop)
            awaitMain { model.uiState.value.takeIf { !it.visibility } }
            assertFalse(model.uiState.value.visibility)
        }
    }
}
