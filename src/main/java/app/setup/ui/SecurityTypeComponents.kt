package app.setup.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

/** One checked row per security type, [action] being the checked one. */
@Composable
fun SecurityTypeCardContent(action: AudioSourceSelectAction, onClick: (AudioSourceSelectAction) -> Unit) {
    ComposableContentLambda(action, onClick, 1)(Unit)
}

/** Back leaves the hand-typed network form by [onBackClick]. */
@Composable
fun SecurityTypeTopBar(onBackClick: () -> Unit, controller: NavHostController) {
    UiToolbar(navigation = BackAction.Instance, onNavigationClicked = onBackClick)
}
