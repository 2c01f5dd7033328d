/*
 * Immutable pair of the setup SSID and its isSsidUserSelected flag.
 */
package app.setup.ui

data class WirelessSetupUiState(
    val ssid: String,
    val isSsidUserSelected: Boolean)
