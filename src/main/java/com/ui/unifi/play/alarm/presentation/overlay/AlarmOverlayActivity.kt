package com.ui.unifi.play.alarm.presentation.overlay

import android.os.Bundle
import androidx.activity.compose.setContent
import app.overlay.OverlayEventBus
import app.ui.screens.ScreenContentLambda

/**
 * Shown over everything while an alarm rings; the intent carries "alarm_id", "alarm_device_id"
 * and "alarm_name", which AlarmOverlayViewModel reads from its SavedStateHandle.
 */
class AlarmOverlayActivity : Hilt_AlarmOverlayActivity() {
    lateinit var eventBus: OverlayEventBus

    val uiEventBus: OverlayEventBus get() = eventBus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ScreenContentLambda(this, 14)() }
    }
}
