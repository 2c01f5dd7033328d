package app.connect.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ui.core.ui.theme.UiTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D7 Spotify link: the screen explains Spotify Connect and its button opens Spotify. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConnectToSpotifyScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theButtonOpensSpotify() {
        var opened = 0
        compose.setContent { UiTheme(darkTheme = false) { ConnectToSpotifyScreen(navigateUp = {}, openSpotify = { opened++ }) } }
        compose.onNodeWithText("Play from the Spotify app", substring = true).assertExists()
        compose.onNodeWithText("Open Spotify").performClick()
        assertEquals(1, opened)
    }
}
