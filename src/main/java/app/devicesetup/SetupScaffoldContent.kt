/*
 * Builds the device-selection setup screen from top to bottom: a centred title, a header row with
 * the found-device count, a spinner and a select-all text button, then DeviceSetupContent filling
 * the leftover height, then an ActionButton that runs onContinue. allSelected is state shared with
 * the caller. The header button flips it, its value picks the button's label and whether the
 * button can be clicked, and it is handed to DeviceSetupContent on each recomposition. The
 * continue button follows the devices' own isSelected flags rather than allSelected.
 */
package app.devicesetup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme
import app.ui.screens.withDpLineHeight
import com.ui.unifi.play.R
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData

object SetupScaffoldContent {
    @Composable
    fun ColumnScope.Content(
        devices: List<StateDeviceItemData>,
        onToggle: (StateDeviceItemData, Boolean) -> Unit,
        onSelectAll: (StateDeviceItemData, Boolean) -> Unit,
        onContinue: () -> Unit,
        allSelected: MutableState<Boolean>,
    ) {
        // With this 16 dp and the header row's own 16 dp, the header content sits 32 dp in from
        // each side of the parent.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(2131887070), modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                style = UiTheme.typography.heading.large.withDpLineHeight(
                    36.dp
                ).copy(color = UiTheme.colors.text.primary, textAlign = TextAlign.Center),
                textAlign = TextAlign.Center
            )
            // Whether DeviceSetupContent last reported any device selected; starts true until it
            // reports.
            val isRefreshing = remember { mutableStateOf(true) }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 36.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // takeIf maps an empty list to null, so the count is null for no devices and the
                // list size otherwise.
                val discoveredDevicesCount = devices.takeIf { it.isNotEmpty() }?.size
                // A count of 3, for example, picks the plural form for 3 and also fills 3 into the
                // text, while a null count falls back to a plain string resource.
                val labelStringRes =
                    discoveredDevicesCount?.let {
                        pluralStringResource(
                            R.plurals.setup_devices_detected_title,
                            it,
                            it
                        )
                    }
                        ?: stringResource(2131887066)
                val selectButtonText =
                    if (allSelected.value) 2131886539 else 2131887067
                Text(
                    modifier = Modifier,
                    text = labelStringRes,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    style = UiTheme.typography.body.medium.copy(color = UiTheme.colors.text.secondary)
                )
                // The spinner has no condition, so it shows whenever this row does.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(24.dp)
                        .padding(2.dp),
                    color = UiTheme.colors.accents.brand.base,
                    strokeWidth = 2.dp,
                    strokeCap = StrokeCap.Round
                )
                // Taking all leftover width pushes the select button to the row's end.
                Spacer(modifier = Modifier.weight(1f))
                // With no devices there is nothing to select, so no button is drawn.
                if (devices.isNotEmpty()) {
                    // Disabled only while it offers to deselect all and no device is selected. For
                    // example, allSelected true with no device picked disables the button and uses
                    // the disabled colour.
                    val checkboxEnabled = !allSelected.value || devices.any { it.isSelected }
                    // The click lambda is remembered without keys, so it keeps the allSelected
                    // instance from the first composition. Flipping it recomposes this row with
                    // the other label.
                    Text(
                        modifier = Modifier.clickable(
                            enabled = checkboxEnabled,
                            onClick = remember { { allSelected.value = !allSelected.value } }
                        ),
                        text = stringResource(selectButtonText),
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        style = UiTheme.typography.body.medium.copy(
                            color = if (checkboxEnabled) {
                                UiTheme.colors.accents.brand.base
                            } else {
                                UiTheme.colors.text.disabled
                            }
                        )
                    )
                }
            }
            // Weight 1f lets the list take the height left between the header and the continue
            // button. The select lambda is rebuilt only when onSelectAll changes, while the
            // refresh lambda stays for the lifetime of this composition.
            DeviceSetupContent(
                Modifier.weight(1f),
                devices,
                allSelected.value,
                onToggle,
                remember { { refreshing: Boolean -> isRefreshing.value = refreshing } },
                remember(onSelectAll) {
                    { device: StateDeviceItemData, selected: Boolean -> onSelectAll(device, selected) }
                }
            )

            // An empty list gives false, so continuing needs at least one device flagged as
            // selected.
            val hasSelectedDevices = devices.any { it.isSelected }
            ActionButton(
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                enabled = hasSelectedDevices,
                onClick = onContinue
            )
        }
    }
}
