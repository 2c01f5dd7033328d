package app.nav.graph

import android.content.Context
import android.view.View
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import app.player.ui.AlarmDialogController
import app.ui.screens.LambdaDispatcher
import app.ui.screens.LambdaDispatcher2
import com.ui.unifi.play.NavigationCallback
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel

/**
 * Registers every app destination on the NavGraphBuilder it is invoked with. The held dependencies
 * are passed straight to the screen composables, so all screens receive the same instances
 * supplied here.
 */
class NavGraphRegistrar(
    val navController: NavHostController,
    val mainViewModel: MainActivityViewModel,
    val searchingDeviceViewModel: SearchingDeviceViewModel,
    val dialogHostState: AlarmDialogController,
    val appState: LambdaDispatcher2,
    val consoleViewModel: ConsoleSharedViewModel,
    val navigationCallback: NavigationCallback,
    val context: Context,
    val networkManager: NetworkManager,
    val view: View,
    val prefs: LambdaDispatcher
) : (NavGraphBuilder) -> Unit {

    /**
     * Each call adds one destination keyed by its route pattern. A navigate call reaches a screen
     * only if its route matches one of these patterns. Brace placeholders with no navArgument
     * entry are parsed as strings.
     */
    override fun invoke(graph: NavGraphBuilder) {
        graph.composable(Screen.Welcome.route) { WelcomeScreen(navController, mainViewModel) }
		
        graph.composable(Screen.SearchingDevice.route) 
        { Alarm(searchingDeviceViewModel, dialogHostState, appState, navController, mainViewModel) }
        // initialStatus is a query argument, so callers append it as ?initialStatus=value after
        // the path.
        graph.composable(
            "selectConsole?initialStatus={initialStatus}",
        ) {
            PlayerSettingsScreens(
                consoleViewModel = consoleViewModel,
                navigationCallback = navigationCallback, 
                context = context 
            ) 
        }
        // consoleId is captured from the path as a string and read from the screen's back stack
        // entry.
        graph.composable( "landingNameSpace/{consoleId}") {
            LandingNameSpace(transport = consoleViewModel, mainViewModel = mainViewModel, nav = navController)
        }
        graph.composable("home/{consoleId}") {
            NavigationCallbackContent(
                networkManager = networkManager,
                consoleViewModel = consoleViewModel,
                navController = navController,
                dialogHostState = dialogHostState,
                mainViewModel = mainViewModel
            )
        }

        graph.composable(Screen.HomeSetting.route) {
            HomeSettingScreen()
        }

        graph.composable(
            route = Screen.VolumeLimits.route,
        ) {
            VolumeLimitsScreen(navController)
        }

        // deviceId is taken from the path segment after "device/".
        graph.composable("device/{deviceId}") {
        DeviceScreen(
                view = view,
                navController = navController
            )
        }

        // All five arguments are declared as strings. Each name must match a placeholder in
        // Screen.DiscoveredDeviceDetail.route, or that argument is not filled from the route.
        graph.composable(
            Screen.DiscoveredDeviceDetail.route,
            arguments = listOf(
                navArgument("type") { type = NavType.StringType },
                navArgument("model") { type = NavType.StringType },
                navArgument("mac") { type = NavType.StringType },
                navArgument("name") { type = NavType.StringType },
                navArgument("version") { type = NavType.StringType }
            )
        ) {
            DiscoveredDeviceDetailScreen(navController)
        }

        graph.composable("audioSource/{source}") {
        MusicControlContent(navController)
        }

        graph.composable("create_preset") {     
        SheetEvent(navController)
    }

        graph.composable("rename_preset/{preset_name}") {     
        RenamePresetScreen(
            navController,
            )
        }

        graph.composable(Screen.SelectSetupStandaloneDevice.route) {
            SelectSetupStandaloneDeviceScreen(viewModel = mainViewModel,
                    appState = appState, navController = navController, context = context,
                    networkManager = networkManager, )
        }
        
        graph.composable(Screen.WirelessSetupSelectWifi.route) {
             SetupDevice(navController = navController, mainViewModel= mainViewModel)
        }

        graph.composable(Screen.SetupNoDevicesFound.route) {
            SetupNoDevicesFoundScreen(navController)
        }

        // ssid is declared as a string, so the screen reads it as text even if it looks numeric.
        graph.composable(Screen.WirelessSetupPasswordInput.route, arguments = listOf(navArgument("ssid") { type = NavType.StringType })) {
            BonjourHandler(navController = navController, 
             mainViewModel = mainViewModel, 
             context = context, 
             dialogHostState = dialogHostState, 
             prefs = prefs )
        }

        graph.composable(Screen.WirelessSetupWifiInput.route) {
            WirelessSetupWifiInputScreen(navController, mainViewModel)
        }

        graph.composable(Screen.SetupStandaloneDevice.route) { 
            DeviceListRouteContent(dialogHostState = dialogHostState, 
             context = context, 
             navController = navController, 
             networkManager = networkManager, 
             mainViewModel = mainViewModel )
        }

        graph.composable(Screen.LandingChooseSpace.route) {
           LandingChooseSpace(consoleViewModel, navController, mainViewModel, navigationCallback)
         }

        // Both values are path segments. A name containing '/' must be URI-encoded by the caller,
        // or it will not match this pattern.
        graph.composable("deviceRename/{deviceId}/{deviceName}") {
            DeviceRenameScreen(navController)
        }

        graph.composable(Screen.ConnectToSpotify.route) {
            ConnectToSpotifyScreen()
        }

        graph.composable(Screen.ConnectToSoundtrack.route) {
            ConnectToSoundtrackScreen(navController)
        }

        graph.composable(Screen.SoundtrackPairingCodeCallback.route,
            arguments = listOf(
                navArgument("code") { type = NavType.StringType }
            ),deepLinks = listOf(navDeepLink { uriPattern = "coreios://{code}" }),
            exitTransition = null,
            popExitTransition = null) {
            SoundtrackPairingCodeCallbackScreen(navController)
        }

        graph.composable(Screen.SpaceRename.route) {
            SpaceRenameScreen(navController)
        }

        graph.composable(Screen.Updates.route) {
           UpdatesScreen(navController)
        }

        graph.composable(Screen.ReportProblem.route) {
            ReportProblemScreen(navController, view)
        }

        graph.composable(Screen.Compliance.route) { 
            ComplianceScreen(navController)
        }
        graph.composable(Screen.SelectWiFi.route, arguments = listOf(navArgument("strength") { type = NavType.StringType }) ) {
            NavigationScreenContent(dialogHostState, prefs, context, navController)
        }
        graph.composable(Screen.WifiInput.route) {
            WifiInputScreen(navController)
        }
        graph.composable(Screen.WifiPasswordInput.route) {
           WifiPasswordInputScreen(prefs, navController)
        }
        graph.composable(Screen.ShowConnectWifi.route) { 
            ScreenContent(dialogHostState, context, navController, networkManager, mainViewModel) 
        }
        // A nested graph is entered by its graph route. The inner "home" is only that graph's
        // start destination, so the same inner name repeats in each nested graph.
        graph.navigation(startDestination = "home", route = "create-group-graph") {
            composable("home") { CreateGroupScreen(navController) }
        }
        // Child routes declare groupId in their own patterns, so it must be passed again when
        // navigating to them.
        graph.navigation(startDestination = "home", route = "group-graph/{groupId}") {
            composable("home") { TorveTorScreen(navController) }
            composable("remove_member?groupId={groupId}") { RemoveGroupMemberScreen(navController) }
            composable("rename/{groupId}?groupName={groupName}") { RenameGroupScreen(navController) }
        }
        // Each selector receives the current value through its query argument, for example
        // alarm_select_duration?alarmDuration=10.
        graph.navigation(startDestination = "home", route = "alarm-graph") {
            composable("home") { AlarmListScreen(navController) }
            composable("add_alarm") { AddAlarmScreen(navController) }
            composable("edit_alarm?id={id}") { EditAlarmScreen(navController) }
            composable("rename?alarmName={alarmName}") { RenameAlarmScreen(navController) }
            composable("alarm_select_device?deviceId={deviceId}") { AlarmSelectDeviceScreen(navController) }
            composable("alarm_select_sound?sound={sound}") { AlarmSelectSoundScreen(navController) }
            composable("alarm_select_repeat?alarmRepeats={alarmRepeats}") { AlarmSelectRepeatScreen(navController) }
            composable("alarm_select_duration?alarmDuration={alarmDuration}") { AlarmSelectDurationScreen(navController) }
        }
        // Follows the same pattern as the alarm flow: the list is the start destination, and each
        // selector takes its current value as a query argument.
        graph.navigation(startDestination = "home", route = "quiet-graph") {
            composable("home") { QuietTimeListScreen(navController) }
            composable("add_quiet") { AddQuietTimeScreen(navController) }
            composable("edit_quiet?id={id}") { EditQuietTimeScreen(navController) }
            composable("quiet_select_device?deviceId={deviceId}") { QuietSelectDeviceScreen(navController) }
            composable("quiet_select_wind_down?quietWindDown={quietWindDown}") { QuietSelectWindDownScreen(navController) }
        }
        graph.composable(Screen.AdminLock.route) { 
            AdminLockScreen(navController, view)
        }
    }
}
