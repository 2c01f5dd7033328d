package com.ui.unifi.play.group.presentation

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.group.HallFromMain
import app.group.clickWhenShown
import com.ui.unifi.play.R
import com.ui.unifi.play.alarm.presentation.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job E2 from the program's start: home -> Groups tab -> add group; the name typed and the speaker picked, create sends the new group to it. */
@RunWith(RobolectricTestRunner::class)
class CreateGroupScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun namedGroupWithTheSpeakerIsCreated() {
        HallFromMain(members = null).use { app ->
            app.openGroupsTab(compose)
            compose.clickWhenShown(app.activity.getString(R.string.btn_add_group))

            compose.clickWhenShown("Lobby")
            compose.onNode(hasSetTextAction()).performTextReplacement("Hall")
            compose.onNodeWithText(app.activity.getString(2131887032)).performClick()

            val sent = awaitMain("the group on the speaker") { app.speaker.groups.optJSONArray("groups")?.optJSONObject(0) }
            assertEquals("Hall", sent.getString("name"))
        }
    }
}
