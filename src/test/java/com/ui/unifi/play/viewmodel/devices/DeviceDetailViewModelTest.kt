package com.ui.unifi.play.viewmodel.devices

import androidx.lifecycle.SavedStateHandle
import app.audio.DeviceRepositoryHolder
import app.device.SpeakerGraph
import app.device.awaitMain
import app.equalizer.CreatePreset
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.model.data.mapper.DeviceInformationViewDataFactory
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import com.ui.unifi.play.viewmodel.data.device.SettingOperationFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn

/** Job C3: the detail screen's state is the speaker's (header, volume, equalizer); its volume and preset edits reach the speaker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class DeviceDetailViewModelTest {
    @Test
    fun detailShowsTheSpeakerAndSendsVolumeAndPreset() = runBlocking {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                graph.connect()
                val holder = { k: Int -> DeviceRepositoryHolder(graph.scope, graph.provider, k) }
                val vm = DeviceDetailViewModel(
                    SavedStateHandle(mapOf("deviceId" to "amp-1")), graph.provider, UiStateUpdateBlocker(), UiStateUpdateBlocker(),
                    DeviceInformationViewDataFactory(), SettingOperationFactory(),
                    holder(0), holder(1), holder(2), holder(3), holder(4), holder(5),
                )
                awaitMain { vm.readOnlyUiState.value.headerInfo.name == "Lobby" }
                assertEquals("Lobby", vm.readOnlyUiState.value.headerInfo.name)
                assertEquals(30, vm.readOnlyUiState.value.volume?.value)

                vm.setVolume(55, true)
                awaitMain { speaker.info.optInt("volume") == 55 }
                assertEquals(55, speaker.info.getInt("volume"))

                vm.handleAction(CreatePreset("Cosy", vm.readOnlyUiState.value.gains))
                awaitMain { speaker.info.optString("preset_action") == "add" }
                assertEquals("Cosy", speaker.info.getString("preset_name"))
            }
        }
    }
}
