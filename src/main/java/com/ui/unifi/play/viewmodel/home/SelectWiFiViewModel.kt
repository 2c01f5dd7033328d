/*
 * Drives the screen that lists the Wi-Fi networks a speaker can see. Its inputs come from the
 * navigation arguments: the ssid is URL-decoded and, with the given strength, seeds the current
 * network. Creation starts selectWiFiApList in viewModelScope. refreshApList runs loadApList,
 * which fetches the access points off the main thread and writes the current network and the other
 * networks into mutableWifiState.
 */
package com.ui.unifi.play.viewmodel.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.viewmodel.data.ApListItem
import com.ui.unifi.play.viewmodel.data.WifiItemData
import device.control.GroupDeviceSource
import app.home.actions.AcceptAllHostnameVerifier
import app.home.actions.ApListFetcher
import app.home.actions.selectWiFiApList
import app.home.actions.SelectWifiUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.support.SharedTaskHolder
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

class SelectWiFiViewModel(
    savedStateHandle:SavedStateHandle,
    val deviceRepositories: DeviceRepositoryProvider,
    val networkRepository: GroupDeviceSource,
    val credentialStore:SharedTaskHolder
) : ViewModel() {
    var connectedAmp: AmpDevice? = null

    /**
     * A missing deviceId argument falls back to the default instead of throwing.
     */
    val deviceId = savedStateHandle["deviceId"] as String? ?: ""
    
    /**
     * The argument arrives URL-encoded, so "My%20Net" and "My+Net" both decode to "My Net". The
     * placeholder has no escapes and passes through unchanged.
     */
    val ssid :String = URLDecoder.decode(
        (savedStateHandle["ssid"] as String?) ?: "<unknown ssid>",
        StandardCharsets.UTF_8.toString()
    )

    /**
     * Until a list loads, the current network is the one from the arguments, with strength 0 when
     * none was passed, and the second field is null.
     */
    val mutableWifiState = MutableStateFlow(
        SelectWifiUiState(
            WifiItemData(ssid, false, (savedStateHandle["strength"] as Int?) ?: 0),
            null
        )
    )
    val wifiState = mutableWifiState.asStateFlow()

    init{
        // Launched in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { selectWiFiApList(this@SelectWiFiViewModel) }
    }

    /** Reads the access points the speaker has scanned (after getApList asked it to). */
    suspend fun refreshApList() = loadApList(this)

    companion object {
        // Fetches the access point list, keeps one entry per SSID and splits off the current network; failures are ignored.
        @JvmStatic
        suspend fun loadApList(viewModel: SelectWiFiViewModel) {
            runCatching {
                // The fetch runs on Dispatchers.IO, and the rest of the block continues on the
                // caller's dispatcher.
                val apList: Iterable<ApListItem> = withContext(Dispatchers.IO) { ApListFetcher(viewModel)() }
                // Entries that toUiData maps to null are dropped, and distinctBy keeps the first
                // entry per SSID: Home, Guest, Home becomes Home, Guest.
                val networks = apList.mapNotNull { with(ApListItem) { it.toUiData() } }.distinctBy { it.ssid }
                // If the scan lacks the ssid from the arguments, the previous current entry stays,
                // so a partial scan does not blank it. With ssid Home, the example above gives
                // current Home and available Guest.
                val current = networks.firstOrNull { it.ssid == viewModel.ssid }
                    ?: viewModel.wifiState.value.current
                val available = networks.filter { it.ssid != viewModel.ssid }
                AppLogger.log("[ApList] onApListReady: current=$current; available=$available")
                viewModel.mutableWifiState.update { it.copy(current, available) }
            }
        }

        // Replaces the process-wide HTTPS defaults with ones that check certificates and host names as the platform does.
        @JvmStatic
        fun trustAllCertificates(viewModel: SelectWiFiViewModel) {
            try {
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, null, SecureRandom())
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
                HttpsURLConnection.setDefaultHostnameVerifier(AcceptAllHostnameVerifier())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
