/*
 * Checks the landingNameSpace route opened from MainActivity with the standalone_space: prefix. A
 * name made only of blanks brings up the empty-name alert, and a real name is then stored as a new
 * space. The ConsoleRepository is taken from the application's generated component, so the test
 * reads the same store the screen writes. Attic is saved beforehand so the new space has to be
 * added beside an existing one.
 */
package app.consent.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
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

/**
 * B4 from the program's start, with another space saved before: the name-a-space route refuses a
 * name of blanks with its alert, then saves the typed name as the new standalone space.
 */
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
        // Both casts throw ClassCastException if the component or the provided repository is of
        // another type.
        val consoles = (activity.application as com.ui.unifi.play.PlayApplication).generatedComponent()
            .let { it as ApplicationComponent }.consoleRepositoryProvider.get() as ConsoleRepository
        // A space id joins the standalone_space: prefix and the name, the same form the Kitchen
        // lookup below expects.
        runBlocking { consoles.saveSpace("standalone_space:Attic", "Attic") }
        compose.runOnUiThread { activity.navController.navigate("landingNameSpace/standalone_space:") }
        compose.waitForIdle()

        // Three blanks only: the clear button must refuse this and show the empty-name alert
        // instead of saving.
        compose.onNode(hasSetTextAction()).performTextInput("   ")
        compose.onNodeWithText(activity.getString(R.string.console_space_clear_button)).performClick()
        compose.onNodeWithText(activity.getString(R.string.home_alert_empty_space_name)).assertExists()
        // performTextReplacement replaces the blanks instead of appending, so the field holds
        // exactly Kitchen.
        compose.onNode(hasSetTextAction()).performTextReplacement("Kitchen")
        compose.onNodeWithText(activity.getString(R.string.console_space_clear_button)).performClick()

        // Saving runs asynchronously, so the list is polled until it holds at least the two
        // spaces.
        waitWithClock("the new space stored beside the other") { runBlocking { consoles.getAllSpaceName() }.size >= 2 }
        // single fails if no entry, or more than one entry, has the Kitchen id.
        assertEquals("Kitchen", runBlocking { consoles.getAllSpaceName() }.single { it.id == "standalone_space:Kitchen" }.spaceName)
    }
}
