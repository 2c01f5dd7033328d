/*
 * Supplies reusable Compose text pieces under one object: white text whose opacity follows an
 * enabled flag and whose size comes from device dimensions, an ellipsized label, a bold one-line
 * title and a rounded clickable chip. Each composable wraps one Material Text, and most wrap it in
 * a Box that takes the caller's modifier. Colors are read from resources, so the resource values
 * decide how each piece looks.
 */
package app.nav.graph

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ui.unifi.play.R
import app.theme2.LocalDeviceDimens

object TextComponents {
    // ---------------------- Text ----------------------
    @Composable
    fun AlphaText(
        modifier: Modifier = Modifier,
        text: String,
        unit: TextUnit? = null,
        enabled: Boolean = true,
        content: (@Composable () -> Unit)? = null
    ) {

        // Font size and line height come from the nearest provided device dimensions, not from the
        // parameters.
        val dims = LocalDeviceDimens.current
        // Keyed on enabled: fully opaque when enabled, the disabled content alpha otherwise.
        val disabledAlpha = ContentAlpha.disabled
        // Recomputed only when enabled or the disabled alpha changes, and the switch is immediate,
        // with no transition between 1f and the disabled value.
        val animatedAlpha = remember(enabled, disabledAlpha) { if (enabled) 1f else disabledAlpha }
        Text(
            text = text,
            modifier = modifier.alpha(animatedAlpha),
            color = colorResource(R.color.white),
            fontSize = dims.textSize,
            lineHeight = dims.lineHeight
        )
    }

    // ---------------------- Text ----------------------
    @Composable
    fun EllipsizedText(
        modifier: Modifier,
        text: String,
        enabled: Boolean = true,
        unit: TextUnit? = null,
        maxLines: Int = 1
    ) {
        // The Box takes the caller's modifier for size and placement, and CenterStart keeps the
        // text vertically centered at the start edge.
        Box(
            modifier = modifier,
            contentAlignment = Alignment.CenterStart
        ) {
            // Text beyond maxLines is cut with an ellipsis, so with the default of 1 a long label
            // ends in an ellipsis on a single line; the size stays at 12.sp.
            Text(
                text = text,
                color = colorResource(R.color.white),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines
            )
        }
    }

    @Composable
    fun BoldTitle(
        modifier: Modifier = Modifier,
        text: String,
        enabled: Boolean = true,
        unit: TextUnit? = null
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.CenterStart
        ) {
            // The font size falls back to 16.sp only when unit is null, so passing 20.sp overrides
            // it.
            Text(
                text = text,
                color = colorResource(R.color.f0),
                fontSize = unit ?: 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    @Composable
    fun ClickableChip(modifier: Modifier, text: String, onClick: (() -> Unit)? = null) {
        // The click handler is remembered per callback instance.
        val clickHandler: () -> Unit = remember(onClick) { { onClick?.invoke() } }
        // Clip comes before background and clickable, so both the fill and the ripple follow the
        // 16dp rounded shape, while wrapContentSize sizes the chip to its text.
        Box(
            modifier = modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(16.dp))
                .background(colorResource(R.color.slider))
                .clickable(onClick = clickHandler),
            contentAlignment = Alignment.Center
        ) {
            // The padding sits inside the clickable Box, so the 12dp by 4dp margin around the text
            // is also tappable.
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                color = colorResource(R.color.surface_card),
                fontSize = 10.sp,
                lineHeight = 14.sp
            )
        }
    }
}
