/*
 * Turns a DeviceDetailEvent into an action chosen by kind, where target and arg are cast to
 * different types for each kind. Kind 0 treats target as a dismiss callback and arg as the overlay
 * view model. A NewOverlayData event without alarm data dismisses the overlay, and one with data
 * replaces the shown alarm. Any other kind treats target as a NavHostController and arg as a View,
 * and handles navigate-up, snackbar and home events. Events of any other type do nothing.
 */
package alarm.overlay

import android.view.View
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import app.compose.ClickAction
import app.events.DeviceDetailEvent
import app.events.NavigateHomeEvent
import app.events.NavigateUpEvent
import app.torvetor.ShowSnackbarEvent
import app.keys.BigKey
import app.overlay.NewOverlayData
import app.ui.SnackbarParams
import app.ui.SnackbarStyle
import com.ui.unifi.play.alarm.presentation.overlay.AlarmOverlayViewModel

class OverlayEventHandler(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : ClickAction {

    override fun invoke(p1: Any) {
        // Any argument that is not a DeviceDetailEvent throws ClassCastException here.
        val event = p1 as DeviceDetailEvent
        when (kind) {
            0 -> {
                val onDismiss = target as Function0<*>
                val viewModel = arg as AlarmOverlayViewModel
                // Only NewOverlayData is handled by kind 0; other events return without effect.
                if (event !is NewOverlayData) return
                val overlayData = event.alarmOverlayData
                if (overlayData == null) {
                    onDismiss()
                    return
                }
                // Replace the shown alarm while keeping the current visibility
                var current: Any?
                do {
                    // compareAndSet fails if the state changed after this read, and the loop then
                    // reads it again, so a concurrent update is never overwritten with a stale
                    // visibility.
                    current = viewModel.uiState.value
                    val visibilityState = (current as AlarmOverlayUiState).visibility
                } while (!viewModel.uiState.compareAndSet(
                        current, AlarmOverlayUiState(
                            alarmId = overlayData.alarmId,
                            alarmName = overlayData.alarmName,
                            alarmDeviceId = overlayData.alarmDeviceId,
                            visibility = visibilityState
                        )
                    ))
            }

            else -> {
                val navController = target as NavHostController
                when {
                    event is NavigateUpEvent -> navController.navigateUp()
                    event is ShowSnackbarEvent -> {
                        val context = arg as View
                        // The snackbar is shown on the View passed as arg and stays for 5000 ms.
                        BigKey.showSnackbar(
                            context,
                            SnackbarParams(
                                icon = 2131231268,
                                titleResId = 2131886384,
                                style = SnackbarStyle.SNACKBAR,
                                durationMillis = 5000,
                                actionLabelResId = 2
                            )
                        )
                    }

                    // Popping up to the home route non-inclusively removes every entry above home
                    // and keeps home itself.
                    event is NavigateHomeEvent -> navController.navigate(
                        route = "home/{consoleId}",
                        navOptions = NavOptions.Builder()
                            .setPopUpTo("home/{consoleId}", inclusive = false)
                            .build()
                    )
                }
            }
        }
    }

}
