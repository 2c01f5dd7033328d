package app.alarm.settings

/**
 * Two instances are equal whenever their deviceName values match.
 */
data class Selected(override val deviceName: String) : ColorToken
