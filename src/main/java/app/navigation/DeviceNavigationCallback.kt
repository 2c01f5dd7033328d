/*
 * Maps a device id to navigation on the held controller; caseIndex 0 opens device detail, and any
 * other value leaves the group graph.
 */
package app.navigation

import androidx.navigation.NavController
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.navigation.getRoutingPath

/**
 * Callback dispatcher for navigating to device detail screens or leaving the group graph
 */
class DeviceNavigationCallback(
    private val navController: NavController,
    private val caseIndex: Int
): Function1<String?, Unit> {
    override fun invoke(deviceId: String?) {
        when (caseIndex) {
            0 -> {
                // A null id throws here, so case 0 needs a non-null id.
                navController.navigate(
                    Screen.DeviceDetail(deviceId!!).getRoutingPath()
                )
            }
            else -> {
                // A non-null id pops the group graph inclusively; a null id navigates home
                // instead.
                if (deviceId != null) {
                    navController.popBackStack(
                        "group-graph/{groupId}",
                        true,
                        false
                    )
                } else {
                    navController.navigate("home/{consoleId}") { popUpTo(0) { saveState = true } }
                }
            }
        }
    }
}
