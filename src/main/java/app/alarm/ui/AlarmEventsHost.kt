package app.alarm.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.flow.EventQueue
import app.group.ui.DialogEventHandler
import app.keys.BigKey
import app.nav.graph.AppLocals

/**
 * Feeds each event from eventFlow to a DialogEventHandler. The handler is built from the current
 * context, navigation and dialog controller.
 */
@Composable
fun HandleEvents(eventFlow: EventQueue, navController: NavController) {
    val context = LocalContext.current
    val dialogs = AppLocals.LocalDialogController.current
    val onNavigateToAlarms = navController::goToAlarms
    // Keyed on `dialogs`, so the same function reference is reused until the dialog controller
    // changes.
    val onHideDialog = remember(dialogs) {
        dialogs::closeTooltipDialog
    }
    BigKey.observeFlow(
        eventFlow,
        null,
        DialogEventHandler(
            context = context,
            onHideDialog = onHideDialog,
            onNavigateToAlarms = onNavigateToAlarms,
            dialogController = dialogs,
            kind = 4,
        )
    )
}
