/*
 * Wraps settings card content in a full-width column that fits its content's height and places the
 * card divider between the children.
 */
package app.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.columns.UiColumnWithDividers
import com.ui.core.ui.component.settings.UiSettingsCardDivider

/**
 * Returns a ColumnScope lambda rather than drawing directly, so a caller can supply it as a card's
 * column body.
 */
internal fun UiSettingsCardContent(content: @Composable () -> Unit): @Composable ColumnScope.() -> Unit = {
    UiColumnWithDividers(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        divider = { UiSettingsCardDivider() },
        content = { content() }
    )
}
