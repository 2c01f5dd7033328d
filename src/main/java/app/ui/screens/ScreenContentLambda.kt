/*
 * Picks one composable body by an integer kind and casts a single untyped receiver to what that
 * body needs. The receiver may be an icon, a composable lambda, a drawable id, dialog or discovery
 * data, a navigation callback or the hosting activity. Kind is fixed at construction, so every
 * invocation draws the same branch. A receiver of the wrong type for its kind fails its cast with
 * a ClassCastException during composition. Any kind outside 0 to 13 falls to the alarm overlay
 * branch.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.alarm.presentation.overlay.AlarmOverlayActivity
import com.ui.unifi.play.alarm.presentation.overlay.AlarmOverlayViewModel
import alarm.overlay.AlarmOverlay
import app.consent.ui.ToolbarSlotContent
import app.devices.discovery.DiscoveredDevicesContent
import app.devices.ui.ErrorScreen
import app.devicesetup.WifiSetupFragmentLambda
import app.keys.observeFlow
import app.factory.CommonIconContent
import app.ui.image.UiImage
import content.description.ResIcon
import app.main.MainContent
import app.nav.graph.AppLocals
import app.nav.graph.NavigationAction
import app.navigation.NavigateUpAction
import app.player.ui.AppDialog
import app.player.ui.DialogContent
import app.player.ui.AlarmDialogController
import app.player.ui.NewDevicesDiscovered
import ui.component.toolbar.UiToolbarIconButton
import ui.icons.IconSet
import app.ui.home.ToolbarContent
import app.ui.settings.ActionDispatcher
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

/** Composable content chosen by [kind], built around [receiver]. */
class ScreenContentLambda(
    val receiver: Any?, val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                CommonIconContent(
                    icon = receiver as CommonIcon,
                    tint = UiTheme.colors.icon.primary,
                )
            }
            // The receiver is itself composable content and is invoked in place, so it emits its
            // UI here.
            1 -> (receiver as @Composable () -> Unit)()
            2 -> UiImage(ResIcon(receiver as Int, null))
            3 -> {
                val content = receiver as DialogContent
                // When the dialog content has no message, a string resource is shown instead, so
                // the dialog body is never left empty.
                AppDialog(
                    null,
                    content.title,
                    null,
                    content.message ?: stringResource(2131886187),
                    content.actions
                )
            }
            4 -> {
                val discovered = receiver as NewDevicesDiscovered
                DiscoveredDevicesContent(null, discovered.devices, discovered.onSetUpClick, discovered.onCloseClick)
            }
            5 -> {
                UiToolbar(
                    title = stringResource(2131886257),
                    navigation = BackAction.Instance,
                    onNavigationClicked = receiver as NavigateUpAction
                )
            }
            6 -> {
                val action = receiver as NavigationAction
                // The actions block runs in the toolbar's row scope, and that scope is handed on
                // to the slot content. Kinds 6 and 7 differ only in which slot content fills this
                // actions row.
                UiToolbar(title = stringResource(2131886194), actions = {
                    ToolbarContent(action, 0)(this)
                })
            }
            7 -> {
                val action = receiver as NavigationAction
                UiToolbar(title = stringResource(2131886194), actions = {
                    ToolbarSlotContent(action, 1)(this)
                })
            }
            8 -> {
                // The settings icon button of the toolbars (AppActionButton exists nowhere).
                UiToolbarIconButton(
                    icon = IconSet.settings,
                    onClick = receiver as NavigationAction
                )
            }
            9 -> {
                ErrorScreen(
                    toolbarAction = receiver as NavigationAction,
                )
            }
            10 -> {
                // The nav controller is remembered, so one instance survives recompositions of
                // this branch.
                val context = LocalContext.current
                val navController = rememberNavController()
                val dialogHostState = remember { AlarmDialogController() }
                val overlayHostState = remember { PlayerStateHolder() }
                val activity = receiver as MainActivity
                // This assignment runs on every recomposition, so the activity always holds the
                // controller that is currently remembered.
                activity.navController = navController
                // Publishing the controller and both holders as composition locals lets anything
                // under MainContent read them without passing them down.
                CompositionLocalProvider(
                    AppLocals.LocalNavController provides navController,
                    AppLocals.LocalAlarmDialogController provides dialogHostState,
                    AppLocals.LocalOverlayHostState provides overlayHostState,
                ) {
                    MainContent(overlayHostState, activity, context, navController)
                }
            }
            11 -> {
                val title = stringResource(2131886847)
                val navigationIcon = BackAction.Instance
                val action = receiver as NavigateUpAction
                // The wrapper lambda is rebuilt only when a different action is passed, so the
                // toolbar gets a stable callback otherwise.
                val onNavigate = remember(action) { { action() } }
                UiToolbar(
                    title = title,
                    navigation = navigationIcon,
                    onNavigationClicked = onNavigate
                )
            }
            12 -> {
                WifiSetupFragmentLambda(
                    null,
                    receiver as ActionDispatcher
                )
            }
            13 -> {
                UiToolbar(
                    title = stringResource(2131886133),
                    navigation = BackAction.Instance,
                    onNavigationClicked = receiver as NavigateUpAction
                )
            }
            else -> {
                // The view model comes from Hilt and is scoped to the nearest ViewModelStoreOwner,
                // so recompositions reuse the same instance.
                val viewModel: AlarmOverlayViewModel = hiltViewModel()
                // Visibility starts false and the effect below flips it to true after the first
                // composition. AlarmOverlay therefore first receives false, then true.
                val visible = remember { mutableStateOf(false) }
                // The remembered hide lambda is handed to the view model, so a UI event can set
                // visibility back to false.
                val hide = remember { { visible.value = false } }
                val activity = receiver as AlarmOverlayActivity
                // Finishing the activity is passed as a callback, which lets the overlay close its
                // own host.
                AlarmOverlay(viewModel, visible.value, activity::finish)
                LaunchedEffect(Unit) {
                    visible.value = true
                }
                // Events from the activity's read-only bus are collected here, and each one is
                // forwarded to the view model together with the hide lambda.
                observeFlow(activity.uiEventBus.readOnlyEvents, null) { event ->
                    viewModel.handleUiEvent(event, hide)
                }
            }
        }
    }
}
