package app.consent.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.devicesetup.waitWithClock
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.R
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.keystore.FakeAndroidKeyStore

/** B4 from the program's start: the name-a-space route saves the typed name as the new standalone space and goes home. */
@RunWith(RobolectricTestRunner::class)
class NameSpaceFromMainTest {
    init {
        FakeAndroidKeyStore.install()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun theTypedNameBecomesTheNewSpace() {
        val activity = compose.activity
        val consoles = (activity.application as com.ui.unifi.play.PlayApplication).generatedComponent()
            .let { it as ApplicationComponent }.consoleRepositoryProvider.get() as ConsoleRepository
        compose.runOnUiThread { activity.navController.navigate("landingNameSpace/standalone_space:") }
        compose.waitForIdle()

        compose.onNode(hasSetTextAction()).performTextInput("Kitchen")
        compose.onNodeWithText(activity.getString(R.string.console_space_clear_button)).performClick()

        waitWithClock("the new space stored") { runBlocking { consoles.getAllSpaceName() }.isNotEmpty() }
        assertEquals("standalone_space:Kitchen" to "Kitchen", runBlocking { consoles.getAllSpaceName() }.single().let { it.id to it.spaceName })
    }
}
