package app.setup.ui

import app.compat.WifiData
import com.ui.unifi.play.setup.WirelessSetupPasswordInputViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mode 0 maps incoming Wi-Fi data to its cleaned-up ssid; any other mode maps
 * an incoming ssid to the screen's UI state.
 */
class PasswordStateCollector(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: WirelessSetupPasswordInputViewModel,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A nullable cast, so a null value still reaches stripQuotes as a null ssid.
                val wifiData = value as WifiData?
                downstream.emit(with(WirelessSetupPasswordInputViewModel) { wifiData?.ssid?.stripQuotes() ?: "" })
            }
            else -> {
                val ssid = value as String
                // The flag is true whenever the view model already holds an ssid, whatever value
                // arrives.
                downstream.emit(WirelessSetupUiState(ssid, viewModel.ssid != null))
            }
        }
    }
}
