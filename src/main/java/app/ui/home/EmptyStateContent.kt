/*
 * Renders a full-size, centered empty screen: an icon, a title and a message, then a link-styled
 * button pinned to the bottom edge. The button runs the onClick callback passed in at
 * construction. Callers invoke an instance like a function through its invoke operator. Colors and
 * text styles come from the app theme, and all visible text comes from string resources.
 */
package app.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.screens.withContentPadding
import app.ui.screens.withDpLineHeight
import com.ui.core.ui.theme.UiTheme as AppTheme
import ui.component.toolbar.UiToolbarDefaults

/**
 * Empty state block shown when no bulbs are available.
 */
internal class EmptyStateContent(
    private val onClick: () -> Unit
) {
    /**
     * Everything is laid out in one Column that fills the available size and centers each child
     * horizontally.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .withContentPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The padding comes before the size, so this box takes 246 + 64 + 16 = 326dp of
            // height. The 64dp box leaves 4dp on each side of the centered 56dp icon.
            Box(
                modifier = Modifier
                    .padding(top = 246.dp, bottom = 16.dp)
                    .size(56.dp + 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    modifier = Modifier.width(56.dp).height(56.dp),
                    painter = painterResource(R.drawable.ic_orca_small),
                    contentDescription = "Empty content icon",
                    tint = AppTheme.colors.icon.secondary
                )
            }

            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(R.string.no_bulbs_available),
                style = AppTheme.typography.title
                    .withDpLineHeight(28.dp)
                    .copy(
                        color = AppTheme.colors.title,
                        textAlign = TextAlign.Center
                    )
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(R.string.add_your_bulb_orby_device_in_system_settings),
                style = AppTheme.typography.body
                    .withDpLineHeight(20.dp)
                    .copy(
                        color = AppTheme.colors.subtitle,
                        textAlign = TextAlign.Center
                    )
            )

            // Weight 1 makes the spacer take all the remaining height, which pushes the button to
            // the bottom edge. Weight works here because this lambda runs in the Column's scope.
            Spacer(modifier = Modifier.weight(1f))

            // The height is set before the padding, so the 24dp bottom padding comes out of
            // MinButtonSize. The clipped, clickable area is therefore 24dp shorter than that size.
            Box(
                modifier = Modifier
                    .height(UiToolbarDefaults.MinButtonSize)
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                // Limiting the label to one line with an ellipsis keeps a long translation from
                // overflowing the button's fixed height.
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(R.string.open_system_settings),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                    color = colorResource(R.color.ic_link),
                    style = AppTheme.typography.caption
                )
            }
        }
    }
}
