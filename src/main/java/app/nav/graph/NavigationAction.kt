/*
 * Maps a fixed integer index to one navigation step on the given controller, so a caller can pass
 * it as a plain no-argument callback. Each index does one of four things: it navigates forward to
 * a route, it calls popToHome, it pops back to the home setting destination, or it navigates up.
 * Several indices share the same step.
 */
package app.nav.graph

import androidx.navigation.NavHostController
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.navigation.getRoutingPath

/**
 * actionIndex is not range-checked. Any value outside 0 to 28, including a negative one, falls to
 * the else branch and navigates up.
 */
class NavigationAction(private val navController: NavHostController, private val actionIndex: Int) : () -> Unit {
    override fun invoke() {
        when (actionIndex) {
            0 -> {
                navController.navigate(Screen.SetupNoDevicesFound.route)
            }

            1 -> {
                popToHome(navController)
            }

            2 -> {
                popToHome(navController)
            }

            3 -> {
                navController.navigate(Screen.WirelessSetupWifiInput.route)
            }

            4 -> {
                popToHome(navController)
            }

            5 -> {
                navController.navigate(Screen.HomeSetting.route)
            }

            6 -> {
                popToHome(navController)
            }

            7 -> {
                popToHome(navController)
            }

            8 -> {
                popToHome(navController)
            }

            9 -> {
                // The route is built from a LandingNameSpace that carries the fixed
                // "standalone_space:" value. Index 13 produces the same route.
                navController.navigate(Screen.LandingNameSpace("standalone_space:").getRoutingPath())
            }

            10 -> {
                navController.navigate(Screen.LandingChooseSpace.route)
            }

            11 -> {
                navController.navigate(Screen.ReportProblem.route)
            }

            12 -> {
                popToHome(navController)
            }

            13 -> {
                navController.navigate(Screen.LandingNameSpace("standalone_space:").getRoutingPath())
            }

            14 -> {
                // Indices 14, 15, 25, 26, 28 and any unmatched index all navigate up one level.
                navController.navigateUp()
            }

            15 -> {
                navController.navigateUp()
            }

            16 -> {
                // Pops back to HomeSetting with inclusive set to false, so that destination stays
                // and becomes the top screen. If it is not on the back stack, the stack is left
                // unchanged.
                navController.popBackStack(Screen.HomeSetting.route, false)
            }

            17 -> {
                navController.navigate(Screen.WifiInput.route)
            }

            18 -> {
                popToHome(navController)
            }

            19 -> {
                navController.navigate(Screen.HomeSetting.route)
            }

            20 -> {
                popToHome(navController)
            }

            21 -> {
                navController.navigate(Screen.HomeSetting.route)
            }

            22 -> {
                navController.navigate(Screen.ReportProblem.route)
            }

            23 -> {
                navController.navigate(Screen.ShowConnectWifi.route)
            }

            24 -> {
                // Raw route strings are used here and at index 27 instead of Screen constants, so
                // they must match the routes registered in the graph.
                navController.navigate("create_preset")
            }

            25 -> {
                navController.navigateUp()
            }

            26 -> {
                navController.navigateUp()
            }

            27 -> {
                navController.navigate("add_quiet")
            }

            28 -> {
                navController.navigateUp()
            }

            else -> {
                navController.navigateUp()
            }
        }
    }
}
