/*
 * Renders a full-width, clickable Wi-Fi list row: WifiItemRow maps a WifiItemData to ClickableRow,
 * which shows the SSID on the left and, pushed to the right edge, a lock for protected networks
 * and a signal-strength image.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ui.unifi.play.R
import com.ui.unifi.play.viewmodel.data.WifiItemData
import com.ui.unifi.play.viewmodel.data.getWiFiSignalStrengthResId
import com.ui.core.ui.theme.UiTheme as AppTheme

object WifiItemRows {
    /**
     * getWiFiSignalStrengthResId turns the signal level into a drawable resource id.
     */
    @Composable
    fun WifiItemRow(
        modifier: Modifier = Modifier,
        wifiItemData: WifiItemData,
        onClick: (() -> Unit)? = null
    ) {
        ClickableRow(
            modifier = modifier,
            title = wifiItemData.ssid,
            isProtected = wifiItemData.isProtected,
            icon = wifiItemData.getSignalStrengthLevel().getWiFiSignalStrengthResId(),
            onClick = onClick
        )
    }

    /**
     * titleColor receives the text_primary resource color and returns the color actually used; the
     * default returns it unchanged.
     */
    @Composable
    fun ClickableRow(
        modifier: Modifier,
        title: String,
        titleColor: @Composable (Color) -> Color = { it },
        isProtected: Boolean,
        icon: Int,
        onClick: (() -> Unit)?
    ) {
        // With a null onClick the row is not clickable; the wrapper lambda is remembered per
        // onClick instance.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable(enabled = onClick != null, onClick = remember(onClick) { { onClick?.invoke() } })
                .padding(AppTheme.spacing.horizontal.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            androidx.compose.material.Text(
                text = title,
                color = titleColor(androidx.compose.ui.res.colorResource(id = R.color.text_primary)),
                fontSize = AppTheme.typography.body.medium.fontSize
            )
            Spacer(Modifier.width(AppTheme.spacing.horizontal.medium))
            // The weighted spacer takes all leftover width, so the lock and signal image sit at
            // the trailing edge however short the title is.
            Spacer(modifier = Modifier.weight(1f))
            // Lock shown for protected networks
            if (isProtected) {
                androidx.compose.material.Icon(
                    painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_lock),
                    contentDescription = null,
                    tint = AppTheme.colors.icon.secondary
                )
            }
            // The 4dp start padding applies inside the 24dp size, leaving the drawable a 20dp by
            // 24dp area.
            androidx.compose.foundation.Image(
                painter = androidx.compose.ui.res.painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .padding(start = 4.dp),
            )
        }
    }
}
