/*
 * Wraps a CommonIcon so that invoking the object draws it through CommonIconContent at a fixed 24
 * dp size.
 */
package ui.component.toolbar

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.factory.CommonIconContent
import com.ui.core.ui.common.CommonIcon

class ToolbarIconButtonContent(private val icon: CommonIcon) {

    @Composable
    operator fun invoke() = CommonIconContent(icon, Modifier.size(24.dp))
}
