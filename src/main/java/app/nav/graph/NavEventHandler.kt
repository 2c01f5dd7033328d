/*
 * Turns one untyped callback argument into a navigation call on navController, with kind choosing
 * both how the argument is cast and what is done with it. Each branch first casts p0 to the type
 * it expects, so a wrong type throws ClassCastException before any navigation. Every branch
 * returns Unit. Screens receive an instance as a plain (Any?) -> Any? lambda:
 * AudioSourceComposable uses kind 0 and ComposableRoutes uses kind 2.
 */
package app.nav.graph

import app.console.tasks.CloseScreenEvent
import app.console.tasks.MainUiEvent
import app.console.tasks.NavigateUpEvent
import com.ui.unifi.play.navigation.getRoutingPath

/**
 * Navigation callbacks bound to [navController], picked by [kind].
 */
@Suppress("UNCHECKED_CAST")
class NavEventHandler(val navController: androidx.navigation.NavHostController, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any = when (kind) {
        0 -> {
            val newSource = p0 as com.ui.unifi.play.ucore.data.AudioSource
            logging.AppLogger.logger.log("AudioSourceScreen: NewSource=$newSource")
            val prevEntry = navController.previousBackStackEntry
            // The choice travels back as a string in the previous entry's SavedStateHandle. With
            // no previous entry nothing is stored, but navigateUp still runs.
            prevEntry?.savedStateHandle?.set("source", newSource.infoName)
            navController.navigateUp()
            Unit
        }
        1 -> {
            val v = p0 as String
            navController.navigate(com.ui.unifi.play.navigation.Screen.WirelessSetupPasswordInput.createRoute(v))
            Unit
        }
        2 -> {
            val opt = p0 as String?
            if (opt == null) {
                // popUpTo with inclusive removes the existing home entry and everything above it
                // before the new one is pushed, so only one home entry remains.
                navController.navigate("home/{consoleId}") { popUpTo("home/{consoleId}") { inclusive = true } }
            } else {
                // Arguments are route, inclusive = true and saveState = false. The device entry
                // and all entries above it are removed, and their state is not kept.
                navController.popBackStack("device/{deviceId}", true, false)
            }
            Unit
        }
        3 -> {
            val presetName = p0 as String
            // For example, presetName "Night" gives the route "rename_preset/Night".
            navController.navigate("rename_preset/{preset_name}".replace("{preset_name}", presetName))
            Unit
        }
        4 -> {
            val v = p0 as app.events.DeviceDetailEvent
            logging.AppLogger.logger.log("AllDevicesScreen: event=$v")
            Unit
        }
        5 -> {
            val state = p0 as com.ui.unifi.play.viewmodel.data.device.DeviceCardUiState
            // A new device goes to the discovered-device detail with action "new". A device
            // needing a network update goes there with "reconnect". Any other device opens the
            // regular detail by id.
            if (state.isNewDevice() || state.needToUpdateNetwork) {
                val action = if (state.isNewDevice()) "new" else "reconnect"
                navController.navigate(com.ui.unifi.play.navigation.Screen.DiscoveredDeviceDetail.createRoute(action, state.model, state.title, state.id, state.version))
            } else {
                navController.navigate(com.ui.unifi.play.navigation.Screen.DeviceDetail(state.id).getRoutingPath())
            }
            Unit
        }
        6 -> {
            val id = p0 as String
            // For example, id "7" gives "edit_quiet?id=7".
            navController.navigate("edit_quiet?id={id}".replace("{id}", id))
            Unit
        }
        7 -> {
            val group = p0 as app.groups.GroupUiState
            navController.navigate("group-graph/{groupId}".replace("{groupId}", group.id))
            Unit
        }
        8 -> {
            // The cast only checks the type; the group's fields are not used for this route.
            p0 as app.groups.GroupUiState
            navController.navigate("create-group-graph")
            Unit
        }
        9 -> {
            val uiEvent = p0 as MainUiEvent
            val log = logging.AppLogger.logger
            log.log("MainUiEvent: uiEvent= $uiEvent")
            // Only these two event types navigate; any other MainUiEvent is only logged.
            if (uiEvent is NavigateUpEvent || uiEvent is CloseScreenEvent) {
                navController.navigateUp()
            } else {
                log.log("MainUiEvent: doesn't handle $uiEvent now.")
            }
            Unit
        }
        else -> {
            // This branch serves every kind from 10 upward.
            val id = p0 as String
            navController.navigate("edit_alarm?id={id}".replace("{id}", id))
            Unit
        }
    }
}
