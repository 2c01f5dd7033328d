package app.discovery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import app.nav.graph.AppLocals
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

object DeviceScreenComposables {

    /**
     * Shows the new-devices prompt each time the main view model reports discovered devices (after
     * delayMillis), also one reported before the home screen showed; a newer report replaces a
     * pending one. Setting up goes back to home (gotoDiscovery) and opens the standalone-device
     * setup.
     */
    @Composable
    fun DiscoveryPrompt(
        mainViewModel: MainActivityViewModel,
        gotoDiscovery: () -> Unit,
        delayMillis: Long = 0L,
    ) {
        val navController = AppLocals.LocalNavController.current
        val dialogController = rememberUpdatedState(AppLocals.LocalAlarmDialogController.current)
        val onSetUp = rememberUpdatedState {
            gotoDiscovery()
            navController.navigate(Screen.SelectSetupStandaloneDevice.route)
        }
        LaunchedEffect(mainViewModel) {
            mainViewModel.discoveredDevicesEvents.receiveAsFlow().collectLatest {
                DeviceMapper(delayMillis, mainViewModel, dialogController) { onSetUp.value() }.run(it)
            }
        }
    }
}
