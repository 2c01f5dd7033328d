package app.consent.ui

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.ui.core.ui.theme.UiTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** B1: the welcome screen lets the user go on only after accepting the terms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConsentScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val accept = ApplicationProvider.getApplicationContext<android.app.Application>().getString(2131887252)

    @Test
    fun acceptStaysDisabledUntilTheTermsAreTicked() {
        var continued = 0
        compose.setContent { UiTheme(darkTheme = false) { ConsentScreen(onContinue = { continued++ }) } }

        compose.onNodeWithText(accept).assertIsNotEnabled().performClick()
        assertEquals(0, continued)

        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText(accept).assertIsEnabled().performClick()
        assertEquals(1, continued)
    }
}
