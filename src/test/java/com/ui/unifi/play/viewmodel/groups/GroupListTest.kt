package com.ui.unifi.play.viewmodel.groups

import app.group.SpeakerSpace
import app.navigation.GroupDevice
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.alarm.presentation.awaitMain
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import volume.VolumeController

/** Job E1: the group list shows a group with its members' volume; its slider sets the speaker's volume. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class GroupListTest {
    @Test
    fun groupVolumeReachesTheSpeaker() = runBlocking {
        SpeakerSpace().use { space ->
            val member = GroupDevice("AMP-1", "UPL-AMP-W", "AMP-1", "Lobby", "127.0.0.1", true)
            space.local.insertGroups(arrayOf(Group("g1", "Hall", devices = listOf(member), type = GroupType.GROUP, broadcastingMode = StreamBroadcastingMode.DEFAULT)))
            val model = AllGroupsViewModel(space.app, space.devices, space.groupActions, space.storage, UiStateUpdateBlocker(), VolumeController(space.provider, space.scope))

            val hall = awaitMain { model.groups.value.groups.firstOrNull { it.id == "g1" } }
            assertEquals("Hall", hall.title)

            model.setGroupVolume("g1", 60)
            model.setGroupVolumeFinished("g1")
            awaitMain { space.speaker.info.takeIf { it.optInt("volume") == 60 } }
            assertEquals(60, model.groups.value.groups.first().volumes.devices!!.single().value)
        }
    }
}
