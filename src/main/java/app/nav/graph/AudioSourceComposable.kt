/*
 * Shows the audio source picker for a back stack entry. The current source comes from the entry's
 * "source" argument, and the result goes through a kind-0 NavEventHandler.
 */
package app.nav.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.compose.ScreenContent
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.audio3.AudioSourceComposables

/**
 * Audio source destination; the chosen source is handed back to the previous entry.
 */
class AudioSourceComposable(val navController: NavHostController) : ScreenContent {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The kind-0 handler stores the picked source's infoName under "source" in the previous
        // entry's saved state, then navigates up.
        AudioSourceComposables.AudioSourceScreen(com.ui.unifi.play.ucore.data.AudioSource.getSource(entry.arguments?.getString("source")), NavEventHandler(navController, 0))
    }
}
