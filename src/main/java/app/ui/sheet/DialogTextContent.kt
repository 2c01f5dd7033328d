package app.ui.sheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tags.uiTestTag
import ui.component.toolbar.ToolbarTitle

class DialogTextContent(
    val textSize: Int,
    val maxLines: Int,
    val title: String?,
    val testTag: String?,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A null title draws nothing, and then the test tag is not applied either.
        title?.let { value ->
            val modifier = Modifier
                .fillMaxWidth()
                .uiTestTag(testTag)

            ToolbarTitle(
                modifier,
                textSize,
                maxLines,
                value = value,
            )
        }
    }
}
