package app.ui.card

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.ui.core.ui.theme.UiTheme

// Single-line, ellipsized label used as a button's content
fun ButtonTextContent(@StringRes title: Int): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(title),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = UiTheme.typography.button,
    )
}
