package com.ui.unifi.play.group.presentation

import app.control.GroupDeviceUpdater
import app.device.StandaloneDeviceController
import app.group.SpeakerSpace
import app.group.ops.GroupConfirmationResolver
import com.google.android.gms.internal.measurement.DeviceFlowSource
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.alarm.presentation.awaitMain
import com.ui.unifi.play.domain.group.GroupCreator
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job E2: a group named and picked on the create-group screen's view model reaches the speaker; no members creates nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class CreateGroupTest {
    @Test
    fun groupWithAMemberIsCreatedOnTheSpeaker() = runBlocking {
        SpeakerSpace().use { space ->
            val controller = StandaloneDeviceController(space.repository, 0)
            val updater = GroupDeviceUpdater(space.local, space.groupActions, space.groupActions, controller, controller, controller)
            val model = CreateGroupViewModel(
                DeviceFlowSource(space.devices, space.groupActions),
                GroupCreator(space.provider, space.devices, updater, space.pins, controller),
                GroupConfirmationResolver(space.devices),
            )

            model.checkAndCreateGroup("Hall", emptyList())
            model.setStreamBroadcastingMode(StreamBroadcastingMode.ZONE_AND_DEVICES)
            model.checkAndCreateGroup(" Hall ", listOf("AMP-1"))

            val sent = awaitMain { space.speaker.groups.optJSONArray("groups")?.optJSONObject(0) }
            assertEquals("Hall", sent.getString("name"))
            assertEquals(1, space.speaker.groups.getJSONArray("groups").length())
        }
    }
}
