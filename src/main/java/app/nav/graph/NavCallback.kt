/*
 * On invoke, picks one of two navigations by kind: kind 0 clears stored preferences in the
 * background and replaces the welcome screen with device searching, and any other kind starts a
 * device scan and clears the back stack before opening home.
 */
package app.nav.graph

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.console.tasks.ClearPreferencesStore
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import kotlinx.coroutines.launch

class NavCallback(val kind: Int, val navController: NavHostController, val mainViewModel: MainActivityViewModel) :  () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val nav = navController
                // The clearing coroutine is only launched and not awaited, so the navigation below
                // starts before the store has been cleared.
                mainViewModel.viewModelScope.launch {
                    ClearPreferencesStore(mainViewModel).run()
                }
                nav.navigate(Screen.SearchingDevice.route) {
                    popUpTo(Screen.Welcome.route) { inclusive = true }
                }
            }
            else -> {
                val navController = navController
                mainViewModel.scanDevices(true)
                navController.navigate("home/{consoleId}") {
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }
            }
        }
    }
}
