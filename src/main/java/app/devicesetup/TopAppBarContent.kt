/*
 * Supplies the top bar as a composable function value: a full-width toolbar tagged for tests, with
 * a fixed title resource and a back action that calls navigateUp.
 */
package app.devicesetup

import ui.component.toolbar.UiToolbar
import ui.component.toolbar.BackAction
import app.navigation.NavigateUpAction
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ui.unifi.play.R
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.testTag

class TopAppBarContent(
    private val navigateUp: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        UiToolbar(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(Tag.TopAppBar),
            title = stringResource(R.string.header_0_items_selected),
            navigation = BackAction.Instance,
            onNavigationClicked = navigateUp
        )
    }
}
