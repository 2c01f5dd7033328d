/*
 * Wraps several Android and navigation callbacks as one two-argument function object. The integer
 * kind picks a branch, which casts the stored target and payload, and the two call arguments, to
 * the types that branch expects and then acts. Branches forward a device volume change, build
 * WifiData from a network callback and send it into a producer channel, switch the console space,
 * navigate, react to lifecycle resume events, or pass capability changes to NetworkManager.
 * Nothing checks types up front, so a kind paired with the wrong objects fails with
 * ClassCastException only when invoked. Kind 8 returns NetworkManager's result and every other
 * branch returns Unit.
 */
package app.device.flow

import android.content.Context
import android.content.pm.PackageManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.text.format.DateFormat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import app.compat.WifiData
import app.nav.graph.NavigationAction
import app.volume.Device as Device2
import app.wifi.WifiStateSource
import com.ui.unifi.play.NavigationCallback
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.utility.Utils
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import kotlinx.coroutines.channels.ProducerScope

// Dispatches on kind; what target and payload hold depends on the kind.
class ActionHandler(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : (Any?, Any?) -> Any {

    /**
     * Fixes kind 5, with the handler as target and the device as payload, so invoking with (level,
     * flag) calls handler(device.id, level, flag).
     */
    constructor(volumeHandler: (String, Int, Boolean) -> Unit, device: Device2) : this(5, volumeHandler, device)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            // Kinds 0 and 3 expect a SettingsActionAdapter target and a Device payload, and p1 and
            // p2 as an Int level and a Boolean flag, which are forwarded with the device id.
            0 -> {
                val p2Int = p1 as Int
                val p3Bool = p2 as Boolean
                (target as SettingsActionAdapter).invoke((payload as Device2).id, p2Int, p3Bool)
                return Unit
            }
            1 -> {
                // Kind 1 handles a network callback pair, builds WifiData and pushes it into the
                // ProducerScope held as payload.
                val network = p1 as Network
                val capabilities = p2 as NetworkCapabilities
                val source = target as WifiStateSource
                // Casting the Lazy does not create the WifiManager. On Android S and later this
                // branch never reads its value, so the manager is only created on older versions.
                val wifiManager = source.wifiManager as Lazy<*>
                // On S and later the WifiInfo comes from the capabilities' transport info, and the
                // safe cast gives null when that is not Wi-Fi. Older versions read connectionInfo
                // from the WifiManager instead.
                val wifiInfo = if (Utils.isAndroidSOrLater()) {
                    capabilities.transportInfo as? WifiInfo
                } else {
                    (wifiManager.value as WifiManager?)?.connectionInfo
                }
                val ssid = wifiInfo?.ssid
                // Open network: no security type on Android S+, otherwise no WPA/WEP flag on the matching scan result
                val isOpen = if (!Utils.isAndroidSOrLater()) {
                    val application = source.application as PlayApplication
                    // Scan results are read only when both permissions are granted. If either is
                    // missing, the network counts as not open.
                    if (ContextCompat.checkSelfPermission(application, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(application, "android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED
                    ) {
                        // WifiInfo reports the SSID in quotes, for example "\"Home\"", while scan
                        // results hold it bare. Trimming the quote characters lets "Home" match.
                        val result = (wifiManager.value as WifiManager).scanResults.firstOrNull {
                            it.SSID.toString() == wifiInfo?.ssid?.trim('"')
                        }
                        // The network counts as open only if a scan result matched and its
                        // capabilities string contains none of these security tokens. With no
                        // matching result it is not open.
                        result != null &&
                            !result.capabilities.contains("WPA") &&
                            !result.capabilities.contains("WPA2") &&
                            !result.capabilities.contains("WPA3") &&
                            !result.capabilities.contains("WEP")
                    } else {
                        false
                    }
                } else {
                    // Zero is the platform's open security type, so a missing WifiInfo also means
                    // not open.
                    wifiInfo != null && wifiInfo.currentSecurityType == 0
                }
                // Only a quoted SSID yields a name, so "\"Home\"" becomes "Home". An unquoted or
                // null SSID leaves the name null.
                val name = ssid
                    ?.takeIf { it.startsWith("\"") && it.endsWith("\"") }
                    ?.let { it.substring(1, it.length - 1) }
                // The next line's trySend does not suspend, and its result is not inspected, so a
                // closed channel drops this update.
                val data = WifiData(name, isOpen, network.networkHandle)
                (payload as ProducerScope<WifiData>).trySend(data)
                return Unit
            }
            // The view model switches space before the callback runs, so the callback is called
            // after the switch with the same id and name.
            2 -> {
                val consoleId = p1 as String
                val consoleName = p2 as String
                val callback = payload as NavigationCallback
                val vm = target as MainActivityViewModel
                vm.switchSpace(consoleId, consoleName)
                callback.invoke(consoleId, consoleName)
                return Unit
            }
            3 -> {
                val p2Int = p1 as Int
                val p3Bool = p2 as Boolean
                (target as SettingsActionAdapter).invoke((payload as Device2).id, p2Int, p3Bool)
                return Unit
            }
            // Kind 4 reads the device id from the state's current value at call time and builds
            // the Wi-Fi selection route with the String and Int arguments.
            4 -> {
                val p2Str = p1 as String
                val p3Int = p2 as Int
                val navController = target as NavHostController
                val uiStateHolder = payload as androidx.compose.runtime.State<*>
                val route = Screen.SelectWiFi.createRoute((uiStateHolder.value as com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState).deviceId, p2Str, p3Int)
                navController.navigate(route)
                return Unit
            }
            5 -> {
                val p2Int = p1 as Int
                val p3Bool = p2 as Boolean
                (target as (String, Int, Boolean) -> Any?).invoke((payload as Device2).id, p2Int, p3Bool)
                return Unit
            }
            // Kind 6 acts only on ON_RESUME and ignores p1. If Wi-Fi is not connected at that
            // moment, it runs the stored action.
            6 -> {
                val event = p2 as Lifecycle.Event
                val networkManager = target as NetworkManager
                val stateHolder = payload as NavigationAction
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (!networkManager.isWiFiConnected()) {
                        stateHolder.invoke()
                    }
                }
                return Unit
            }
            // Kind 7 is the reverse of kind 6. On resume with Wi-Fi connected, it pops back up the
            // navigation stack.
            7 -> {
                val event = p2 as Lifecycle.Event
                val networkManager = target as NetworkManager
                val navController = payload as NavHostController
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (networkManager.isWiFiConnected()) {
                        navController.navigateUp()
                    }
                }
                return Unit
            }
            // Kind 8 is the only branch whose return value comes from the work it delegates.
            8 -> {
                val network = p1 as Network
                val capabilities = p2 as NetworkCapabilities
                return NetworkManager.invokeOnCapabilitiesChanged(target as NetworkManager, payload as Context, network, capabilities)
            }
            else -> {
                // Any kind outside 0 to 8 lands here. Each resume re-reads the system 24-hour
                // setting into the state, so a change made while the screen was paused shows up.
                val event = p2 as Lifecycle.Event
                val context = target as Context
                val stateHolder = payload as androidx.compose.runtime.MutableState<Boolean>
                if (event == Lifecycle.Event.ON_RESUME) {
                    stateHolder.value = DateFormat.is24HourFormat(context)
                }
                return Unit
            }
        }
    }
}
