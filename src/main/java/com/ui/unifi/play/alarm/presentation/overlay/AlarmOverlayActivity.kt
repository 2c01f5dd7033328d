package com.ui.unifi.play.alarm.presentation.overlay

import alarm.overlay.AlarmOverlay
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.keys.observeFlow
import app.overlay.OverlayEventBus

/**
 * Shown over everything while an alarm rings; the intent carries "alarm_id", "alarm_device_id"
 * and "alarm_name". Its content is ScreenContentLambda kind 14's body.
 */
class AlarmOverlayActivity : Hilt_AlarmOverlayActivity() {
    lateinit var eventBus: OverlayEventBus

    val uiEventBus: OverlayEventBus get() = eventBus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val viewModel: AlarmOverlayViewModel = hiltViewModel()
            // The overlay first composes hidden. The effect below then sets it visible, so it
            // switches from hidden to shown after entering rather than starting shown.
            val visible = remember { mutableStateOf(false) }
            // This only hides the overlay. Finishing the activity goes through finish, which is
            // handed to the screen.
            val hide = remember { { visible.value = false } }
            AlarmOverlay(viewModel, visible.value, ::finish)
            LaunchedEffect(Unit) {
                visible.value = true
            }
            // Every event from the activity's bus goes to the view model together with the hide
            // callback.
            observeFlow(uiEventBus.readOnlyEvents, null) { event ->
                viewModel.handleUiEvent(event, hide)
            }
        }
    }
}
