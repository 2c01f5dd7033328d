/*
 * Opens the group graph for g1 in the app fixture, picks the zone-and-devices broadcast mode and
 * waits until the speaker's stored groups mention zone_devices. The use block closes the fixture
 * even when the test fails.
 */
package com.ui.unifi.play.viewmodel.groups

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.devicesetup.WAIT_MILLIS
import app.group.HallFromMain
import com.ui.unifi.play.R
import com.ui.unifi.play.alarm.presentation.awaitMain
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job E7 from the program's start: the group's screen -> broadcast mode "zone and devices" reaches the speaker's group. */
@RunWith(RobolectricTestRunner::class)
class BroadcastModeTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun chosenModeReachesTheSpeaker() {
        HallFromMain().use { app ->
            app.open("group-graph/g1")
            // The label is read from resources, so the test matches the shown text in any locale.
            val mode = app.activity.getString(R.string.streaming_zone_and_devices)
            compose.waitUntil("the zone-and-devices mode shown", WAIT_MILLIS) { compose.onAllNodes(hasText(mode)).fetchSemanticsNodes().isNotEmpty() }
            // Scrolling first reaches the option even when it lies below the visible part of the
            // page.
            compose.onNodeWithText(mode).performScrollTo().performClick()

            // takeIf yields null until the groups JSON contains zone_devices, so the wait lasts
            // until then.
            awaitMain("zone_devices on the speaker") { app.speaker.groups.toString().takeIf { "zone_devices" in it } }
        }
    }
}
