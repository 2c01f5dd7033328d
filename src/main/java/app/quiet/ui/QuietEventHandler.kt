package app.quiet.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.group.ui.DialogEventHandler
import app.flow.EventQueue
import app.keys.BigKey
import app.nav.graph.AppLocals

object QuietEventHandler {
    /**
     * Collects the given event flow and handles its events for the quiet hours screen.
     */
    @Composable
    fun ObserveEvents(eventFlow: EventQueue, navController: NavController
    ) {
        val context = LocalContext.current
        val tooltipController = AppLocals.LocalTooltipController.current
        // Keyed on the controller, so the bound close reference is created once per controller
        // rather than on every recomposition.
        val closeTooltip = remember(tooltipController) {
            tooltipController::closeTooltipDialog
        }
        // Opening a tooltip calls goToQuiets on the nav controller.
        BigKey.observeFlow(
            flow = eventFlow,
            context = null,
            handler = DialogEventHandler(
                context = context,
                compatActivity = tooltipController,
                openTooltip = { goToQuiets(navController) },
                closeTooltip = closeTooltip,
                variant = 1,
            ),
        )
    }
}
