/*
 * Builds a screen whose toolbar carries a settings button and whose body shows a loading indicator
 * above a bottom text action. showSearchingDevice ties the view model to the screen's lifecycle
 * and turns its one-off events into permission requests, dialogs or a callback, then draws that
 * scaffold through showScaffold.
 */
package app.consent.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleEventObserver
import app.nav.graph.AppLocals.LocalAlarmDialogController
import app.nav.graph.NavigationAction
import app.group.ui.BluetoothPermission
import app.group.ui.EnableBluetooth
import app.group.ui.NetworkPermission
import app.group.ui.RepeatScan
import com.ui.unifi.play.viewmodel.data.PermissionType
import app.ui.scaffold.WindowInsetHandlingScaffold
import ui.component.toolbar.UiToolbar
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel

@Composable
fun showScaffold(navigationAction: NavigationAction, onBack: () -> Unit) {


    // Id 1 makes the toolbar slot wrap the settings button in a side container; the body's bottom
    // text runs onBack.
    WindowInsetHandlingScaffold(
        topBar = { UiToolbar(title = stringResource(2131886194), actions = { ToolbarSlotContent(navigationAction, 1)(this) }) },
        content = { Column { ScaffoldBodyContent(navController = onBack)(this) } }
    )

}

@Composable
fun showSearchingDevice(
    viewModel: SearchingDeviceViewModel,
    navigationAction: NavigationAction,
    onBack: () -> Unit,
    navigator: (Any?) -> Any?,
    onDismiss: () -> Unit
) {

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so the observer is removed when the screen leaves composition
    // and registered again if the owner changes.
    DisposableEffect(lifecycleOwner) {
        // Variant 0 rechecks permissions on every resume and cancels the view model's job on stop.
        val observer = SearchingDeviceLifecycleObserver(viewModel, 0)
        val lifecycleObserver = LifecycleEventObserver { owner, event -> observer(owner, event) }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose { lifecycleOwner.lifecycle.removeObserver(lifecycleObserver) }
    }

    // One-off events from the view model go to DialogEventHandler kind 2's body (its
    // PermissionUiEvent branch): a permission is asked for through the navigator (the runtime
    // permission request), or its dialog when a rationale is due; Bluetooth off shows the
    // enable-Bluetooth dialog; RepeatScan runs onDismiss (home, and the scan).
    val context = LocalContext.current
    // Read here because a CompositionLocal can only be read in composition, not inside the
    // effect's coroutine.
    val dialogController = LocalAlarmDialogController.current
    // Collection runs while the screen is composed and restarts if a different view model instance
    // is passed.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is NetworkPermission -> if (event.rationale) dialogController.showPermissionDialog(context, PermissionType.NETWORK) else navigator(PermissionType.NETWORK)
                is BluetoothPermission -> if (event.rationale) dialogController.showPermissionDialog(context, PermissionType.BLUETOOTH) else navigator(PermissionType.BLUETOOTH)
                is EnableBluetooth -> dialogController.showPermissionDialog(context, PermissionType.ENABLE_BLUETOOTH)
                is RepeatScan -> onDismiss()
            }
        }
    }

    showScaffold(navigationAction = navigationAction, onBack = onBack)
}
