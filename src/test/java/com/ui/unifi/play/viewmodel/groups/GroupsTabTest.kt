package com.ui.unifi.play.viewmodel.groups

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import app.devicesetup.WAIT_MILLIS
import app.group.HallFromMain
import com.ui.unifi.play.alarm.presentation.awaitMain
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job E1 from the program's start: home -> Groups tab shows the group's card; its volume slider sets the speaker's volume. */
@RunWith(RobolectricTestRunner::class)
class GroupsTabTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun groupCardSliderSetsTheSpeakerVolume() {
        HallFromMain().use { app ->
            app.openGroupsTab(compose)

            compose.waitUntil("group Hall shown", WAIT_MILLIS) { compose.onAllNodes(hasText("Hall")).fetchSemanticsNodes().isNotEmpty() }
            // The card's slider on the Groups page (the devices page's card slider lies off screen).
            val slider = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress) and SemanticsMatcher("on screen") { it.boundsInRoot.width > 0f }
            compose.waitUntil("the group card's slider on screen", WAIT_MILLIS) { compose.onAllNodes(slider).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(slider).performSemanticsAction(SemanticsActions.SetProgress) { it(60f) }

            awaitMain("volume 60 on the speaker") { app.speaker.info.takeIf { it.optInt("volume") == 60 } }
        }
    }
}
