/*
 * Tracks the system's default network through a ConnectivityManager callback and publishes its
 * state as StateFlows: whether a network is available, whether it runs over Wi-Fi, the latest
 * WifiInfo, and the SSID reached after a user-driven switch. Nothing updates until initialize
 * registers the callback, so the flows hold false or null until then. openWifiSettings records the
 * current SSID before sending the user away. Later capability changes compare against that record
 * and publish any new SSID once. requestWiFiInfo refreshes wifiInfo directly from WifiManager,
 * outside the callback path.
 */
package com.ui.unifi.play.utility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.provider.Settings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

class NetworkManager(private val context: Context) {
    private val _isWifiConnected = MutableStateFlow(false)
    val isWifiConnected: StateFlow<Boolean> = _isWifiConnected.asStateFlow()

    private val _isNetworkAvailable = MutableStateFlow(false)
    val isNetworkAvailable: StateFlow<Boolean> = _isNetworkAvailable.asStateFlow()

    private val _wifiInfo = MutableStateFlow<WifiInfo?>(null)
    val wifiInfo: StateFlow<WifiInfo?> = _wifiInfo.asStateFlow()

    private val _manuallyChangedSsid = MutableStateFlow<String?>(null)
    val manuallyChangedSsid: StateFlow<String?> = _manuallyChangedSsid.asStateFlow()

    /**
     * SSID recorded by openWifiSettings, with null meaning no switch is being watched. It is
     * cleared after a change is reported, so one settings visit gives at most one
     * manuallyChangedSsid update.
     */
    private var ssid: String? = null

    companion object {
        const val REQUEST_CODE_OPEN_WIFI_SETTINGS = 106662631
    }

    private fun getNetworkCallback(
        onNetworkAvailable: (Network) -> Unit,
        onNetworkLosing: (Network) -> Unit,
        onNetworkLost: (Network) -> Unit,
        onNetworkCapabilitiesChanged: (Network, NetworkCapabilities) -> Unit
    ): ConnectivityManager.NetworkCallback {
        // Both branches forward the same four events. On Android S and later,
        // FLAG_INCLUDE_LOCATION_INFO keeps location-sensitive WifiInfo fields in transportInfo,
        // such as the SSID, from being redacted.
        return when {
            Utils.isAndroidSOrLater() -> {
                object : ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        onNetworkAvailable.invoke(network)
                    }

                    override fun onCapabilitiesChanged(
                        network: Network,
                        networkCapabilities: NetworkCapabilities
                    ) {
                        super.onCapabilitiesChanged(network, networkCapabilities)
                        onNetworkCapabilitiesChanged.invoke(network, networkCapabilities)
                    }

                    override fun onLosing(network: Network, maxMsToLive: Int) {
                        super.onLosing(network, maxMsToLive)
                        onNetworkLosing(network)
                    }

                    override fun onLost(network: Network) {
                        super.onLost(network)
                        onNetworkLost.invoke(network)
                    }
                }
            }
            else -> {
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        onNetworkAvailable.invoke(network)
                    }

                    override fun onCapabilitiesChanged(
                        network: Network,
                        networkCapabilities: NetworkCapabilities
                    ) {
                        super.onCapabilitiesChanged(network, networkCapabilities)
                        onNetworkCapabilitiesChanged.invoke(network, networkCapabilities)
                    }

                    override fun onLosing(network: Network, maxMsToLive: Int) {
                        super.onLosing(network, maxMsToLive)
                        onNetworkLosing(network)
                    }

                    override fun onLost(network: Network) {
                        super.onLost(network)
                        onNetworkLost.invoke(network)
                    }
                }
            }
        }
    }


    /**
     * True only when a record exists and differs from the current raw SSID. For example,
     * "\"Home\"" against "\"Office\"" gives true, a null current SSID gives true, and no record
     * gives false.
     */
    private fun isSsidManuallyChanged(): Boolean {
        return ssid?.let {
            ssid != wifiInfo.value?.ssid
        } ?: false
    }

    private fun onAvailable(network: Network){
        Timber.d("Network is available! $network")
        _isNetworkAvailable.update { true }
    }

    /**
     * Both flags drop, but wifiInfo keeps its last value.
     */
    private fun onLost(network: Network){
        Timber.d("Network is lost! $network")
        _isNetworkAvailable.update { false }
        _isWifiConnected.update { false }
    }

    private fun onLosing(network: Network){
        Timber.d("Network is losing! $network")
    }


    private fun onCapabilitiesChanged(
        context: Context,
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        // Set on every capability change of the default network, so a switch to cellular turns it
        // false.
        _isWifiConnected.update { networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) }

        if (Utils.isAndroidSOrLater()) {
            // Replaced only when transportInfo is a WifiInfo; a non-Wi-Fi network leaves the
            // previous value.
            val info = networkCapabilities.transportInfo as? WifiInfo
            info?.let { _wifiInfo.update { info } }
        } else {
            // Before S the callback carries no WifiInfo, so it is read from WifiManager.
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            _wifiInfo.update { wifiManager.connectionInfo }
        }

        Timber.d("onCapabilitiesChanged: info=${_wifiInfo.value}")

        // Checked after wifiInfo is refreshed, so the comparison uses the SSID of the network just
        // reported.
        if (isSsidManuallyChanged()) {
            Timber.d("onCapabilitiesChanged: Wifi Changed, popUpToSetupEntryScreen")
            ssid = null
            // Publishes the raw SSID with its quotes, unlike getCurrentSsid.
            _manuallyChangedSsid.update { wifiInfo.value?.ssid }
        }
    }

    fun getCurrentSsid(): String? {
        // Strips surrounding quotes, so "\"Home\"" becomes "Home"; null when no WifiInfo is known
        // yet.
        return wifiInfo.value?.let { wifiInfo ->
            wifiInfo.ssid?.trim('"')
        }
    }

    fun initialize(context: Context) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        connectivityManager.registerDefaultNetworkCallback(
            getNetworkCallback(
                onNetworkAvailable = ::onAvailable,
                onNetworkLosing = ::onLosing,
                onNetworkLost = ::onLost,
                onNetworkCapabilitiesChanged = { network, networkCapabilities ->
                    onCapabilitiesChanged(context, network, networkCapabilities)
                }
            )
        )

    }

    fun isWiFiConnected(): Boolean {
        return _isWifiConnected.value
    }

    fun openWifiSettings(activity: Activity) {
        // Recorded before leaving, so the network the user picks in settings can be detected when
        // onCapabilitiesChanged fires.
        ssid = wifiInfo.value?.ssid

        if (Utils.isAndroidQOrLater()) {
            // The result comes back to the activity's onActivityResult under
            // REQUEST_CODE_OPEN_WIFI_SETTINGS.
            activity.startActivityForResult(
                Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY),
                REQUEST_CODE_OPEN_WIFI_SETTINGS
            )
        } else {
            val wifiManager =
                activity.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Below Q no settings screen opens; Wi-Fi is only switched on, while the SSID record
            // is still kept.
            wifiManager.isWifiEnabled = true
        }
    }

    fun requestWiFiInfo() {
        // Uses the constructor's context and overwrites wifiInfo even when the callback set it
        // more recently.
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        _wifiInfo.update { wifiManager.connectionInfo }
        Timber.d("requestWiFi: info=${_wifiInfo.value}")
    }

}
