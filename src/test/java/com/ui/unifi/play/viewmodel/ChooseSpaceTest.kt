/*
 * Checks that picking a saved space on the choose-space screen navigates to home with that space's
 * id as its argument. It stores two spaces through the app's repository, opens the screen, clicks
 * one name, and then inspects the activity's nav controller.
 */
package com.ui.unifi.play.viewmodel

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.devicesetup.MainOnWifi
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.navigation.Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B3 from the program's start: picking one of the saved spaces opens home on that space. */
@RunWith(RobolectricTestRunner::class)
class ChooseSpaceTest {
    @get:Rule
    val main = MainOnWifi()

    @Test
    fun pickingASpaceOpensHomeOnIt() {
        val consoles = ((main.activity.application as PlayApplication).generatedComponent() as ApplicationComponent)
            .consoleRepositoryProvider.get() as ConsoleRepository
        // runBlocking finishes both saves before the screen opens, so the list already holds both
        // spaces.
        runBlocking {
            consoles.saveSpace("standalone_space:Kitchen", "Kitchen", null, true)
            consoles.saveSpace("standalone_space:Den", "Den")
        }
        main.open(Screen.LandingChooseSpace.route)

        main.compose.onNodeWithText("Den").performClick()
        // Waiting for idle lets the click's navigation settle before the nav controller is read.
        main.compose.waitForIdle()

        val nav = main.activity.navController
        // The destination holds the route pattern; the chosen id is carried as the consoleId
        // argument below.
        assertEquals("home/{consoleId}", nav.currentDestination?.route)
        assertEquals("standalone_space:Den", nav.currentBackStackEntry?.arguments?.getString("consoleId"))
    }
}
