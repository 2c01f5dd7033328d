/*
 * Draws an optional dialog title as a full-width toolbar title, with a test tag when one is given.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import ui.component.toolbar.UiToolbarTitle

class DialogTextContent(
    val textSize: TextOverflow,
    val maxLines: Int,
    val title: String?,
    val testTag: String?,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A null title emits nothing.
        title?.let { value ->
            val modifier = Modifier
                .fillMaxWidth()
                .then(testTag?.let { Modifier.testTag(it) } ?: Modifier)

            // textSize and maxLines go positionally to UiToolbarTitle, so their order must match
            // its parameters; only the text is passed by name.
            UiToolbarTitle(
                modifier,
                textSize,
                maxLines,
                text = value,
            )
        }
    }
}
