/*
 * Shows a ResendCountdown inside a padded, start-aligned row within a column, using the passed
 * tint value as its start time.
 */
package app.audio3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.card.ResendCountdown

@Composable
fun ColumnScope.UiContentCardTitle(
    tint: Long,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // The Long named tint is handed over as startTime without any conversion.
        ResendCountdown(
            startTime = tint
        )
    }
}
