/*
 * Captures the arguments for one tab. On invoke it passes them on to UiTab, with tab given as
 * colors.
 */
package ui.tabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.ui.core.ui.common.CommonIcon

/**
 * Each field is read only in invoke and forwarded there once. The instance only carries arguments
 * until composition.
 */
class TabItemContent(
    private val modifier: Modifier,
    private val title: String,
    private val icon: CommonIcon,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val tab: TabLayoutColors,
    private val textStyle: TextStyle,
    private val enabled: Boolean,
    private val iconContentDescription: String,
    private val spacing: Float,
) {
    @Composable
    operator fun invoke() {
        // spacing is a plain dp count, so 8f becomes an 8.dp corner radius.
        UiTab(
            modifier = modifier,

            title = title,

            icon = icon,

            selected = selected ,

            onClick = onClick,

            colors = tab ,

            textStyle = textStyle,

            enabled = enabled ,

            iconContentDescription = iconContentDescription,

            cornerRadius = spacing.dp,
        )
    }
}
