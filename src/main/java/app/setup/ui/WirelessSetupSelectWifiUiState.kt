/*
 * Wifi selection state: the loading flag and the converted network items.
 */
package app.setup.ui

import com.ui.unifi.play.viewmodel.data.WifiItemData
import app.audio4.ItemList

data class WirelessSetupSelectWifiUiState(
    val fetchingWifi: Boolean,
    val wifiItems: ItemList<WifiItemData>
)
