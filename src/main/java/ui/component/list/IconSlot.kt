/*
 * Draws a 24 dp icon whose content is chosen by the runtime type of its provider.
 */
package ui.component.list

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.factory.CommonIconContent
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import com.ui.core.ui.common.CommonIcon
import content.description.ContentDescriptionProvider
import content.description.ResIcon

@Composable
private fun IconSlot(icon: ContentDescriptionProvider) {
    // With no else branch, a provider that is neither type draws nothing.
    when (icon) {
    is CommonIcon -> {
        CommonIconContent(icon,
            modifier = Modifier.size(24.dp)
        )
    }
        is ResIcon -> {
        // A null content description leaves the image without an accessibility label.
        Image(painterResource(icon.resource), null,
            modifier = Modifier.size(24.dp)
        )
    }

}
}
