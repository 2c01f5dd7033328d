/*
 * Draws the settings toolbar as a composable callable. It shows a full-width UiToolbar with the
 * settings title and a back action, tagged with Tag.TopAppBar. Its navigation click runs
 * NavigateCallback on the held controller with argument 11, and a new callback is built on each
 * composition.
 */
package app.ui.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.setup.ui.NavigateCallback
import com.ui.unifi.play.R
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.testTag
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

internal class TopBarContent(
    private val navController: NavHostController,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        UiToolbar(
            title = stringResource(R.string.settings_title),
            onNavigationClicked = NavigateCallback(navController, 11),
            navigation = BackAction.Instance,
            modifier = Modifier
                .fillMaxWidth()
                .testTag(Tag.TopAppBar),
        )
    }
}
