/*
 * Builds the top bar shared by settings forms on the common UiToolbar, and tags it so UI tests can
 * find it as the top app bar.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ui.unifi.play.R
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.testTag
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar
import ui.component.toolbar.UiToolbarTextButton

/** Toolbar of a settings form: back, the title and a confirm action that saves. */
@Composable
fun SaveTopBar(title: String, navigation: () -> Unit, onSave: () -> Unit) {
    // The back arrow runs navigation and the confirm text button runs onSave. Nothing here calls
    // either callback otherwise, so saving and leaving stay with the caller.
    UiToolbar(
        modifier = Modifier.fillMaxWidth().testTag(Tag.TopAppBar),
        title = title,
        navigation = BackAction.Instance,
        onNavigationClicked = navigation,
        actions = { UiToolbarTextButton(text = stringResource(R.string.act_confirm), onClick = onSave) },
    )
}
