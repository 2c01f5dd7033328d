/*
 * Draws the audio settings toolbar with a back action that moves the given navigation controller
 * up one level.
 */
package app.audio3

import com.ui.unifi.play.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.testTag
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

@Composable
fun TopAppBarContent(
    navController: NavHostController,
) {
    // The test tag lets UI tests find this toolbar. The back tap calls navigateUp on the passed
    // controller, which returns to the parent destination.
    UiToolbar(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(Tag.TopAppBar),
        title = stringResource(R.string.apsh_audio_settings),
        navigation = BackAction.Instance,
        onNavigationClicked = { navController.navigateUp() }
    )
}
