/*
 * Lays out one editable device row: the device picture at the start, then a name field seeded with
 * the device title. The field's state is remembered from the title and the click callback, and
 * NameField renders it. A launched effect watches that state's character error and reports
 * validity and text to the caller.
 */
package app.audio3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ui.screens.NameField
import app.screens.rememberNameFieldState
import app.alarm.settings.DeviceBinaryFunction
import app.nav.graph.NavigationLambda
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData

object DeviceNameItem {
    @Composable
    fun deviceNameRow(
        modifier: Modifier,
        data: StateDeviceItemData,
        onClick: (String) -> Unit,
        onNameValidChange: (Boolean, String?) -> Unit,
    ) {
        Row(
            modifier = modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(com.bumptech.glide.d.devicePicture(data.model)),
                contentDescription = null,
                modifier = Modifier.size(56.dp).padding(6.dp)
            )

            // The onClick callback goes into the field state, not onto the row, so the row itself
            // has no click handling.
            val nameFieldState = rememberNameFieldState(
                data.title,
                stringResource(2131886545),
                onClick,
                DeviceBinaryFunction(14),
                NavigationLambda(19)
            )

            NameField(
                state = nameFieldState,
                textAlign = TextAlign.Start,
                label = data.title,
                singleLine = false,
                autoFocus = false
            )

            // Keyed on whether an error exists, so the callback runs on first composition and then
            // only when an error appears or clears. For example, typing more valid characters
            // keeps the key false and reports nothing, so the caller's copy of the text can lag
            // behind.
            LaunchedEffect(nameFieldState.characterError.value != null) {
                onNameValidChange(nameFieldState.characterError.value == null, nameFieldState.text)
            }
        }
    }
}
