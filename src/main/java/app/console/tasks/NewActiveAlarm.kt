/*
 * Event carrying an alarm value, which may be null.
 */
package app.console.tasks

import app.alarm.Alarm

data class NewActiveAlarm(val activeAlarm: Alarm?) : StandaloneDeviceEvent()
