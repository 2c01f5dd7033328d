package com.ui.unifi.play.group.presentation

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.devicesetup.WAIT_MILLIS
import app.group.HallFromMain
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.R
import com.ui.unifi.play.alarm.presentation.awaitMain
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job E5 from the program's start: the group's screen -> its name opens the rename; the new name, trimmed, reaches the speaker and the store, and the rename page closes. */
@RunWith(RobolectricTestRunner::class)
class RenameGroupTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun renamedGroupReachesTheSpeakerTrimmed() {
        HallFromMain().use { app ->
            app.open("group-graph/g1")
            compose.waitUntil("group Hall shown", WAIT_MILLIS) { compose.onAllNodes(hasText("Hall")).fetchSemanticsNodes().isNotEmpty() }
            // The header (name and member count) opens the rename; the volume card below carries the name too.
            compose.onAllNodes(hasText("Hall"))[0].performClick()

            compose.waitUntil("the name field shown", WAIT_MILLIS) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextReplacement("  Kitchen ")
            compose.onNodeWithText(app.activity.getString(R.string.done)).performClick()

            val sent = awaitMain("the group on the speaker") { app.speaker.groups.optJSONArray("groups")?.optJSONObject(0) }
            assertEquals("Kitchen", sent.getString("name"))
            assertEquals("Kitchen", runBlocking { app.repository.getGroupFlow("g1").first()?.name })
            // Saved, the rename page closes: the group's own page is on top again.
            awaitMain("the rename page closed") { app.activity.navController.currentDestination?.route?.takeIf { it == "home" } }
        }
    }

    @Test
    fun aNameWithAnAmpersandReachesTheRenameWhole() {
        HallFromMain(members = null).use { app ->
            runBlocking {
                app.local.insertGroups(arrayOf(Group("g1", "Kitchen & Bath", devices = listOf(HallFromMain.LOBBY), type = GroupType.GROUP, broadcastingMode = StreamBroadcastingMode.DEFAULT)))
            }
            app.open("group-graph/g1")
            compose.waitUntil("group Kitchen & Bath shown", WAIT_MILLIS) { compose.onAllNodes(hasText("Kitchen & Bath")).fetchSemanticsNodes().isNotEmpty() }
            // The header opens the rename, its field holding the whole name.
            compose.onAllNodes(hasText("Kitchen & Bath"))[0].performClick()

            compose.waitUntil("the name field shown", WAIT_MILLIS) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).assertTextEquals("Kitchen & Bath")
        }
    }
}
