package com.ui.unifi.play.group.presentation

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.group.HallFromMain
import app.group.clickWhenShown
import com.ui.unifi.play.alarm.presentation.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job E4 from the program's start: the empty group's screen -> add devices; picking the speaker and saving sends the group's new members to it. */
@RunWith(RobolectricTestRunner::class)
class EditGroupMembersTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun savedMembersReachTheSpeaker() {
        // An empty member list, not null, gives a group g1 that exists but holds no speakers.
        HallFromMain(members = emptyList()).use { app ->
            app.open("group-graph/g1")
            // The button's text is looked up by its raw resource id.
            compose.clickWhenShown(app.activity.getString(2131886542))

            compose.clickWhenShown("Lobby")
            compose.onNodeWithText(app.activity.getString(2131887032)).performClick()

            val sent = awaitMain("the group on the speaker") { app.speaker.groups.optJSONArray("groups")?.optJSONObject(0) }
            assertEquals("g1", sent.getString("group_id"))
            // The member goes out as dev_info, its mac uppercase with no separators.
            assertEquals("0CEA14000001", sent.getJSONArray("dev_info").getJSONObject(0).getString("mac"))
        }
    }
}
