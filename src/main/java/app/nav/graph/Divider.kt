/*
 * Draws a full-width line one dp tall, filled with the whitesmoke color resource after passing it
 * through a color function; drawDivider keeps that color unchanged.
 */
package app.nav.graph

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.ui.unifi.play.R

/**
 * colorProvider receives the resolved resource color and returns the fill color, so callers can
 * tint or replace it.
 */
@Composable
fun drawDividerWithColor(
    modifier: Modifier,
    colorProvider: @Composable (Color) -> Color,
) {
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(colorProvider(colorResource(R.color.whitesmoke))),
    )
}

@Composable
fun drawDivider(modifier: Modifier) {
    drawDividerWithColor(
        modifier = modifier,
        colorProvider = { it },
    )
}
