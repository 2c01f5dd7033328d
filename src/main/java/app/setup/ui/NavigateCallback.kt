/*
 * A no-argument callback that performs one navigation picked by the mode fixed at construction.
 * Modes 0, 1 and 11 to 14 pop back with navigateUp. Modes 2 to 4 and 7 to 10 open Screen routes,
 * and 5 and 6 open literal graph routes. Any other value, negative ones included, opens
 * "add_alarm".
 */
package app.setup.ui

import androidx.navigation.NavHostController
import com.ui.unifi.play.navigation.Screen

class NavigateCallback(
    private val navController: NavHostController,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> navController.navigateUp()
            1 -> navController.navigateUp()
            2 -> navController.navigate(Screen.ConnectToSoundtrack.route)
            3 -> navController.navigate(Screen.AdminLock.route)
            4 -> navController.navigate(Screen.VolumeLimits.route)
            // These literal routes, like "add_alarm", must match destinations registered on the
            // nav host, or navigate fails at runtime.
            5 -> navController.navigate("alarm-graph")
            6 -> navController.navigate("quiet-graph")
            7 -> navController.navigate(Screen.Updates.route)
            8 -> navController.navigate(Screen.ReportProblem.route)
            9 -> navController.navigate(Screen.Compliance.route)
            10 -> navController.navigate(Screen.ConnectToSpotify.route)
            11 -> navController.navigateUp()
            12 -> navController.navigateUp()
            13 -> navController.navigateUp()
            14 -> navController.navigateUp()
            else -> navController.navigate("add_alarm")
        }
    }
}
