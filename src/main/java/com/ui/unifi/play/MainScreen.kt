package com.ui.unifi.play

import alarm.overlay.AlarmOverlayData
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import app.console.tasks.NavigateToHomeScreen
import app.console.tasks.NewActiveAlarm
import app.console.tasks.ShowToast
import app.keys.observeFlow
import app.nav.graph.AppLocals
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel
import logging.AppLogger

/**
 * The main activity's event host (the first commit's DialogContent.Content): every event of
 * [viewModel]'s uiEvents is handled here (SettingsEventHandler's main-event branch). Toasts show on
 * the root view, NavigateToHomeScreen goes through [navigation], and a new active alarm replaces the
 * overlay data (the previous one is kept); other events are logged.
 */
@Composable
fun MainScreen(
    viewModel: MainActivityViewModel,
    searchingDeviceViewModel: SearchingDeviceViewModel,
    showMessage: MessageShower,
    onSwitchConsole: (String, String) -> Unit,
    navigation: NavigationCallback,
) {
    val view = LocalView.current
    val overlayState = AppLocals.LocalOverlayHostState.current
    observeFlow(viewModel.uiEvents, null) { uiEvent ->
        AppLogger.debug("MainUiEvent: uiEvent= $uiEvent")
        when (uiEvent) {
            is ShowToast -> showMessage(view, uiEvent.titleResId, uiEvent.title, uiEvent.iconRes, uiEvent.style)
            is NavigateToHomeScreen -> navigation(uiEvent.consoleId, uiEvent.consoleName)
            is NewActiveAlarm -> {
                // When an alarm arrives, the current overlay is kept as the previous one before it
                // is replaced. When the alarm is null, only the current overlay is cleared.
                val currentData = overlayState.playbackError
                val activeAlarm = uiEvent.activeAlarm
                if (activeAlarm != null) {
                    overlayState.controller = currentData.value as AlarmOverlayData?
                    currentData.value = AlarmOverlayData(activeAlarm.id, activeAlarm.deviceId, activeAlarm.name)
                } else {
                    currentData.value = null
                }
            }
            else -> AppLogger.debug("MainUiEvent: doesn't handle $uiEvent now.")
        }
    }
}
