/*
 * Wifi event pairing an SSID with its password for the events flow.
 */
package app.devices3

data class ConfirmChangeDevicesAp(
    val ssid: String,
    val password: String,
) : WifiEvent()
