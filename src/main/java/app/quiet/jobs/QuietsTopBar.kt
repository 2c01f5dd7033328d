package app.quiet.jobs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ui.unifi.play.R
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.testTag
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

/**
 * Toolbar of the quiet-hours list. The add action shows only once the list has entries; an empty
 * list offers its own create button.
 */
@Composable
fun QuietsTopBar(onBack: () -> Unit, quietsUiState: QuietsUiState, onDone: () -> Unit) {
    UiToolbar(
        modifier = Modifier.fillMaxWidth().testTag(Tag.TopAppBar),
        title = stringResource(R.string.quiet_hours),
        navigation = BackAction.Instance,
        onNavigationClicked = onBack,
        actions = {
            if (quietsUiState.quiets.isNotEmpty()) {
                TextButton(onClick = onDone) { Text(stringResource(R.string.alarm_add)) }
            }
        },
    )
}
