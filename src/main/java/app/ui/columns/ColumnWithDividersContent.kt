package app.ui.columns

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.divider.UiDividerHorizontal
import com.ui.core.ui.theme.UiTheme

@Suppress("NOTHING_TO_INLINE")
@Composable
internal inline fun ColumnWithDividersContent() = run {

    val colors = UiTheme.colors

    // Default divider: a full-width 1dp line in the theme divider colour, horizontal set to 16dp.
    UiDividerHorizontal(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        color = colors.divider,
        height = 1.dp,
        startPadding = 16.dp
    )
}
