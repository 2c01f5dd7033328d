/*
 * Draws a device's stack image with a tinted glow blended over it, both stretched to fill the
 * canvas.
 */
package app.broadcast

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.IntSize
import app.audio4.DeviceModels
import com.ui.unifi.play.R.drawable
import util.AppGlobals

@Composable
fun renderGlow(
    modifier: Modifier,
    deviceModels: DeviceModels,
    tintColor: Color) {

    // The stack resource id is recomputed only when deviceModels changes.
    val stackRes by remember(deviceModels) {
        derivedStateOf { deviceModels.stack() }
    }

    val stackImage = ImageBitmap.imageResource(stackRes)
    val glowBitmap = ImageBitmap.imageResource(drawable.mb_ic_glow)

    Canvas(modifier = modifier) {
        // dstSize takes an IntSize, so the float canvas size is rounded to whole pixels.
        val composeSize = IntSize(
            width = AppGlobals.roundToInt(size.width),
            height = AppGlobals.roundToInt(size.height)
        )

        drawImage(
            image = stackImage,
            dstSize = composeSize,
        )

        // The Overlay blend mixes the tinted glow with the stack already drawn, so the stack must
        // be drawn first.
        drawImage(
            image = glowBitmap,
            dstSize = composeSize,
            colorFilter = ColorFilter.tint(tintColor),
            blendMode = BlendMode.Overlay
        )
    }
}
