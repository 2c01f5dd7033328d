/*
 * Wraps an Alarm as a DeviceState2, compared by its alarm.
 */
package app.alarm.settings

import app.alarm.Alarm

data class ActiveAlarm(val alarm: Alarm) : DeviceState2
