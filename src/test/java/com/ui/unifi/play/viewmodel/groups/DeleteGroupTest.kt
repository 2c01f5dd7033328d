/*
 * Deletes group g1 from its screen, confirms the dialog, then waits for two outcomes: the speaker
 * holds an empty groups array, and the app is back on home. Both waits run inside use, so the
 * fixture closes on failure too.
 */
package com.ui.unifi.play.viewmodel.groups

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.devicesetup.WAIT_MILLIS
import app.group.HallFromMain
import app.group.clickWhenShown
import com.ui.unifi.play.R
import com.ui.unifi.play.alarm.presentation.awaitMain
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job E6 from the program's start: the group's screen -> delete group, confirmed; the speaker's groups are empty and the page is left. */
@RunWith(RobolectricTestRunner::class)
class DeleteGroupTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun confirmedDeleteEmptiesTheSpeakersGroups() {
        HallFromMain().use { app ->
            app.open("group-graph/g1")
            // The entry's label is looked up by a raw resource id rather than an R constant.
            val delete = app.activity.getString(2131886657)
            compose.waitUntil("the delete entry shown", WAIT_MILLIS) { compose.onAllNodes(hasText(delete)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(delete).performScrollTo().performClick()
            // The second click confirms the delete in the dialog that the first click opened.
            compose.clickWhenShown(app.activity.getString(R.string.all_context_delete))

            // This needs both a set_groups request and an empty array, so an empty list from
            // before any request does not count; a missing groups key gives null and the wait
            // continues.
            awaitMain("no group left on the speaker") { app.speaker.groups.optJSONArray("groups")?.takeIf { app.speaker.requests.any { r -> r.startsWith("set_groups") } && it.length() == 0 } }
            // The route pattern, not a filled route, identifies the home destination.
            awaitMain("the app home again") { app.activity.navController.currentDestination?.route?.takeIf { it == "home/{consoleId}" } }
        }
    }
}
