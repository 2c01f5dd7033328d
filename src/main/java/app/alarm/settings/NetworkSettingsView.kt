/*
 * Builds a network settings form on one shared SettingsState. SettingsScreen puts an SSID card
 * above SettingsContent, which shows a mode field and, unless the mode is NONE, a password card.
 * Fields read the state's MutableState values, so they recompose when those values change, and
 * edits are written back into the same state.
 */
package app.alarm.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.devices.SectionComponents
import app.ui.settings.UiSettingsTextField
import ui.component.list.UiContentCard

@Composable
fun SettingsContent(settings: SettingsState) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
        SectionComponents.SectionHeader(
            title = stringResource(
                R.string.label_settings
            )
        )

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            UiContentCard {

                // The field shows the enum constant's name. A selected option is turned back into
                // an AudioState by valueOf, which throws IllegalArgumentException for text that is
                // not an exact constant name.
                UiSettingsTextField(

                    options = settings.mode.value.name,
                    label = stringResource(R.string.label_network_mode),
                    value = settings.mode.value.name,
                    readOnly = true,
                    placeholder = stringResource(R.string.label_audio_effect),
                    leadingIcon = null,
                    onValueChange = { _ -> },
                    onDismiss = {

                    },
                    enabled = false,
                    onTextSelected = {
                        settings.mode.value = AudioState.valueOf(it)
                    }
                )

            }
            // The password card is only shown when a security mode is selected
            if (settings.mode.value != AudioState.NONE) {
                UiContentCard {
                    // The condition reads mode.value during composition, so this card appears or
                    // disappears whenever the mode changes. Password edits go through setPassword.
                    UiSettingsTextField(
                        options = null,
                        label = stringResource(R.string.label_network_password),
                        value = settings.password.value,
                        onValueChange = {
                            settings.setPassword(it)
                        },
                        readOnly = false,
                        placeholder = stringResource(R.string.label_audio_effect),
                        supportingText = stringResource(R.string.text_optional),

                        )
                }
            }


        }
    }
}

/**
 * The caller's modifier applies only to the outer full-width column.
 */
@Composable
fun SettingsScreen(
    modifier: Modifier = Modifier,
    settings: SettingsState
) {
    Column(
        modifier = modifier
            .fillMaxWidth()

    ) {
        // ssid
        UiContentCard {

            // The bound setSsid reference writes each edit straight into the shared state.
            UiSettingsTextField(
                options = null,
                label = stringResource(R.string.label_device_ssid),
                value = settings.ssid.value,
                onValueChange = settings::setSsid,
                readOnly = false,
                textAlign = TextAlign.Start,
                supportingText = stringResource(R.string.text_optional),

                )
        }
        SettingsContent(settings)
    }

}
