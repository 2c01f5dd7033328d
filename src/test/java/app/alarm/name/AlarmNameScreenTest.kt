package app.alarm.name

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.ui.core.ui.theme.UiTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job F3: rename an alarm; a blank name can't be saved, a typed one is saved trimmed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlarmNameScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun blankNameCantBeSavedAndTheTypedNameIsSavedTrimmed() {
        val saved = mutableListOf<String>()
        compose.setContent {
            UiTheme(darkTheme = false) { AlarmNameScreen(alarmName = "Wake up", navigateUp = {}, onSave = { saved += it }) }
        }
        val field = compose.onNode(hasSetTextAction())
        field.performTextClearance()
        compose.onNodeWithText("Done").assertIsNotEnabled()
        field.performTextInput("  Gym  ")
        compose.onNodeWithText("Done").performClick()
        assertEquals(listOf("Gym"), saved)
    }
}
