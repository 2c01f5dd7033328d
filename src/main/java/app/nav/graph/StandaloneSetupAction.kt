/*
 * Starts standalone device setup from a Wi-Fi SSID and password. The invoke method navigates to
 * the standalone device route, then passes the main view model a task that builds an
 * AdoptAllDevices with the credentials and runs it. Both branches do the same thing, so any kind
 * gives the same result.
 */
package app.nav.graph

import androidx.navigation.NavHostController
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import app.console.tasks.AdoptAllDevices

internal class StandaloneSetupAction(
    private val kind: Int,
    private val navController: NavHostController,
    private val viewModel: MainActivityViewModel,
) : Function2<String, String, Unit> {
    override fun invoke(ssid: String, password: String) {
        when (kind) {
            0 -> {
                navController.navigate(Screen.SetupStandaloneDevice.route)
                // AdoptAllDevices is built and invoked inside the block given to launchTask, not
                // directly on this call's path.
                viewModel.launchTask { AdoptAllDevices(viewModel, ssid, password)() }
            }
            else -> {
                navController.navigate(Screen.SetupStandaloneDevice.route)
                viewModel.launchTask { AdoptAllDevices(viewModel, ssid, password)() }
            }
        }
    }
}
