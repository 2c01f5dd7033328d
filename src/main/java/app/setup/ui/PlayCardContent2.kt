/*
 * Shows one password text field whose input handling depends on an integer type, reading its text
 * from a shared nullable string state and handing that same state to the change handler.
 */
package app.setup.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.equalizer.ui.StateUpdateHandler
import app.ui.settings.UiSettingsTextField
import com.ui.unifi.play.R

@Composable
fun ColumnScope.PlayCardContent2(type: Int, valueState: MutableState<String?>) {
    val value = valueState.value
    // Every branch uses the same label and number filter. They differ only in the integer passed
    // to StateUpdateHandler (7, 10 or 14) and in how a null value is shown.
    when (type) {
        0 -> {
            // This is the only branch that turns a null value into an empty string before showing
            // it.
            UiSettingsTextField(
                text = value ?: "",
                label = stringResource(R.string.new_password),
                onChange = StateUpdateHandler(valueState, 7),
                attachNumberFilter = true
            )
        }
        1 -> {
            UiSettingsTextField(
                text = value,
                label = stringResource(R.string.new_password),
                onChange = StateUpdateHandler(valueState, 10),
                attachNumberFilter = true
            )
        }
        else -> {
            UiSettingsTextField(
                text = value,
                label = stringResource(R.string.new_password),
                onChange = StateUpdateHandler(valueState, 14),
                attachNumberFilter = true
            )
        }
    }
}
