/*
 * Routes the alarm value held in a PlayerStateHolder to one of two outputs: a launch of
 * AlarmOverlayActivity, or an overlay event on the main activity's UI event bus. handleAlarm keeps
 * no state of its own and reads playbackError and controller afresh on each call.
 */
package com.ui.unifi.play

import android.content.Context
import android.content.Intent

import app.overlay.NewOverlayData
import app.overlay.OverlayEmitter
import app.ui.screens.PlayerStateHolder

import alarm.overlay.AlarmOverlayData

import com.ui.unifi.play.alarm.presentation.overlay.AlarmOverlayActivity

import kotlinx.coroutines.launch

/**
 * Opens the alarm overlay screen for a newly shown alarm, otherwise posts the
 * current alarm (or its absence) to the UI event bus.
 */
class AlarmEventHandler(
    val alarmState: PlayerStateHolder,
    val activity: MainActivity,
    val context: Context
) {
    fun handleAlarm() {
        // The cast throws if playbackError holds a non-null value that is not AlarmOverlayData; a
        // null value passes and selects the branch below.
        val alarm = alarmState.playbackError.value as AlarmOverlayData?

        if (alarm == null) {
            val uiEventBus = activity.uiEventBus
            // Posts NewOverlayData(null); the emit runs in externalScope, so it may happen after
            // handleAlarm returns.
            uiEventBus.externalScope.launch { OverlayEmitter(uiEventBus, NewOverlayData(null)).emit() }
        } else if (alarm is AlarmOverlayData) {
            // The activity is started only while controller is not an AlarmOverlayData; otherwise
            // the alarm goes to the bus instead.
            if (alarmState.controller !is AlarmOverlayData) {
                val alarmId = alarm.alarmId
                val alarmName = alarm.alarmName
                val alarmDeviceId = alarm.alarmDeviceId
                val intent: Intent
                // The alarm_id extra is added only when present, while device id and name are put
                // in both branches, even when null.
                if (alarmId == null) {
                    intent = Intent(
                        context,
                        AlarmOverlayActivity::class.java
                    )
                    intent.putExtra("alarm_device_id", alarmDeviceId)
                    intent.putExtra("alarm_name", alarmName)
                } else {
                    intent = Intent(
                        context,
                        AlarmOverlayActivity::class.java
                    )
                    intent.putExtra("alarm_id", alarmId)
                    intent.putExtra("alarm_device_id", alarmDeviceId)
                    intent.putExtra("alarm_name", alarmName)
                }
                context.startActivity(intent)
            } else {
                val uiEventBus = activity.uiEventBus
                uiEventBus.externalScope.launch { OverlayEmitter(uiEventBus, NewOverlayData(alarm)).emit() }
            }
        }
    }
}
