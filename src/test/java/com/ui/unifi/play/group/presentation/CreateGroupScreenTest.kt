package com.ui.unifi.play.group.presentation

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.group.HallFromMain
import com.ui.unifi.play.R
import com.ui.unifi.play.alarm.presentation.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.keystore.FakeAndroidKeyStore

/** Job E2 from the program's start: home -> Groups tab -> add group; the name typed and the speaker picked, create sends the new group to it. */
@RunWith(RobolectricTestRunner::class)
class CreateGroupScreenTest {
    init {
        FakeAndroidKeyStore.install()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun namedGroupWithTheSpeakerIsCreated() {
        HallFromMain(members = null).use { app ->
            val groups = app.activity.getString(R.string.groups)
            compose.waitUntil(15_000) { compose.onAllNodes(hasText(groups)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(groups).performClick()
            val add = app.activity.getString(R.string.btn_add_group)
            compose.waitUntil(10_000) { compose.onAllNodes(hasText(add)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(add).performClick()

            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Lobby")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Lobby").performClick()
            compose.onNode(hasSetTextAction()).performTextReplacement("Hall")
            compose.onNodeWithText(app.activity.getString(2131887032)).performClick()

            val sent = awaitMain { app.space.speaker.groups.optJSONArray("groups")?.optJSONObject(0) }
            assertEquals("Hall", sent.getString("name"))
        }
    }
}
