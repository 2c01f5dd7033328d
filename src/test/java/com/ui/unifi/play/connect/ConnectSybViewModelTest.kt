package com.ui.unifi.play.connect

import app.device.GroupVolumeFlows
import app.device.SpeakerGraph
import app.device.StandaloneDeviceController
import app.device.groupDeviceSource
import app.group.ops.GroupActions
import com.ui.unifi.play.PlayApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn

/** Job D7: a Soundtrack pairing code goes to the chosen speaker; without a chosen speaker it is dropped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class ConnectSybViewModelTest {
    @Test
    fun pairingCodeReachesTheChosenSpeaker() = runBlocking {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                graph.connect()
                val vm = ConnectSybViewModel(
                    graph.app, GroupVolumeFlows(graph.groupDeviceSource(), GroupActions(graph.provider)),
                    StandaloneDeviceController(graph.standalone, 0),
                )
                vm.pairSybZone("111")
                assertNull(vm.statusMessage)
                vm.selectDevice("amp-1")
                vm.pairSybZone("4242")
                assertTrue(speaker.requests.any { it.startsWith("set_pair_soundtrack") && it.contains("4242") })
                assertEquals(1, speaker.requests.count { it.startsWith("set_pair_soundtrack") })
                assertNotNull(vm.statusMessage)
            }
        }
    }
}
