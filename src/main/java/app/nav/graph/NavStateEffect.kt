package app.nav.graph

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import logging.AppLogger

/**
 * The navigation host's effect: reports each destination the host shows, with the backend
 * environment ([isProdRegion]: null until known) it is shown against.
 */
class NavStateEffect(
    private val navController: NavHostController,
    private val isProdRegion: State<Boolean?>,
) {
    suspend operator fun invoke() {
        navController.currentBackStackEntryFlow.collect { entry ->
            AppLogger.log("destination ${entry.destination.route}, prod=${isProdRegion.value}")
        }
    }
}
