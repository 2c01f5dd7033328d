package com.ui.unifi.play.volume.presentation

import app.device.SpeakerGraph
import app.device.StandaloneDeviceController
import app.device.awaitMain
import app.device.groupDeviceSource
import com.ui.unifi.play.PlayApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn

/** Job D4: a speaker's volume limit set from the settings list reaches the speaker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class VolumeLimitsViewModelTest {
    @Test
    fun limitReachesTheSpeaker() = runBlocking {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                graph.connect()
                val vm = VolumeLimitsViewModel(graph.groupDeviceSource(), StandaloneDeviceController(graph.standalone, 0))
                vm.setVolumeLimit("amp-1", 40, true)
                awaitMain { speaker.info.has("volume_limit") }
                assertEquals(40, speaker.info.getInt("volume_limit"))
            }
        }
    }
}
