/*
 * Wraps a Quiet value as a DeviceState2, compared by its quiet.
 */
package app.alarm.settings

import quiet.Quiet

data class QuietHour(val quiet: Quiet) : DeviceState2
