package com.ui.unifi.play.group.presentation

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.device.GroupVolumeFlows
import app.device.StandaloneDeviceController
import app.group.SpeakerSpace
import app.group.ops.SoundtrackGroupResolver
import app.group.ui.EditGroupDeviceScreen
import app.navigation.GroupDevice
import app.navigation.NavigateUpAction
import app.runtime.ComponentHolder
import com.google.android.gms.internal.measurement.DeviceFlowSource
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.alarm.presentation.awaitMain
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Job E4: on the edit-members screen, picking the speaker and saving sends the group's new members to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class EditGroupMembersTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun savedMembersReachTheSpeaker() {
        SpeakerSpace().use { space ->
            runBlocking {
                space.local.insertGroups(arrayOf(Group("g1", "Hall", devices = emptyList<GroupDevice>(), type = GroupType.GROUP, broadcastingMode = StreamBroadcastingMode.DEFAULT)))
            }
            val controller = StandaloneDeviceController(space.repository, 2)
            val model = EditGroupDeviceViewModel(
                SavedStateHandle(mapOf("groupId" to "g1")),
                DeviceFlowSource(space.devices, space.groupActions),
                space.groupActions,
                ComponentHolder(space.provider, space.devices, space.pins, controller, 2),
                SoundtrackGroupResolver(GroupVolumeFlows(space.groupActions, space.devices), space.devices),
            )
            compose.setContent { UiTheme(darkTheme = false) { EditGroupDeviceScreen(model, NavigateUpAction(androidx.navigation.NavController(space.app))) } }

            compose.waitUntil(10_000) { compose.onAllNodesWithTextCount("Lobby") > 0 }
            compose.onNodeWithText("Lobby").performClick()
            compose.onNodeWithText(space.app.getString(2131887032)).performClick()

            val sent = awaitMain { space.speaker.groups.optJSONArray("groups")?.optJSONObject(0) }
            assertEquals("g1", sent.getString("group_id"))
            assertEquals("0c:ea:14:00:00:01", sent.getJSONArray("dev_info").getJSONObject(0).getString("mac"))
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
    }

    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
