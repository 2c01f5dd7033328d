/*
 * Card body that edits an SSID held in a MutableState owned by the caller. It shows a settings
 * text field with the current value, and each keystroke writes straight back into that state. The
 * caller therefore sees every change, and the field recomposes with the new text.
 */
package app.setup.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.settings.UiSettingsTextField
import com.ui.unifi.play.R

class PlayCardContent(private val selectedSsid: MutableState<String>) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        val label = stringResource(R.string.setup_wireless_ssid)
        // Reading value here subscribes this composable, so any write to the state, including ones
        // made elsewhere, redraws the field.
        val ssid = selectedSsid.value
        val textAlign = TextAlign.Start
        val placeholder = stringResource(R.string.setup_wireless_ssid_hint)
        // Without keys, remember keeps one callback for this call site.
        val onValueChange = remember { { value: String -> selectedSsid.value = value } }
        UiSettingsTextField(
            label = label,
            value = ssid,
            keyboardOptions = KeyboardOptions.Default,
            onValueChange = onValueChange
        )
    }
}
