/*
 * Groups a network's id, optional SSID and whether it is open.
 */
package app.compat

data class WifiData(val networkId: Long, val ssid: String?, val isOpenWifi: Boolean)
