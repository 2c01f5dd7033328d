package com.ui.unifi.play.device.presentation

import androidx.lifecycle.SavedStateHandle
import app.device.SpeakerGraph
import app.device.awaitMain
import app.devices5.DeviceController
import app.group.ops.GroupActions
import com.ui.unifi.play.PlayApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn

/** Job C4: rename a speaker; a blank name is not sent, a padded one reaches the speaker trimmed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class RenameDeviceViewModelTest {
    @Test
    fun renameReachesTheSpeakerTrimmedAndBlankIsIgnored() = runBlocking {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                graph.connect()
                val vm = RenameDeviceViewModel(
                    SavedStateHandle(mapOf("deviceId" to "amp-1", "deviceName" to "Lobby")),
                    GroupActions(graph.provider), graph.storage, graph.scope, DeviceController(graph.provider),
                )
                assertEquals("Lobby", vm.deviceName.value.initialDeviceName)
                var closed = 0
                vm.renameDevice("   ") { closed++ }
                vm.renameDevice("  Kitchen ") { closed++ }
                awaitMain { closed == 1 && speaker.info.getString("deviceName") == "Kitchen" }
                assertEquals(1, closed)
                assertEquals(1, speaker.requests.count { it.startsWith("set_info") })
                assertEquals("Kitchen", speaker.info.getString("deviceName"))
                assertEquals("Kitchen", graph.mqttManager.fetchInfo("amp-1")!!.deviceName)
            }
        }
    }
}
