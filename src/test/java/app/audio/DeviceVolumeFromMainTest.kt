package app.audio

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performSemanticsAction
import app.device.awaitMain
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.utility.MqttManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.keystore.FakeAndroidKeyStore
import stubs.speaker.SpeakerStandIn

/** D3 from the program's start: the volume slider on the home screen's device card sets the speaker's volume. */
@RunWith(RobolectricTestRunner::class)
class DeviceVolumeFromMainTest {
    init {
        FakeAndroidKeyStore.install()
    }

    private val speaker = SpeakerStandIn("amp-1").start()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private var mqtt: MqttManager? = null

    @After
    fun stop() {
        mqtt?.release()
        speaker.close()
    }

    @Test
    fun theDeviceCardSliderSetsTheSpeakersVolume() {
        mqtt = compose.activity.adoptedSpeaker()
        // Back home from the connect-to-Wi-Fi prompt the start showed while the phone was offline.
        compose.runOnUiThread { compose.activity.navController.popBackStack() }
        compose.waitUntil(10_000) { compose.onAllNodes(sliderOver(0f..100f)).fetchSemanticsNodes().isNotEmpty() }

        compose.onNode(sliderOver(0f..100f)).performSemanticsAction(SemanticsActions.SetProgress) { it(55f) }
        awaitMain { speaker.info.optInt("volume") == 55 }
        assertEquals(55, speaker.info.getInt("volume"))
    }
}
