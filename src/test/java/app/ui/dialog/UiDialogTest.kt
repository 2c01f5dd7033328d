/*
 * Composes a UiDialog anchored to the bottom, holding one line of text, and counts its
 * onDismissRequest calls. The tap goes to the clickable area above the card.
 */
package app.ui.dialog

import androidx.compose.material.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.sheet.Anchor
import com.ui.core.ui.theme.UiTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A dialog docked to the bottom shows its content and closes when the space above it is tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UiDialogTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun bottomDialogDismissesOnATapAboveTheCard() {
        var dismissals = 0
        compose.setContent {
            UiTheme(darkTheme = false) {
                UiDialog(anchorPoint = Anchor.BOTTOM, onDismissRequest = { dismissals++ }) {
                    Text("Remove speaker?")
                }
            }
        }

        compose.onNodeWithText("Remove speaker?").assertIsDisplayed()
        // onNode fails unless exactly one node matches, so the text and card carry no click
        // action, and one click must give exactly one dismissal.
        compose.onNode(hasClickAction()).performClick()

        assertEquals(1, dismissals)
    }
}
