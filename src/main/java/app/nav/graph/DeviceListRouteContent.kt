package app.nav.graph

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.ScreenContent
import app.devicesetup.SetupStatusScreen
import app.player.ui.Alarm
import app.player.ui.AlarmDialogController
import com.ui.unifi.play.R
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.viewmodel.MainActivityViewModel

/**
 * Setup status route. The numeric codes passed to NavigationAction and ClickListener choose which
 * navigation or click each callback performs.
 */
class DeviceListRouteContent(
    val dialogHostState: AlarmDialogController,
    val context: Context,
    val navController: NavHostController,
    val networkManager: NetworkManager,
    val mainViewModel: MainActivityViewModel
) : ScreenContent {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The Wi-Fi confirm callback is a new DialogHostLambda in mode 0, so the SSID is looked up
        // only when the dialog is opened.
        // Retry runs the adoption of the unfinished devices again with the password last typed;
        // continue goes on to naming the standalone space.
        SetupStatusScreen(
            mainViewModel,
            NavigationAction(navController, 8),
            { mainViewModel.connectWithPassword(null, mainViewModel.wifiPassword) },
            NavigationAction(navController, 9),
            NavigationAction(navController, 9),
            NavigationAction(navController, 10),
            { confirmWiFi(dialogHostState, context, networkManager, navController) },
            NavigationAction(navController, 11),
        )
    }

    companion object {
        /**
         * DialogHostLambda mode 0: asks to confirm the current Wi-Fi network. The SSID is read at
         * tap time; OK closes the dialog and goes back, close only clears the dialog.
         */
        fun confirmWiFi(
            dialogHostState: AlarmDialogController,
            context: Context,
            networkManager: NetworkManager,
            navController: NavHostController,
        ) {
            val labelFormat = context.getString(R.string.setup_label, networkManager.wifiInfo.value?.ssid)
            val label = context.getString(R.string.dialog_button_cancel)
            dialogHostState.setDialogState(
                Alarm(
                    labelFormat,
                    label,
                    {
                        // The dialog is closed before leaving the screen.
                        dialogHostState.setDialogState(null)
                        navController.navigateUp()
                    },
                    dialogHostState::closeTooltipDialog,
                ),
            )
        }
    }
}
