/*
 * Renders a full-width toolbar with a string-resource title and a back action, tagged for tests,
 * and passes back clicks to the caller.
 */
package app.alarm.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ui.unifi.play.R
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.testTag
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

/**
 * The caller's modifier is extended, not replaced.
 */
@Composable
internal fun AppBarContent(
    modifier: Modifier = Modifier,
    onNavigateBack: () -> Unit
) = UiToolbar(
    modifier = modifier.fillMaxWidth().testTag(Tag.TopAppBar),
    title = stringResource(R.string.toolbar_title),
    navigation = BackAction.Instance,
    onNavigationClicked = onNavigateBack
)
