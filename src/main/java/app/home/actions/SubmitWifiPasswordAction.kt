/*
 * Applies the entered password together with the SSID read from the view model state at call time.
 */
package app.home.actions

import com.ui.unifi.play.viewmodel.home.WifiPasswordInputViewModel

class SubmitWifiPasswordAction(
    private val viewModel: WifiPasswordInputViewModel,
    private val password: String
) {
    internal suspend operator fun invoke() {
        viewModel.passwordDecryptor.applyApSettings(viewModel.ssidState.value.ssid, password)
    }
}
