/*
 * Draws one tappable row for a space: a fixed panel image, the space name filling the remaining
 * width, and a trailing arrow icon. The row responds to taps only when a callback is supplied, so
 * the same composable can serve both selectable and display-only lists.
 */
package app.console.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.factory.CommonIconContent
import ui.icons.IconSet
import com.ui.core.ui.theme.UiTheme as AppTheme
import com.ui.unifi.play.R
import com.ui.unifi.play.ucore.data.SpaceNameData

/**
 * Individual space-name item component
 */
object SpaceNameItem {
    /**
     * The caller's modifier is applied before clickable, so any padding the caller adds lies
     * outside the touch area.
     */
    @Composable
    fun SpaceNameRow(
        modifier: Modifier = Modifier,
        data: SpaceNameData,
        onClick: (() -> Unit)?
    ) {
        // Keyed on onClick, the same lambda is kept across recompositions until the callback
        // changes. With null, clickable is disabled, and the ?. guard would make a call a no-op
        // anyway.
        val clickAction = remember(onClick) { { onClick?.invoke(); Unit } }
        // clickable comes before padding, so the ripple and touch target cover the padded area.
        // heightIn with a 60 dp minimum lets long names make the row taller.
        Row(
            modifier = modifier
                .clickable(
                    enabled = onClick != null,
                    onClick = clickAction
                )
                .fillMaxWidth()
                .heightIn(min = 60.dp)
                .padding(
                    horizontal = 16.dp,
                    vertical = 10.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The 40 dp box centres the 28 dp image, leaving (40 - 28) / 2 = 6 dp on each side.
            Box(
                modifier = Modifier
                    .size(40.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.space_panel),
                    contentDescription = null,
                    modifier = Modifier
                        .size(28.dp),
                    contentScale = ContentScale.Fit
                )
            }

            // This is the 12 dp gap after the image. The name below uses weight(1f), so it takes
            // whatever width is left after the fixed image, the spacer and the arrow, and the
            // arrow stays at the end edge.
            Spacer(modifier = Modifier.width(12.dp))

            // Console name/spaceName
            Text(
                modifier = Modifier
                    .weight(1f),
                text = data.spaceName,
                style = AppTheme.typography.body.medium,
                color = AppTheme.colors.text.primary,
            )

            // The arrow has no content description. Its size and padding come from theme spacing
            // rather than fixed dp values.
            Icon(
                painter = CommonIconContent.painter(IconSet.arrowRightMirrored),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = AppTheme.spacing.horizontal.small)
                    .size(AppTheme.spacing.iconSize),
                tint = AppTheme.colors.text.secondary
            )


        }
    }
}
