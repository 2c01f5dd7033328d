/*
 * Draws an empty-content block as a column centered on both axes: a fixed 64dp icon slot, a 20dp
 * gap, then a title and a description. Both texts fill the column width and are center-aligned.
 * Colors and type styles come from UiTheme, which is imported both by name and as AppTheme. The
 * tint defaults to the secondary icon color.
 */
package app.ui.empty

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.keys.trackOffsetModifier
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.ui.screens.withDpLineHeight
import com.ui.core.ui.theme.UiTheme

/** Centered icon with a title and a description below it. */
@Composable
fun EmptyState(
    modifier: Modifier,
    iconRes: Int,
    iconWidth: Dp,
    iconHeight: Dp,
    tint: Color = UiTheme.colors.icon.secondary,
    title: String,
    description: String,
) {
    // The caller's modifier is extended with trackOffsetModifier. Arrangement.Center only shows
    // when that modifier gives the column more height than its children need.
    Column(
        modifier = modifier.trackOffsetModifier(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 64dp box keeps the icon slot the same size for any icon. For example, a 40×30dp icon
        // is centered with 12dp of space on each side and 17dp above and below.
        Box(modifier = Modifier.size(64.dp), contentAlignment = Alignment.Center) {
            // The content description is fixed text and is not derived from the title, so every
            // use gets the same spoken label.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "Empty content icon",
                modifier = Modifier.width(iconWidth).height(iconHeight),
                tint = tint,
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // fillMaxWidth gives TextAlign.Center the full column width to center wrapped lines in.
        // copy runs after withDpLineHeight, so it keeps that result and only sets color and
        // alignment.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.typography.title.large.withDpLineHeight(28.dp)
                .copy(color = AppTheme.colors.text.primary, textAlign = TextAlign.Center),
        )
        // No spacer separates the title from the description, so the description sits directly
        // below the title.
        Text(
            text = description,
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.typography.body.medium.withDpLineHeight(20.dp)
                .copy(color = AppTheme.colors.text.secondary, textAlign = TextAlign.Center),
        )
    }
}
