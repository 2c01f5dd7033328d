/*
 * Wraps the repeat list in a full-width content card. The card is padded, clipped to the theme's
 * corner radius and filled with the theme's card colour, and it holds RepeatListContent.
 */
package alarm.select

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import ui.component.list.UiContentCard
import app.ui.screens.withContentPadding
import com.ui.core.ui.theme.UiTheme as AppTheme

internal class RepeatScaffoldContent(
    private val repeatList: List<AlarmRepeatUiState>,
    private val onItemClick: (AlarmRepeatUiState, Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        // clip comes before background so that the fill is drawn inside the rounded shape. If the
        // two were swapped, the card would have square corners.
        UiContentCard(
            modifier = Modifier
                .fillMaxWidth()
                .withContentPadding()
                .clip(RoundedCornerShape(AppTheme.spacing.cornerRadius))
                .background(AppTheme.colors.surfaces.layers.card)
        ) {
            RepeatListContent(repeatList, onItemClick)()
        }
    }
}
