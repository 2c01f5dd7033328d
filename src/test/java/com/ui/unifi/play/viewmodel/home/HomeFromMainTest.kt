/*
 * Launches the adopted-speaker fixture and checks the dashboard's title, the speaker named Lobby
 * and the switch to the Groups tab. The fixture is closed after the test.
 */
package com.ui.unifi.play.viewmodel.home

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.devicesetup.WAIT_MILLIS
import app.home.AdoptedSpeaker
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C1 from the program's start: the home dashboard names the space, lists the adopted speaker, and its tabs switch. */
@RunWith(RobolectricTestRunner::class)
class HomeFromMainTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val home = AdoptedSpeaker()

    @After
    fun stop() = home.close()

    @Test
    fun dashboardListsTheSpeakerAndSwitchesTabs() {
        home.launch(compose)

        // assertExists fails at once, so these texts must already be present right after launch.
        compose.onNodeWithText("UniFi Play").assertExists()
        compose.onNodeWithText("Lobby").assertExists()
        compose.onNodeWithText("Groups").performClick()
        // The tab's content appears later, so the test waits for its add-group button instead of
        // asserting it immediately.
        compose.waitUntil("the add-group button shown", WAIT_MILLIS) { compose.onAllNodesWithText("Btn add group").fetchSemanticsNodes().isNotEmpty() }
    }
}
