/*
 * UI state for the Wi-Fi password screen, holding only the SSID.
 */
package app.home.actions

data class WifiPasswordInputUiState(
    val ssid: String
)
