/*
 * Immutable value record for one device; equality compares all six fields.
 */
package app.navigation

data class GroupDevice(
    val deviceId: String,
    val type: String,
    val mac: String,
    val name: String,
    val ip: String,
    val host: Boolean
)
