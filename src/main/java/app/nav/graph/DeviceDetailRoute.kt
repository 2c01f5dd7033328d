/*
 * Shows the device detail screen, taking a one-shot audio source handed over through the back
 * stack entry's saved state, and wires snackbars to the root view and navigation to the nav
 * controller.
 */
package app.nav.graph

import android.view.View
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.compose.ScreenContent
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.audio3.DeviceDetailScreen
import logging.AppLogger
import app.snackbar.showSnackBar
import com.ui.unifi.play.ucore.data.AudioSource

class DeviceDetailRoute(
    val rootView: View,
    val navController: NavHostController
) : ScreenContent {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val source = entry.savedStateHandle.get<String>("source")
        // Removed right after reading, so only the first composition after the key was set sees
        // the value; later recompositions pass a null source.
        entry.savedStateHandle.remove<Any>("source")
        AppLogger.instance.log("DeviceDetail: source=$source")
        val audioSource = source
            ?.takeIf { it.isNotEmpty() }
            ?.let { AudioSource.getSource(it) }
        DeviceDetailScreen(
            updateAudioSource = audioSource,
            actionDispatcher = rootView::showSnackBar,
            navigationAction = NavigationAction(navController, 24),
            onNavEvent = NavEventHandler(navController, 3),
        )
    }
}
