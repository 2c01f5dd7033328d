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
import com.ui.unifi.play.viewmodel.data.PermissionType
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceEvent
import app.ui.scaffold.WindowInsetHandlingScaffold
import ui.component.toolbar.UiToolbar
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel

/**
 * Screen frame without a view model: the toolbar action comes from ScreenContentLambda, and the
 * body's bottom row calls onBack.
 */
@Composable
fun showScaffold(navigationAction: NavigationAction, onBack: () -> Unit) {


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

    // Variant 0 of the observer, so stopping the screen also cancels the view model's running job.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = SearchingDeviceLifecycleObserver(viewModel, 0)
        val lifecycleObserver = LifecycleEventObserver { owner, event -> observer(owner, event) }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose { lifecycleOwner.lifecycle.removeObserver(lifecycleObserver) }
    }

    // One-off events from the view model go to the dialog controller (DialogEventHandler kind
    // 2's body): Bluetooth must be on -> the enable-Bluetooth permission dialog. The navigator
    // (the runtime permission request) serves the permission events, which this view model
    // does not send.
    val context = LocalContext.current
    val dialogController = LocalAlarmDialogController.current
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                SearchingDeviceEvent.RequireBluetoothOn -> dialogController.showPermissionDialog(context, PermissionType.ENABLE_BLUETOOTH)
            }
        }
    }

    showScaffold(navigationAction = navigationAction, onBack = onBack)
}
