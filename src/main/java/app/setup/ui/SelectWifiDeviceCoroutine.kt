/*
 * Suspend function object that emits a GoToSetupDevice event with the chosen item's SSID on the
 * view model's events. The scope is unused.
 */
package app.setup.ui

import com.ui.unifi.play.setup.WirelessSetupSelectWifiViewModel
import com.ui.unifi.play.viewmodel.data.WifiItemData
import kotlinx.coroutines.CoroutineScope

internal class SelectWifiDeviceCoroutine(
    private val viewModel: WirelessSetupSelectWifiViewModel,
    private val data: WifiItemData
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableEvents.emit(GoToSetupDevice(data.ssid))
    }
}
