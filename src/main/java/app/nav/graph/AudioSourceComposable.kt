package app.nav.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.audio3.AudioSourceScreen

/**
 * Audio source destination; the chosen source is handed back to the previous entry.
 */
class AudioSourceComposable(val navController: NavHostController) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any {
        p0 as AnimatedContentScope
        val entry = p1 as NavBackStackEntry
        // A missing "source" argument passes null to getSource. The chosen source returns through
        // NavEventHandler kind 0.
        AudioSourceScreen(com.ui.unifi.play.ucore.data.AudioSource.getSource(entry.arguments?.getString("source")), NavEventHandler(navController, 0))
        return Unit
    }
}
