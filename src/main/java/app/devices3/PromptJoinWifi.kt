/*
 * Wifi event carrying only the SSID, emitted after the AP settings are applied.
 */
package app.devices3

data class PromptJoinWifi(
    val ssid: String,
) : WifiEvent()
