package app.nav.graph

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.ScreenContent
import app.devicesetup.SetupStatusScreen
import app.player.ui.AlarmDialogController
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
        SetupStatusScreen(
            navigationCallback = mainViewModel,
            onManualSearch = NavigationAction(navController, 8),
            requestPermission = ClickListener(mainViewModel, 0),
            openAppSetting = ClickListener(mainViewModel, 1),
            openTroubleShooting = NavigationAction(navController, 9),
            goToHomeScreen = NavigationAction(navController, 10),
            openConfirmWiFiDialog = DialogHostLambda(dialogHostState, context, networkManager, navController),
            openAddInitialWiFiDeviceBottomSheet = NavigationAction(navController, 11),
        )
    }
}
