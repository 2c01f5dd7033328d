/*
 * Builds the top bar for the sound screen: a full-width toolbar with a back action, a test tag,
 * and the sound header string as its title. Tapping the navigation icon calls the onBack that
 * SoundList passes in.
 */
package alarm.select

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ui.unifi.play.R
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.testTag
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

internal class SoundTopBarContent(
    private val onBack: () -> Unit
) {
    @Composable
    operator fun invoke() {
        UiToolbar(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(Tag.TopAppBar),
            title = stringResource(id = R.string.alarm_header_add_sound),
            navigation = BackAction.Instance,
            onNavigationClicked = { onBack() }
        )
    }
}
