/*
 * Reloads the Wi-Fi state of a SelectWiFiViewModel. It clears the available list, then looks up
 * the device matching deviceId and stores it as connectedAmp. Next it asks the device repository
 * for that device's AP list, and either calls refreshApList or writes an empty list.
 */
package app.home.actions

import com.ui.unifi.play.viewmodel.data.WifiItemData
import com.ui.unifi.play.viewmodel.home.SelectWiFiViewModel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import logging.AppLogger

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun selectWiFiApList(model: SelectWiFiViewModel) {

    // Clear the AP list.
    model.mutableWifiState.update {
        // The list is set to null before any lookup, so the old entries are gone during the wait.
        it.copy(available = null)
    }

    // Find the connected amp.
    val amp = device.control.filterByIds(
        model.networkRepository, setOf(model.deviceId)
    ).firstOrNull()?.firstOrNull()

    // Save.
    model.connectedAmp = amp

    // Precondition.
    if (amp == null) {
        // With no device found, current falls back to the model's ssid, and available becomes
        // empty instead of null.
        model.mutableWifiState.update {
            it.copy(
                current = WifiItemData(model.ssid, false, 0),
                available = emptyList()
            )
        }
        return
    }

    // Get the AP list.
    val success = model.deviceRepositories.get().getApList(
        amp.id
    )

    // Update the list.
    if (success) {
        model.refreshApList()
    } else {

        AppLogger.instance.error("onApListReady: Fetch error.")

        // On a failed fetch, available becomes an empty list instead of staying null.
        model.mutableWifiState.update {
            it.copy(available = emptyList())
        }

        return
    }
}
