/*
 * Shows a screen for joining a network typed in by hand, with an SSID field, a password card and a
 * Next button. The typed text lives in remembered state, and the button hands both values to
 * WifiInputViewModel.connectWifi. The view model's connectResultFlow then reports the outcome, and
 * a true result calls onConnected.
 */
package app.wifi

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.keys.observeFlow
import app.setup.ui.PasswordCardContent
import app.ui.button.UiButtonPrimary
import app.ui.screens.AppScaffold
import app.ui.settings.UiSettingsTextField
import com.ui.unifi.play.R
import com.ui.unifi.play.device.presentation.WifiInputViewModel
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

/** The "other network" screen of a device's Wi-Fi settings (route wifiInput). */
object SettingsTextFieldContent {

    /**
     * The speakers are moved to the typed network; a move that reached a speaker runs
     * [onConnected], one that reached none leaves the screen open.
     */
    @Composable
    fun content(
        viewModel: WifiInputViewModel = hiltViewModel(),
        navigateUp: () -> Unit,
        onConnected: () -> Unit,
    ) {
        // Remembered so typing survives recomposition. Both values start empty and are lost when
        // the screen leaves composition.
        val ssid = remember { mutableStateOf("") }
        val password = remember { mutableStateOf("") }
        // A false result does nothing, so the user stays on the form and can try again.
        viewModel.connectResultFlow.observeFlow(null) { connected -> if (connected) onConnected() }
        AppScaffold(
            topBar = { UiToolbar(navigation = BackAction.Instance, onNavigationClicked = navigateUp) },
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                UiSettingsTextField(
                    label = stringResource(R.string.setup_wireless_ssid),
                    value = ssid.value,
                    keyboardOptions = KeyboardOptions.Default,
                    onValueChange = { ssid.value = it },
                )
                // PasswordCardContent receives the state holder itself, rather than a value and a
                // callback.
                PasswordCardContent(password)
                // The weighted spacer takes the free height, pushing the button to the bottom of
                // the column.
                Spacer(Modifier.weight(1f))
                // The button is enabled only once the SSID has non-blank text, and the password
                // may be empty. The third argument to connectWifi is always false here.
                UiButtonPrimary(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { viewModel.connectWifi(ssid.value, password.value, false) },
                    enabled = ssid.value.isNotBlank(),
                    text = stringResource(R.string.button_next),
                )
            }
        }
    }
}
