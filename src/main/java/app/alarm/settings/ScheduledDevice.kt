package app.alarm.settings

/**
 * Equality compares only deviceName, its sole constructor property.
 */
data class Scheduled(override val deviceName: String) : ColorToken
