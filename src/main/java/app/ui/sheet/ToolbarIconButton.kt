/*
 * Places an optional icon in a toolbar row as a Material IconButton that runs onClick and draws
 * the icon through CommonIconContent.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ui.core.ui.common.CommonIcon
import androidx.compose.ui.platform.testTag
import app.factory.CommonIconContent

class ToolbarIconButton(
    val icon: CommonIcon?,
    val iconDescription: String?,
    val onClick: () -> Unit,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // Nothing is emitted when icon is null. The test tag comes from iconDescription and is
        // empty when the description is null.
        icon?.let { value ->
            IconButton(
                onClick = onClick,
                modifier = Modifier.testTag(iconDescription.orEmpty()),
                content = {
                    CommonIconContent(value)
                },
            )
        }
    }
}
