/*
 * Builds a small settings screen from kit pieces in a light theme with native graphics. It checks
 * that each text is displayed, writes a PNG snapshot of the window under target, and then taps the
 * toolbar's back arrow. A second test lays out UiTabLayout with one icon-only tab and finds the
 * tab by its icon's content description.
 */
package app.ui.scaffold

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import app.ui.button.UiButtonPrimary
import app.ui.settings.UiSettingsToggleItem
import com.ui.core.ui.theme.UiTheme
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.component.list.UiContentCard
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar
import ui.icons.IconSet
import ui.tabs.UiTab
import ui.tabs.UiTabLayout
import ui.tabs.UiTabs

/** A settings screen built from kit pieces shows its texts, and its back arrow navigates back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KitScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun settingsScreenShowsItsTextsAndBackNavigates() {
        // Counts onNavigationClicked calls from the toolbar; the click below must raise the count
        // to exactly one.
        var backs = 0
        var view: View? = null
        compose.setContent {
            view = LocalView.current
            UiTheme(darkTheme = false) {
                WindowInsetHandlingScaffold(
                    modifier = Modifier.testTag("screen"),
                    topBar = { UiToolbar(title = "Speaker settings", navigation = BackAction.Instance, onNavigationClicked = { backs++ }) },
                ) {
                    Column(Modifier.padding(16.dp)) {
                        UiContentCard(title = "Playback") {
                            UiSettingsToggleItem(title = "Auto update", checked = true, onCheckedChange = {}, onClick = null)
                        }
                        UiButtonPrimary(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), onClick = {}, text = "Save")
                    }
                }
            }
        }

        listOf("Speaker settings", "Playback", "Auto update", "Save").forEach { compose.onNodeWithText(it).assertIsDisplayed() }
        val root = view!!.rootView
        val image = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        compose.runOnIdle { root.draw(Canvas(image)) }
        // The target path is relative to the working directory; mkdirs creates the folder on a
        // first run and does nothing when it already exists.
        File("target").mkdirs()
        // PNG is lossless, so the Bitmap API ignores the quality of 100 for it.
        File("target/kit-settings-screen.png").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }

        compose.onNodeWithText("Speaker settings").assertIsDisplayed()
        // The back arrow is found by elimination: among the nodes with a click action, Save is
        // left out, and so are the nodes tagged for the checked switch and the checked toggle row,
        // which leaves the arrow as the single match onNode requires.
        compose.onNode(androidx.compose.ui.test.hasClickAction() and androidx.compose.ui.test.hasText("Save").not()
            and androidx.compose.ui.test.hasTestTag("ui_switch_true").not()
            and androidx.compose.ui.test.hasTestTag("ui_settings_toggle_true").not()).performClick()
        assertEquals(1, backs)
    }

    @Test
    fun aTabWithAnIconAnnouncesTheIconsDescription() {
        // The title is null, so the icon's content description is the only text the tab can be
        // found by.
        val tab = UiTab(id = 0, title = null, icon = IconSet.arrowDownPrimary, selected = true, testAutomationId = "tab_down", iconContentDescription = "Show less")
        compose.setContent {
            UiTheme(darkTheme = false) {
                UiTabLayout(modifier = Modifier, tabs = UiTabs(listOf(tab)), onTabClick = {})
            }
        }

        compose.onNodeWithContentDescription("Show less").assertExists()
    }
}
