/*
 * A suspending block, meant to be launched in a coroutine scope, that emits a
 * ConfirmChangeDevicesAp event carrying the captured SSID and password on the view model's events
 * flow.
 */
package app.devices3

import com.ui.unifi.play.device.presentation.WifiInputViewModel
import kotlinx.coroutines.CoroutineScope

internal class ConfirmChangeDevicesFlowCollector(
    private val model: WifiInputViewModel,
    private val ssid: String,
    private val password: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.events.emit(ConfirmChangeDevicesAp(ssid, password))
    }
}
