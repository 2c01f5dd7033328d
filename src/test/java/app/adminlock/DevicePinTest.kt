package app.adminlock

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.devicesetup.WAIT_MILLIS
import app.group.HallFromMain
import app.group.clickWhenShown
import com.ui.unifi.play.alarm.presentation.awaitMain
import com.ui.unifi.play.navigation.Screen
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job I2 from the program's start: on the admin lock screen the speaker is locked with a new PIN,
 * which the app keeps; unlocking it sends that PIN, the speaker verifies it and drops the lock.
 */
@RunWith(RobolectricTestRunner::class)
class DevicePinTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun theKeptPinUnlocksTheSpeaker() {
        HallFromMain(members = null).use { app ->
            val speaker = app.speaker
            app.open(Screen.AdminLock.route)
            compose.clickWhenShown("Lobby")
            val apply = app.activity.getString(2131886196)
            compose.onNodeWithText(apply).performClick()
            val pin = awaitMain("the speaker locked with a PIN") { speaker.adminPin }

            // Once the app reads the speaker locked, nothing is left to apply; a tap clears it and apply unlocks it.
            compose.waitUntil("apply disabled once the speaker reads locked", WAIT_MILLIS) { compose.onAllNodes(hasText(apply) and isNotEnabled()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Lobby").performClick()
            compose.onNodeWithText(apply).performClick()

            awaitMain("the unlock request sent") { speaker.requests.lastOrNull { it.startsWith("admin_lock") && "disable" in it } }
            awaitMain("the speaker unlocked") { Unit.takeIf { speaker.adminPin == null } }
            assertTrue(speaker.requests.last { it.startsWith("admin_lock") }.contains("\"pin\":\"$pin\""))
        }
    }
}
