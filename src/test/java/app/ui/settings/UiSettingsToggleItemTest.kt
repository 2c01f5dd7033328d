/*
 * Tests UiSettingsToggleItem and UiSettingsBase in a light theme. The switch is found by its test
 * tag, which carries the checked value as ui_switch_false or ui_switch_true. The first test keeps
 * checked in Compose state so the row shows whatever onCheckedChange reports. The other tests fix
 * checked and then record callbacks or compare layout bounds.
 */
package app.ui.settings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ui.core.ui.theme.UiTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A settings toggle row shows its title and a switch whose state follows the caller's value. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UiSettingsToggleItemTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun tappingTheSwitchReportsTheFlippedStateAndTheSwitchFollowsIt() {
        val changes = mutableListOf<Boolean>()
        compose.setContent {
            // checked is written back from onCheckedChange, so the switch shows only the value the
            // caller holds; the tap should turn false into true.
            var checked by mutableStateOf(false)
            UiTheme(darkTheme = false) {
                UiSettingsToggleItem(
                    title = "Auto update",
                    checked = checked,
                    onCheckedChange = { changes += it; checked = it },
                    onClick = null,
                )
            }
        }

        compose.onNodeWithText("Auto update").assertIsDisplayed()
        compose.onNodeWithTag("ui_switch_false").performClick()

        assertEquals(listOf(true), changes)
        compose.onNodeWithTag("ui_switch_true").assertIsDisplayed()
    }

    @Test
    fun aDisabledRowIgnoresTaps() {
        val changes = mutableListOf<Boolean>()
        compose.setContent {
            UiTheme(darkTheme = false) {
                UiSettingsToggleItem(
                    title = "Auto update",
                    checked = true,
                    onCheckedChange = { changes += it },
                    onClick = null,
                    enabled = false,
                )
            }
        }

        // The tap lands on the checked switch of a disabled row; an empty change list means the
        // switch passed nothing on.
        compose.onNodeWithTag("ui_switch_true").performClick()

        assertEquals(emptyList<Boolean>(), changes)
    }

    @Test
    fun theRowsActionCallsTheCallersOnClick() {
        var clicks = 0
        compose.setContent {
            UiTheme(darkTheme = false) {
                UiSettingsToggleItem(title = "Loudness", checked = true, onCheckedChange = {}, onClick = { clicks++ })
            }
        }

        // With the switch and the row tagged for the checked toggle left out, the row's own action
        // is the one clickable node that remains, and tapping it should call onClick once.
        compose.onNode(hasClickAction() and hasTestTag("ui_switch_true").not() and hasTestTag("ui_settings_toggle_true").not()).performClick()

        assertEquals(1, clicks)
    }

    @Test
    fun leadingContentSitsBeforeTheTitle() {
        compose.setContent {
            UiTheme(darkTheme = false) {
                UiSettingsBase(Modifier, title = "Auto update", leadingContent = { Text("Lead") }, trailingContent = null, content = null, enabled = true)
            }
        }

        // boundsInRoot gives both nodes the same coordinates, so a lead right edge at or before
        // the title's left edge means the lead is placed first, going left to right.
        val lead = compose.onNodeWithText("Lead").fetchSemanticsNode().boundsInRoot
        val title = compose.onNodeWithText("Auto update").fetchSemanticsNode().boundsInRoot
        assertTrue("lead $lead, title $title", lead.right <= title.left)
    }
}
