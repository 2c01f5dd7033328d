/*
 * Composes the main screen of MainActivity: the MainScreen layer, the navigation graph with an
 * animated blur modifier, and the alarm dialog host read from a composition local. It passes the
 * activity's shared view models and services into these composables. It also supplies callbacks
 * for showing snackbars, navigating, switching consoles, opening Wi-Fi settings and asking for
 * runtime permissions. A console switch resets the main and console view models before the console
 * view model receives the new id. Every permission request here uses request code 23.
 */
package com.ui.unifi.play

import app.nav.graph.AppLocals
import app.nav.graph.AppNavGraph
import app.player.ui.AlarmDialogHost
import app.console.tasks.CacheClearer
import app.console.tasks.ClearAdoptingDeviceIds
import app.console.tasks.GroupScreenState
import com.ui.unifi.play.viewmodel.data.FetchState
import com.ui.unifi.play.viewmodel.data.PermissionType
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel
import com.ui.unifi.play.utility.Utils
import logging.AppLogger

import alarm.overlay.AnimatedBlurModifier

import android.Manifest
import android.content.Context
import android.location.LocationManager

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.core.app.ActivityCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import kotlinx.coroutines.launch

class MainScreenContent(
    val activity: MainActivity,
    val context: Context,
    val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        val activity = activity
        // The dialog content, nav graph and alarm dialog are emitted in this order.
        MainScreen(
            activity.mainActivityViewModel,
            activity.searchingDeviceViewModel,
            MessageShower(activity, context),
            { consoleId: String, consoleName: String -> switchConsole(activity, consoleId, consoleName) },
            NavigationCallback(activity, navController, 0),
        )
        // NavigationCallback kind 1 here and kind 0 for MainScreen both forward to
        // MainActivity.handleNavigation with the same controller.
        AppNavGraph(
            Modifier.composed { AnimatedBlurModifier.instance(this) },
            activity.mainActivityViewModel,
            activity.ssoSharedViewModel,
            activity.consoleSharedViewModel,
            activity.searchingDeviceViewModel,
            activity.networkManager,
            activity.playStorage,
            NavigationCallback(activity, navController, 1),
            { activity.systemSettings.openWifiSettings(activity) },
            { permissionType -> requestPermission(activity, permissionType as PermissionType) },
        )
        // Reading current subscribes this composable to LocalAlarmDialogController, so a new
        // controller value recomposes AlarmDialogHost.
        val front = AppLocals.LocalAlarmDialogController.current
        AlarmDialogHost(front)
    }

    companion object {
        private fun switchConsole(activity: MainActivity, consoleId: String, consoleName: String) {
            AppLogger.debug("switchConsole: consoleId=$consoleId, consoleName=$consoleName")
            val vm = activity.viewModel
            // Every reset runs before switchConsole. The cache clear is launched as a coroutine,
            // so it may still be running when switchConsole starts.
            vm.launchTask { ClearAdoptingDeviceIds(vm)() }
            vm.resetState()
            val consoleViewModel = activity.consoleSharedViewModel
            // Clears the console selection result and posts Loading, so observers see an
            // in-progress state during the switch.
            consoleViewModel.selectedConsoleState.value = null
            consoleViewModel.fetchStateHolder.value = FetchState.Loading
            // Each registered GroupScreenState listener is reset in list order; with an empty list
            // this step does nothing.
            consoleViewModel.listeners.forEach(GroupScreenState::reset)
            consoleViewModel.viewModelScope.launch { CacheClearer(consoleViewModel)() }
            consoleViewModel.switchConsole(consoleId, consoleName)
        }

        /** Asks for the runtime permissions of [permissionType]; Wi-Fi opens the system settings. */
        private fun requestPermission(activity: MainActivity, permissionType: PermissionType) {
            when (permissionType) {
                PermissionType.NETWORK -> {
                    // ACCESS_NETWORK_STATE and CHANGE_WIFI_STATE are requested on every version;
                    // NEARBY_WIFI_DEVICES is added only from Android 13, where that permission
                    // exists.
                    val permissions = mutableListOf(
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.CHANGE_WIFI_STATE,
                    )
                    if (Utils.isAndroidTOrLater()) permissions.add(Manifest.permission.NEARBY_WIFI_DEVICES)
                    // Code 23 is shared with the Bluetooth and location requests, so the
                    // permission result cannot be told apart by its request code alone.
                    ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), 23)
                }
                PermissionType.BLUETOOTH -> {
                    // The Bluetooth scan, connect and advertise permissions are runtime
                    // permissions only from Android 12.
                    if (Utils.isAndroidSOrLater()) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                Manifest.permission.BLUETOOTH_SCAN,
                                Manifest.permission.BLUETOOTH_CONNECT,
                                Manifest.permission.BLUETOOTH_ADVERTISE,
                            ),
                            23,
                        )
                    } else {
                        // Below Android 12 no runtime request is made, and the view model rechecks
                        // its permissions directly.
                        activity.searchingDeviceViewModel.checkPermissions()
                    }
                }
                PermissionType.LOCATION -> {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                        ),
                        23,
                    )
                    // Location services are checked right after the permission request is issued,
                    // not after its result.
                    val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
                        SearchingDeviceViewModel.requestLocation(activity, activity.locationRequestLauncher)
                    }
                }
                // Wi-Fi goes through networkHelper here, while the Wi-Fi callback passed to
                // AppNavGraph uses systemSettings.
                PermissionType.WIFI -> activity.networkHelper.openWifiSettings(activity)
                else -> {}
            }
        }
    }
}
