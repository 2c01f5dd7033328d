package app.audio

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import app.device.awaitMain
import app.devicesetup.MainOnWifi
import app.devicesetup.WAIT_MILLIS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.speaker.SpeakerStandIn

/** D3 from the program's start: the volume slider on the home screen's device card sets the speaker's volume, synced when let go. */
@RunWith(RobolectricTestRunner::class)
class DeviceVolumeFromMainTest {
    private val speaker = SpeakerStandIn("amp-1").start()

    @get:Rule
    val main = MainOnWifi(speaker)
    private val compose get() = main.compose

    @Test
    fun theDeviceCardSliderSetsTheSpeakersVolume() {
        main.activity.adoptedSpeaker()
        // Back home from the connect-to-Wi-Fi prompt the start showed while the phone was offline.
        compose.runOnUiThread { main.activity.navController.popBackStack() }
        compose.waitUntil("the volume slider shown", WAIT_MILLIS) { compose.onAllNodes(sliderOver(0f..100f)).fetchSemanticsNodes().isNotEmpty() }

        compose.onNode(sliderOver(0f..100f)).performSemanticsAction(SemanticsActions.SetProgress) { it(55f) }
        awaitMain("volume 55 on the speaker") { speaker.info.optInt("volume") == 55 }
        assertEquals(55, speaker.info.getInt("volume"))
        // Letting go sends the level once more, for the speaker to sync it.
        awaitMain("the last set_volume sent with info_sync") { speaker.requests.last { it.startsWith("set_volume ") }.contains("\"info_sync\":true") }
        assertTrue(speaker.requests.last { it.startsWith("set_volume ") }.contains("\"info_sync\":true"))
    }
}
