/*
 * Draws a device picture for the volume's model inside a row. It has no content description, and
 * the RowScope argument is unused.
 */
package app.device.flow

import app.volume.Device as Device2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class VolumeIconContent(
    val volume: Device2,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        Image(
            painter = painterResource(com.bumptech.glide.d.devicePicture(volume.model)),
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .padding(6.dp)
        )
    }
}
