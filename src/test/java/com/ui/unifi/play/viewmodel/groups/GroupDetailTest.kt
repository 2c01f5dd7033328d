package com.ui.unifi.play.viewmodel.groups

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.device.GroupVolumeFlows
import app.device.StandaloneDeviceController
import app.devices5.DeviceController
import app.group.SpeakerSpace
import app.groups.SetBroadcastingModeAction
import app.groups.TorveTorFlowCollector
import app.navigation.GroupDevice
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.alarm.presentation.awaitMain
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import com.ui.unifi.play.viewmodel.data.device.DeviceViewItemDataFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import volume.VolumeController

/** Jobs E3 (group volume), E7 (broadcast mode) and E6 (delete) on the group screen's view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class GroupDetailTest {
    @Test
    fun groupIsControlledThenDeleted() = runBlocking {
        SpeakerSpace().use { space ->
            val member = GroupDevice("AMP-1", "UPL-AMP-W", "AMP-1", "Lobby", "127.0.0.1", true)
            space.local.insertGroups(arrayOf(Group("g1", "Hall", devices = listOf(member), type = GroupType.GROUP, broadcastingMode = StreamBroadcastingMode.DEFAULT)))
            val ga = space.groupActions
            val controller = StandaloneDeviceController(space.repository, 0)
            val model = TorveTorViewModel(
                SavedStateHandle(mapOf("groupId" to "g1")), ga, GroupVolumeFlows(ga, space.devices), VolumeController(space.provider, space.scope),
                UiStateUpdateBlocker(), ga, DeviceController(space.provider), ga, ga, ga, controller, controller, ga, DeviceViewItemDataFactory(space.app),
            )
            model.viewModelScope.launch { model.uiState.collect {} }
            awaitMain { model.uiState.value.takeIf { it.groupName == "Hall" && it.deviceItems.size == 1 } }

            model.setGroupVolume(45, true)
            awaitMain { space.speaker.info.takeIf { it.optInt("volume") == 45 } }

            model.viewModelScope.launch { SetBroadcastingModeAction(model, StreamBroadcastingMode.ZONE_AND_DEVICES)(this) }
            awaitMain { space.speaker.groups.toString().takeIf { "zone_devices" in it } }

            model.viewModelScope.launch { TorveTorFlowCollector(model)(this) }
            awaitMain { space.speaker.groups.optJSONArray("groups")?.takeIf { it.length() == 0 && space.speaker.requests.count { r -> r.startsWith("set_groups") } >= 2 } }
            assertEquals(null, awaitMain { model.uiState.value.takeIf { it.groupName == null } }.groupName)
        }
    }
}
