package app.nav.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.player.ui.AlarmDialogController
import app.discovery.DeviceScreenComposables
import app.ui.home.HomeScreenComposables
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel

class DeviceDiscoveryRoute(
    val networkManager: NetworkManager,
    val consoleSharedViewModel: ConsoleSharedViewModel,
    val navController: NavHostController,
    val rootState: AlarmDialogController,
    val mainViewModel: MainActivityViewModel
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        flags: Int
    ) {
        // gotoDeviceDiscovery pops back to the home route and keeps home on the stack.
        val gotoDiscovery: () -> Unit = navController::gotoDeviceDiscovery
        val navigateAction = NavControllerAction(navController, 21)
        // Remembered action, recreated whenever the dialog controller changes
        composer.startReplaceableGroup(796794185)
        val dialogController = rootState
        val changed = composer.changed(dialogController)
        var remembered = composer.rememberedValue()
        // Reusing the stored lambda keeps its identity stable, so DeviceDiscoveryScreen is not
        // recomposed just because a new lambda was created.
        if (changed || remembered == Composer.Empty) {
            remembered = DialogControllerAction(dialogController, 2)
            composer.updateRememberedValue(remembered)
        }
        val dialogAction = remembered as () -> Unit
        composer.endReplaceableGroup()
        val firstAction = NavControllerAction(navController, 22)
        val secondAction = NavControllerAction(navController, 23)
        HomeScreenComposables.DeviceDiscoveryScreen(
            networkManager,
            consoleSharedViewModel,
            null,
            gotoDiscovery,
            navigateAction,
            dialogAction,
            firstAction,
            secondAction,
            composer,
            72
        )
        val gotoDiscoveryAgain: () -> Unit = navController::gotoDeviceDiscovery
        // The prompt composes after the screen in the same destination. Its gotoDiscovery action,
        // like the screen's, pops back to home.
        DeviceScreenComposables.DiscoveryPrompt(
            mainViewModel,
            gotoDiscoveryAgain,
            0L,
            composer,
            8
        )
    }
}
