/*
 * Applies the chosen SSID to the access-point settings through the credential store, with an empty
 * password.
 */
package app.home.actions

import com.ui.unifi.play.viewmodel.home.SelectWiFiViewModel

class ConnectWifiAction(
    private val viewModel: SelectWiFiViewModel,
    private val ssid: String
) {
    internal suspend operator fun invoke() {
        viewModel.credentialStore.applyApSettings(ssid, "")
    }
}
