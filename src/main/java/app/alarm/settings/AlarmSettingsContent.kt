/*
 * Renders two content cards, a list of protocol toggle rows and a password field, both reading
 * from and writing to the given SettingsState. Local composables nest the rows in a divided
 * column. Each row's checked flag compares its protocol with state.mode.value, and a click calls
 * setMode. Edits in the password field go to setPassword.
 */
package app.alarm.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ui.component.list.UiContentCard
import app.ui.columns.UiColumnWithDividers
import app.ui.screens.SliderSettings
import app.ui.settings.UiSettingsTextField
import com.ui.unifi.play.R

@Composable
fun AlarmSettingsContent(modifier: Any, state: SettingsState) {

    @Composable
    fun ColumnScope.ProtocolOptions() {
        // There is one row per Protocol entry, in declaration order, and at most one row is
        // checked: the one equal to state.mode.value.
        Protocol.entries.forEach { protocol ->
            SliderSettings(
                title = stringResource(
                    when (protocol) {
                        Protocol.WPAx -> R.string.label_wpax
                        Protocol.NONE -> R.string.label_wpa
                    }
                ),
                checked = protocol == state.mode.value,
                onClick = { state.setMode(protocol) },
            )
        }
    }

    @Composable
    fun ColumnScope.ContentCard() {
        UiColumnWithDividers() {
            ProtocolOptions()
        }
    }

    @Composable
    fun ColumnScope.PasswordField() {
        UiSettingsTextField(
            title = stringResource(R.string.wifi_password_label),
            value = state.password.value,
            onValueChange = state::setPassword,
            isPasswordField = true,
        )
    }

    UiContentCard { ContentCard() }
    UiContentCard { PasswordField() }
}
