package com.ui.unifi.play.alarm.presentation.overlay

import app.overlay.OverlayEventBus

/**
 * Shown over everything while an alarm rings; the intent carries "alarm_id", "alarm_device_id"
 * and "alarm_name". Its content (ScreenContentLambda kind 14) joins when the overlay screen
 * compiles.
 */
class AlarmOverlayActivity : Hilt_AlarmOverlayActivity() {
    lateinit var eventBus: OverlayEventBus

    val uiEventBus: OverlayEventBus get() = eventBus
}
