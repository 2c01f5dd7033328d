package app.consent.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.group.ui.DialogEventHandler
import app.keys.BigKey
import app.nav.graph.LocalAlarmDialogController
import app.nav.graph.NavigationAction
import app.ui.compose.observeLifecycle
import app.ui.screens.LambdaDispatcher2
import app.ui.screens.ScreenContentLambda
import app.ui.scaffold.WindowInsetHandlingScaffold
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel

/**
 * Screen frame without a view model: the toolbar action comes from ScreenContentLambda, and the
 * body's bottom row calls onBack.
 */
@Composable
fun showScaffold(navigationAction: NavigationAction, onBack: () -> Unit) {


    WindowInsetHandlingScaffold(
        primaryAction = ScreenContentLambda(navigationAction, 7),
        content = ScaffoldBodyContent(navController = onBack)
    )

}

@Composable
fun showSearchingDevice(
    viewModel: SearchingDeviceViewModel,
    navigationAction: NavigationAction,
    onBack: () -> Unit,
    navigator: LambdaDispatcher2,
    onDismiss: () -> Unit
) {

    val activity = LocalContext.current
    val alarmDialogController = LocalAlarmDialogController.current
    // Variant 0 of the observer, so stopping the screen also cancels the view model's running job.
    observeLifecycle(thisActivity = null, observer = SearchingDeviceLifecycleObserver(viewModel, 0))

    // One-off events from the view model go to DialogEventHandler, together with the dialog
    // controller and context read above.
    BigKey.observeFlow(
        viewModel.events,
        null,
        callback = DialogEventHandler(
            alarmDialogController,
            activity,
            navigator,
            onDismiss,
            2
        )
    )

    showScaffold(navigationAction = navigationAction, onBack = onBack)
}
