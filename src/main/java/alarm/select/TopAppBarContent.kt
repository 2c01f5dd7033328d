/*
 * Builds the full-width toolbar for the duration picker. It has a title from a string resource and
 * a back navigation action that calls onBack.
 */
package alarm.select

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.testTag
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

class TopAppBarContent(val onBack: () -> Unit) {
    @Composable
    operator fun invoke() {
        // The test tag lets UI tests find this toolbar by Tag.TopAppBar.
        val fillMaxWidth = Modifier.fillMaxWidth().testTag(Tag.TopAppBar)
        val title = stringResource(2131886162)
        UiToolbar(
            modifier = fillMaxWidth,
            title = title,
            navigation = BackAction.Instance,
            onNavigationClicked = onBack,
        )
    }
}
