/*
 * Renders SelectWifiContent in a light theme with Robolectric's native graphics, draws the whole
 * window into a bitmap and reads one pixel, so the check is on drawn colour rather than on the
 * semantics tree. The pixel sits two pixels in from the left edge, and the test fails if it has
 * the divider's colour.
 */
package app.setup.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.ui.unifi.play.R
import com.ui.core.ui.theme.UiTheme
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Wi-Fi list's bottom bar: with networks listed, the divider is a line on top, not the bar's fill. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectWifiContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theBarKeepsItsSurfaceUnderTheDivider() {
        var view: View? = null
        var divider = Color.Unspecified
        compose.setContent {
            view = LocalView.current
            UiTheme(darkTheme = false) {
                // The divider colour is read inside UiTheme, so the pixel is compared with the
                // light theme's value.
                divider = UiTheme.colors.divider
                SelectWifiContent(fetchingWifi = true, onPrimaryClick = {}, onPlainClick = {})
            }
        }
        val root = view!!.rootView
        val image = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // The draw runs on the idle UI thread, after composition and layout have settled.
        compose.runOnIdle { root.draw(Canvas(image)) }
        // Left of the hotspot button, level with its middle.
        val button = compose.onNodeWithText(root.context.getString(R.string.manual_hotspot_setup_option)).fetchSemanticsNode().boundsInWindow
        assertNotEquals(divider.toArgb(), image.getPixel(2, button.center.y.toInt()))
    }
}
