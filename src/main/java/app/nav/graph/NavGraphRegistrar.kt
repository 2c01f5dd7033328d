/*
 * Registers every destination of the app's navigation graph when invoked with a NavGraphBuilder,
 * so an instance can be passed wherever a graph-building lambda is expected. Dependencies are
 * captured once in the constructor and shared by all destinations. Each destination builds a
 * content object from the dependencies it needs and calls it with its receiver scope and back
 * stack entry. Content types reused across several routes, such as ComposableRoutes,
 * SnackbarRouteContent and the nested-graph ScreenContentLambda, are told apart only by a trailing
 * integer. Alarm, quiet-time and group flows live in nested graphs that each open at their own
 * "home" destination.
 */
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
import com.ui.unifi.play.NavigationCallback
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel

class NavGraphRegistrar(
    val navController: NavHostController,
    val mainViewModel: MainActivityViewModel,
    val searchingDeviceViewModel: SearchingDeviceViewModel,
    val dialogHostState: AlarmDialogController,
    val appState: (Any?) -> Any?,
    val consoleViewModel: ConsoleSharedViewModel,
    val navigationCallback: NavigationCallback,
    val context: Context,
    val networkManager: NetworkManager,
    val view: View,
    val prefs: () -> Any?
) : (NavGraphBuilder) -> Unit {

    override fun invoke(graph: NavGraphBuilder) {
        // The content object is constructed inside the lambda, so a new instance is made each time
        // this destination recomposes, and any state kept in its fields does not survive
        // recomposition.
        graph.composable(Screen.Welcome.route) { SetupScreenContent(navController, mainViewModel)(this, it) }
		
        graph.composable(Screen.SearchingDevice.route) 
        { SearchingDeviceRouteContent(searchingDeviceViewModel, dialogHostState, appState, navController, mainViewModel)(this, it) }
        graph.composable(
            "selectConsole?initialStatus={initialStatus}",
        ) {
            // ComposableRoute receives navigationCallback and context with selector 0 here, but
            // navController and mainViewModel with selector 1 on the landing route below, so its
            // two middle slots carry different types depending on the trailing integer.
            ComposableRoute(consoleViewModel, navigationCallback, context, 0)(this, it)
        }
        graph.composable( "landingNameSpace/{consoleId}") {
            ComposableRoute(consoleViewModel, navController, mainViewModel, 1)(this, it)
        }
        // This literal route string is the same one NavCallback passes to navigate after it starts
        // a device scan.
        graph.composable("home/{consoleId}") {
            DeviceDiscoveryRoute(networkManager, consoleViewModel, navController, dialogHostState, mainViewModel)(this, it)
        }

        graph.composable(Screen.HomeSetting.route) {
            // ScreenContentLambda is not imported, so here it resolves within app.nav.graph and is
            // distinct from the app.navigation.ScreenContentLambda used by the nested graphs;
            // screen and placeholder take no dependencies from this class.
            ScreenContentLambda.screen(this, it)
        }

        graph.composable(
            route = Screen.VolumeLimits.route,
        ) {
            // ComposableRoutes is registered for nine routes with selectors 0 through 8, each used
            // once, and always receives only navController, so the selector is the sole difference
            // between those routes.
            ComposableRoutes(navController, 8)(this, it)
        }

        graph.composable("device/{deviceId}") {
        DeviceDetailRoute(view, navController)(this, it)
        }

        // All five detail values are declared as string arguments, so the back stack entry exposes
        // each of them by these names as a string.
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
            ComposableRoutes(navController, 0)(this, it)
        }

        graph.composable("audioSource/{source}") {
        AudioSourceComposable(navController)(this, it)
        }

        graph.composable("create_preset") {     
        DeviceDetailDestination(navController)(this, it)
    }

        graph.composable("rename_preset/{preset_name}") {     
        DevicePresetDetailScreen(navController)(this, it)
        }

        graph.composable(Screen.SelectSetupStandaloneDevice.route) {
            SelectSetupStandaloneDeviceScreen(mainViewModel, appState, navController, context, networkManager)(this, it)
        }
        
        graph.composable(Screen.WirelessSetupSelectWifi.route) {
             NavigateUpContent(navController, mainViewModel)(this, it)
        }

        graph.composable(Screen.SetupNoDevicesFound.route) {
            ComposableRoutes(navController, 1)(this, it)
        }

        // The ssid argument is declared as a string and is read from the entry by that name.
        graph.composable(Screen.WirelessSetupPasswordInput.route, arguments = listOf(navArgument("ssid") { type = NavType.StringType })) {
            SelectSetupContent(navController, mainViewModel, context, dialogHostState, prefs)(this, it)
        }

        graph.composable(Screen.WirelessSetupWifiInput.route) {
            SetupFlowContent(navController, mainViewModel)(this, it)
        }

        graph.composable(Screen.SetupStandaloneDevice.route) { 
            DeviceListRouteContent(dialogHostState, context, navController, networkManager, mainViewModel)(this, it)
        }

        graph.composable(Screen.LandingChooseSpace.route) {
           ConsoleRouteContent(consoleViewModel, navController, mainViewModel, navigationCallback)(this, it)
         }

        graph.composable("deviceRename/{deviceId}/{deviceName}") {
            ComposableRoutes(navController, 2)(this, it)
        }

        graph.composable(Screen.ConnectToSpotify.route) {
            ScreenContentLambda.placeholder(this, it)
        }

        graph.composable(Screen.ConnectToSoundtrack.route) {
            ComposableRoutes(navController, 3)(this, it)
        }

        graph.composable(Screen.SoundtrackPairingCodeCallback.route,
            arguments = listOf(
                navArgument("code") { type = NavType.StringType }
            ),deepLinks = listOf(navDeepLink { uriPattern = "coreios://{code}" }),
            exitTransition = null,
            popExitTransition = null) {
            ComposableRoutes(navController, 4)(this, it)
        }

        graph.composable(Screen.SpaceRename.route) {
            ComposableRoutes(navController, 5)(this, it)
        }

        graph.composable(Screen.Updates.route) {
           ComposableRoutes(navController, 6)(this, it)
        }

        graph.composable(Screen.ReportProblem.route) {
            // SnackbarRouteContent receives view with selectors 0 and 1 (report problem and admin
            // lock) but prefs with selector 2, so its first slot holds a different type depending
            // on the selector.
            SnackbarRouteContent(view, navController, 0)(this, it)
        }

        graph.composable(Screen.Compliance.route) { 
            NavigateUpRouteContent(navController)(this, it)
        }
        // strength is an IntType argument, so its text in the route is parsed to an Int, and a
        // non-numeric value fails that parsing.
        graph.composable(Screen.SelectWiFi.route, arguments = listOf(navArgument("strength") { type = NavType.IntType }) ) {
            SelectWiFiRouteContent(navController, dialogHostState, context, prefs)(this, it)
        }
        graph.composable(Screen.WifiInput.route) {
            ComposableRoutes(navController, 7)(this, it)
        }
        graph.composable(Screen.WifiPasswordInput.route) {
           SnackbarRouteContent(prefs, navController, 2)(this, it)
        }
        graph.composable(Screen.ShowConnectWifi.route) { 
            HomeRouteContent(dialogHostState, context, navController, networkManager, mainViewModel)(this, it)
        }
        // Navigating to create-group-graph opens its start destination "home"; ScreenContentLambda
        // selector 0 is used only here.
        graph.navigation(startDestination = "home", route = "create-group-graph") {
            composable("home") { app.navigation.ScreenContentLambda(navController, 0)(this, it) }
        }
        // The groupId placeholder on the graph route lets callers address one group's sub-graph;
        // its three destinations use TorveTorScreen and ScreenContentLambda selectors 1 and 2.
        graph.navigation(startDestination = "home", route = "group-graph/{groupId}") {
            composable("home") { app.navigation.TorveTorScreen(navController)(this, it) }
            composable("remove_member?groupId={groupId}") { app.navigation.ScreenContentLambda(navController, 1)(this, it) }
            composable("rename/{groupId}?groupName={groupName}") { app.navigation.ScreenContentLambda(navController, 2)(this, it) }
        }
        // app.navigation.ScreenContentLambda is used with selectors 0 through 15 across the nested
        // graphs, each used once: 8 to 15 for alarms here and 3 to 7 for quiet times below.
        graph.navigation(startDestination = "home", route = "alarm-graph") {
            composable("home") { app.navigation.ScreenContentLambda(navController, 8)(this, it) }
            composable("add_alarm") { app.navigation.ScreenContentLambda(navController, 9)(this, it) }
            composable("edit_alarm?id={id}") { app.navigation.ScreenContentLambda(navController, 10)(this, it) }
            composable("rename?alarmName={alarmName}") { app.navigation.ScreenContentLambda(navController, 11)(this, it) }
            composable("alarm_select_device?deviceId={deviceId}") { app.navigation.ScreenContentLambda(navController, 12)(this, it) }
            composable("alarm_select_sound?sound={sound}") { app.navigation.ScreenContentLambda(navController, 13)(this, it) }
            composable("alarm_select_repeat?alarmRepeats={alarmRepeats}") { app.navigation.ScreenContentLambda(navController, 14)(this, it) }
            composable("alarm_select_duration?alarmDuration={alarmDuration}") { app.navigation.ScreenContentLambda(navController, 15)(this, it) }
        }
        graph.navigation(startDestination = "home", route = "quiet-graph") {
            composable("home") { app.navigation.ScreenContentLambda(navController, 3)(this, it) }
            composable("add_quiet") { app.navigation.ScreenContentLambda(navController, 4)(this, it) }
            composable("edit_quiet?id={id}") { app.navigation.ScreenContentLambda(navController, 5)(this, it) }
            composable("quiet_select_device?deviceId={deviceId}") { app.navigation.ScreenContentLambda(navController, 6)(this, it) }
            composable("quiet_select_wind_down?quietWindDown={quietWindDown}") { app.navigation.ScreenContentLambda(navController, 7)(this, it) }
        }
        // Admin lock reuses the report-problem content type with selector 1 and the same view
        // dependency.
        graph.composable(Screen.AdminLock.route) { 
            SnackbarRouteContent(view, navController, 1)(this, it)
        }
    }
}
