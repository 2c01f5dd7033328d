/*
 * Draws an optional icon in a dialog column: after an 8 dp gap, a caller-supplied slot draws the
 * icon with a full-width modifier padded by the theme's horizontal window margin.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import content.description.ResIcon
import com.ui.core.ui.theme.UiTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

/** Shows [content] through [contentSlot] when it is set. */
class DialogAlertContent(
    val content: ResIcon?,
    val contentSlot: @Composable (Modifier, ResIcon) -> Unit,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // The value is read once into a local, so the null check and the slot call below use the
        // same read.
        val content = this.content
        // When content is null nothing is emitted, not even the spacer.
        if (content != null) {
            Spacer(Modifier.height(8.dp))
            val contentModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = UiTheme.window.margin.horizontal.size)
            // The slot gets the padded modifier and the non-null icon.
            contentSlot(contentModifier, content)
        }
    }
}
