/*
 * Supplies the stop button's label as a RowScope lambda, so it fits Button's content slot
 * directly.
 */
package alarm.overlay

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R

/**
 * Uses the stopAlarm string resource in medium body style.
 */
val OverlayButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(id = R.string.stopAlarm), style = UiTheme.typography.body.medium)
}
