package com.ui.unifi.play.viewmodel.devices

import app.device.SpeakerGraph
import app.device.awaitMain
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import com.ui.unifi.play.viewmodel.data.device.DeviceViewItemDataFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn
import volume.VolumeController

/** Job C2: the device list shows the adopted speaker with its volume; its slider reaches the speaker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class AllDeviceViewModelTest {
    @Test
    fun listShowsTheSpeakerAndItsSliderSetsTheVolume() = runBlocking {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                val vm = AllDeviceViewModel(
                    graph.app, graph.standalone, MutableStateFlow(emptyList()), DeviceViewItemDataFactory(graph.app),
                    graph.provider, UiStateUpdateBlocker(), VolumeController(graph.provider, graph.scope),
                )
                // Once connected, the view model asks the speaker for its info; its name replaces the model's.
                graph.connect()
                awaitMain { vm.deviceCards.value.devices.map { it.title } == listOf("Lobby") }
                assertEquals(listOf("Lobby"), vm.deviceCards.value.devices.map { it.title })

                vm.setDeviceVolume(40, "amp-1", false)
                // The card moves at once; the speaker gets the value through the repository.
                assertEquals(40, vm.deviceCards.value.devices.single().volume.value)
                awaitMain { speaker.info.optInt("volume") == 40 }
                assertEquals(40, speaker.info.getInt("volume"))
            }
        }
    }
}
