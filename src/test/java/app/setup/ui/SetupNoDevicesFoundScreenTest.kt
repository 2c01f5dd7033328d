package app.setup.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J6: with no speaker found, retry returns to the search and done goes home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SetupNoDevicesFoundScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private fun text(id: Int) = ApplicationProvider.getApplicationContext<android.app.Application>().getString(id)

    @Test
    fun retryGoesBackToTheSearchAndDoneGoesHome() {
        val calls = mutableListOf<String>()
        compose.setContent {
            UiTheme(darkTheme = false) {
                SetupNoDevicesFoundScreen(navigateUp = { calls += "search" }, onDone = { calls += "home" })
            }
        }

        compose.onNodeWithText(text(R.string.no_devices_found)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.button_setup_retry)).performClick()
        compose.onNodeWithText(text(R.string.done)).performClick()

        assertEquals(listOf("search", "home"), calls)
    }
}
