/*
 * A suspending block that first applies the SSID and password to the wifi repository's AP
 * settings, then emits a PromptJoinWifi event.
 */
package app.devices3

import com.ui.unifi.play.device.presentation.WifiInputViewModel
import kotlinx.coroutines.CoroutineScope

internal class JoinWifiFlowCollector(
    private val model: WifiInputViewModel,
    private val ssid: String,
    private val password: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.wifiRepository.applyApSettings(ssid, password)
        // This runs only after applyApSettings returns, so if that call throws, no prompt event is
        // emitted.
        model.events.emit(PromptJoinWifi(ssid))
    }
}
