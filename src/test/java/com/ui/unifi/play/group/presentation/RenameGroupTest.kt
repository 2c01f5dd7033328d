package com.ui.unifi.play.group.presentation

import androidx.lifecycle.SavedStateHandle
import app.group.SpeakerSpace
import app.navigation.GroupDevice
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.alarm.presentation.awaitMain
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job E5: a group renamed on the rename screen's view model is sent to the speaker and read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class RenameGroupTest {
    @Test
    fun renamedGroupReachesTheSpeakerTrimmed() = runBlocking {
        SpeakerSpace().use { space ->
            val member = GroupDevice("AMP-1", "UPL-AMP-W", "0c:ea:14:00:00:01", "Lobby", "127.0.0.1", true)
            space.local.insertGroups(arrayOf(Group("g1", "Hall", devices = listOf(member), type = GroupType.GROUP, broadcastingMode = StreamBroadcastingMode.DEFAULT)))
            val handle = SavedStateHandle(mapOf("groupId" to "g1", "groupName" to "Hall"))
            val model = RenameGroupViewModel(handle, space.groupActions, space.storage, space.scope, space.groupActions)

            model.save("  Kitchen ")

            val sent = awaitMain { space.speaker.groups.optJSONArray("groups")?.optJSONObject(0) }
            assertEquals("Kitchen", sent.getString("name"))
            assertEquals("Kitchen", space.groupActions.observeGroup("g1").first()?.name)
        }
    }
}
