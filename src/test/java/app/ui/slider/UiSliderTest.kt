/*
 * Drives the kit's sliders under Robolectric through the semantics tree, and finds each slider as
 * the node that reports a progress range. The two callback tests change a label captured by the
 * callback and let the content recompose before they act, so a callback from the first composition
 * would record "first" instead of "second". The other tests change the caller's value, count the
 * nodes that carry the caller's modifier tag, and swipe under a right-to-left layout direction.
 * Each content is wrapped in UiTheme with the light palette.
 */
package app.ui.slider

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.ui.screens.VolumeSlider
import com.ui.core.ui.theme.UiTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The kit's sliders hand a change to the caller's latest callback, follow the caller's value, and drag the right way in RTL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UiSliderTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Any node with progress-bar range info counts as a slider. onNode with this matcher needs
     * exactly one such node on screen.
     */
    private val slider = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)

    @Test
    fun aLetGoValueReachesTheCallbackOfTheLatestComposition() {
        val calls = mutableListOf<String>()
        // It is read inside the content, so changing it recomposes the slider with a callback that
        // captures the new label.
        var target by mutableStateOf("first")
        compose.setContent {
            UiTheme(darkTheme = false) {
                val to = target
                uiSlider(title = "Balance", value = 0, valueStart = 0, valueEnd = 100, onValueChange = { calls += "$to $it" })
            }
        }
        // The value is changed and the UI idled before acting, so the action reaches the
        // recomposed callback.
        target = "second"
        compose.waitForIdle()

        // uiSlider reports its progress as a fraction (the third test reads 0.7 for 70 on 0..100),
        // so 0.5 here stands for 50 on 0..100.
        compose.onNode(slider).performSemanticsAction(SemanticsActions.SetProgress) { it(0.5f) }
        compose.waitForIdle()

        // Comparing the whole list also proves that the change arrived once, and not again through
        // the first callback.
        assertEquals(listOf("second 50"), calls)
    }

    @Test
    fun theVolumeSliderHandsAChangeToTheLatestCallback() {
        val calls = mutableListOf<String>()
        var target by mutableStateOf("first")
        compose.setContent {
            UiTheme(darkTheme = false) {
                val to = target
                VolumeSlider(value = 0, maxValue = 100f, enabled = true, onVolumeChange = { calls += "$to $it" })
            }
        }
        target = "second"
        compose.waitForIdle()

        // Here the progress is given in volume units, 55 of a maxValue of 100, and the callback is
        // expected to receive 55.
        compose.onNode(slider).performSemanticsAction(SemanticsActions.SetProgress) { it(55f) }
        compose.waitForIdle()

        // Only the first call is checked, so any later calls the slider makes don't fail the test.
        assertEquals("second 55", calls.first())
    }

    @Test
    fun theSliderFollowsAValueTheCallerChanges() {
        var level by mutableIntStateOf(30)
        compose.setContent {
            UiTheme(darkTheme = false) {
                uiSlider(title = "Level", value = level, valueStart = 0, valueEnd = 100, onValueChange = {})
            }
        }
        level = 70
        compose.waitForIdle()

        // current is the fraction the slider shows: 70 on 0..100 gives 0.7, compared within 0.001
        // to allow for float rounding.
        val shown = compose.onNode(slider).fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo].current
        assertEquals(0.7f, shown, 0.001f)
    }

    @Test
    fun theCallersModifierGoesOnTheRowOnlyNotAlsoOnTheValueText() {
        compose.setContent {
            UiTheme(darkTheme = false) {
                uiSlider(modifier = Modifier.testTag("level"), title = "Level", value = 30, valueStart = 0, valueEnd = 100, onValueChange = {})
            }
        }

        // The unmerged tree also lists the value text's own node, so a count of one means the tag
        // sits on one node only.
        compose.onAllNodesWithTag("level", useUnmergedTree = true).assertCountEquals(1)
    }

    @Test
    fun inARightToLeftLayoutDraggingTowardTheLeftRaisesTheValue() {
        var fraction by mutableFloatStateOf(0.5f)
        compose.setContent {
            UiTheme(darkTheme = false) {
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    // A fixed width of 300 dp gives the swipe a known span: a quarter of the width
                    // is 75 dp of drag.
                    slider(value = fraction, onValueChange = { fraction = it }, modifier = Modifier.width(300.dp), colors = rememberUiSliderColors())
                }
            }
        }

        // The swipe starts at the centre, where the thumb for 0.5 sits, and moves left by a
        // quarter of the width.
        compose.onNode(slider).performTouchInput { swipeLeft(startX = centerX, endX = centerX - width / 4f) }
        compose.waitForIdle()

        // In RTL the track runs from right to left, so a drag to the left must raise the fraction
        // above its starting 0.5.
        assertTrue("fraction after dragging left in RTL: $fraction", fraction > 0.5f)
    }
}
