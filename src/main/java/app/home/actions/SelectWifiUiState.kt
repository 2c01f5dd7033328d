/*
 * UI state pairing the current Wi-Fi item with an optional list of available items.
 */
package app.home.actions

import com.ui.unifi.play.viewmodel.data.WifiItemData

data class SelectWifiUiState(
    val current: WifiItemData,
    val available: List<WifiItemData>?
)
