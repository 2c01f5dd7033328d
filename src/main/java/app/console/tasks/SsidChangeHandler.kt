/*
 * Clears the last known connected devices when the current Wi-Fi SSID and the stored SSID are both
 * known and differ.
 */
package app.console.tasks

import app.compat.WifiData
import com.ui.unifi.play.viewmodel.MainActivityViewModel

class SsidChangeHandler(
    private val viewModel: MainActivityViewModel,
) {
    suspend fun handle(wifi: WifiData?) {
        val currentSsid = wifi?.ssid
        val lastConnected = viewModel.standaloneDeviceRepository.getLastKnownConnectedDevices()
        // A null wifi, null SSID or missing stored record keeps the data; for example, stored "A"
        // with current "A" also keeps it.
        if (currentSsid != null && lastConnected?.wifiSsid != null && currentSsid != lastConnected.wifiSsid) {
            viewModel.standaloneDeviceRepository.clearLastKnownConnectedDevices()
        }
    }
}
