/*
 * Maps a numeric kind to the screen drawn for a navigation destination. Kind 0 shows the home
 * settings screen, and any other value shows the Spotify connect screen.
 */
package app.nav.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.compose.ScreenContent
import androidx.navigation.NavBackStackEntry
import androidx.compose.ui.platform.LocalContext
import app.connect.ui.ConnectToSpotifyScreen
import app.ui.home.HomeSettingScreen

class ScreenContentLambda(
    @JvmField val kind: Int,
) : ScreenContent {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            0 -> HomeSettingScreen()
            // The Spotify Connect screen (connectToSpotify); its button opens Spotify.
            else -> {
                val context = LocalContext.current
                // The back action calls navigateUp on the nav controller read from the composition
                // here.
                val navController = AppLocals.LocalNavController.current
                ConnectToSpotifyScreen(navigateUp = { navController.navigateUp() }, openSpotify = ExternalLinkAction(context, 3))
            }
        }
    }
    companion object {
        @JvmField
        val screen = ScreenContentLambda(0)

        /**
         * Kind 1 has no branch of its own, so it falls through to the else case.
         */
        @JvmField
        val placeholder = ScreenContentLambda(1)
    }
}
