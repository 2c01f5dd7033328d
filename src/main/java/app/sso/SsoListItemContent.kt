/*
 * Supplies two composable lambdas written as classes. MfaNavigationContent is a navigation
 * destination body that shows the MFA screens and hands them a callback that opens the register
 * route. SsoListItemContent is a lazy-list item body that draws the console item at the given
 * index and follows it with a divider, except under the selected item.
 */
package app.sso

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.console.model.ConsoleItem
import app.console.screen.ConsoleListItem
import app.console.screen.ConsoleListState
import com.ui.core.ui.theme.UiTheme
import app.ui.screens.LambdaDispatcher2

import com.ui.core.ui.sso.UiSSOAccountFragment

import mfa.MfaScreens
import mfa.MfaViewModel

import ui.divider.UiDividerHorizontal

class MfaNavigationContent(
    private val fragment: UiSSOAccountFragment,
    private val viewModel: SsoViewModel,
    private val mfaViewModel: MfaViewModel,
    private val navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(transition: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The transition scope and back-stack entry are ignored, and a fresh NavigateToRegister is
        // built on each composition.
        MfaScreens.Content(fragment, viewModel, mfaViewModel, NavigateToRegister(navController))
    }
}

class SsoListItemContent(
    private val items: List<ConsoleItem>,
    private val itemState: ConsoleListState,
    private val itemEvent: LambdaDispatcher2,
    private val selectedItem: ConsoleItem
): @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must lie within items, or this throws.
        val item = items[index]
        ConsoleListItem(itemState, item, itemEvent)

        // The check uses equality, so any item equal to selectedItem also gets no divider. The
        // divider's indent comes from the list state.
        if (item != selectedItem) {
            UiDividerHorizontal(
                modifier = Modifier.fillMaxWidth(),
                color = UiTheme.colors.divider,
                thickness = 1.dp,
                startIndent = itemState.dividerStartIndent,
            )
        }
    }
}
