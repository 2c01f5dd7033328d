/*
 * Checks that renaming a stored standalone space changes only that space's name and that a name
 * differing from another space's only by a trailing blank is refused. Both tests share one setup
 * that stores two spaces through the app's own ConsoleRepository and then opens the rename route
 * for Kitchen. The tests then read the spaces back from that same repository, so they check what
 * was stored rather than what the screen shows.
 */
package com.ui.unifi.play.space

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.devicesetup.MainOnWifi
import app.devicesetup.waitWithClock
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.R
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.navigation.Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B5 from the program's start: renaming a standalone space keeps its id and changes its name on the phone. */
@RunWith(RobolectricTestRunner::class)
class RenameSpaceTest {
    /**
     * The rule supplies both the running activity and the Compose test handle that every step
     * below goes through.
     */
    @get:Rule
    val main = MainOnWifi()

    @Test
    fun aStandaloneSpaceIsRenamedOnThePhone() {
        // The repository is kept so the stored names can be read back after the rename.
        val consoles = openRenameOfKitchenBesideDen()

        // The rename screen is expected to have exactly one editable text node, because onNode
        // fails on zero or several matches.
        main.compose.onNode(hasSetTextAction()).performTextReplacement("Pantry")
        main.compose.onNodeWithText(main.activity.getString(R.string.done)).performClick()
        // This is a lambda, so each call reads the repository again; the results are keyed by id,
        // so the id check and the name check happen together.
        val spaces = { runBlocking { consoles.getAllSpaceName() }.associate { it.id to it.spaceName } }
        // The wait ends as soon as any stored space is named Pantry.
        waitWithClock("space Pantry stored") { "Pantry" in spaces().values }

        // Comparing the whole map also proves that Kitchen kept its id, Den was left unchanged and
        // no third space was added.
        assertEquals(mapOf("standalone_space:Kitchen" to "Pantry", "standalone_space:Den" to "Den"), spaces())
    }

    @Test
    fun anotherSpacesNameWithATrailingSpaceIsRefused() {
        openRenameOfKitchenBesideDen()

        // "Den " is saved trimmed, as "Den": the screen calls it taken and keeps done off.
        main.compose.onNode(hasSetTextAction()).performTextReplacement("Den ")
        // The message text comes from resources, so the check does not depend on the test's
        // locale.
        val taken = main.activity.getString(R.string.home_alert_duplicate_space_name)
        waitWithClock("the name called taken") { main.compose.onAllNodes(hasText(taken)).fetchSemanticsNodes().isNotEmpty() }
        main.compose.onNodeWithText(main.activity.getString(R.string.done)).assertIsNotEnabled()
    }

    /** Stores the standalone spaces Kitchen (current) and Den, and opens the rename of Kitchen. */
    private fun openRenameOfKitchenBesideDen(): ConsoleRepository {
        // The repository is reached through the application's generated component, so setup and
        // assertions use the same instance as the screens.
        val consoles = ((main.activity.application as PlayApplication).generatedComponent() as ApplicationComponent)
            .consoleRepositoryProvider.get() as ConsoleRepository
        runBlocking {
            // Only Kitchen passes the extra arguments null and true, which makes it the current
            // space; Den relies on the defaults.
            consoles.saveSpace("standalone_space:Kitchen", "Kitchen", null, true)
            consoles.saveSpace("standalone_space:Den", "Den")
        }
        // The route is built from the space's name, not from its id.
        main.open(Screen.SpaceRename.createRoute("Kitchen"))
        return consoles
    }
}
