/*
 * Builds, for a divider column, one composable row per device in list order. Nothing is composed
 * until the lambda runs in that column's scope, and an empty list adds no rows.
 */
package app.devices.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.columns.UiColumnWithDividersScope as ColumnScope2
import app.ui.screens.withLineHeight
import com.ui.core.ui.theme.UiTheme

// One row per device: the model's image followed by the device name.
internal fun deviceListContent(devices: kotlinx.collections.immutable.ImmutableList<Device>): @Composable ColumnScope2.() -> Unit = {
    for (device in devices) {
        // Full width and at least 56 dp tall to fit the image, with 16 dp side insets and 12 dp
        // between the image and the name.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null content description leaves accessibility to the name text. The 8 dp end
            // padding falls inside the 56 dp size, so the picture gets 48 dp of width and sits 20
            // dp from the name.
            Image(
                painter = painterResource(com.bumptech.glide.d.devicePicture(device.model)),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .padding(end = 8.dp),
            )
            Text(
                text = device.name,
                style = withLineHeight(UiTheme.typography.body.medium, 24.dp),
                color = UiTheme.colors.text.primary,
            )
        }
    }
}
