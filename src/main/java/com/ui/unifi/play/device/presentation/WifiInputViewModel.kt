/*
 * Sends Wi-Fi credentials and reports each outcome as a Boolean on connectResultFlow. shouldJoin
 * picks the path: either join the network directly or ask devices to change to it. Each call
 * launches its own coroutine, so repeated calls run side by side.
 */
package com.ui.unifi.play.device.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.support.SharedTaskHolder

class WifiInputViewModel(
    private val wifiRepository: SharedTaskHolder
) : ViewModel() {
    private val _connectResults = MutableSharedFlow<Boolean>()

    val connectResultFlow = _connectResults.asSharedFlow()

    fun connectWifi(ssid: String, password: String, shouldJoin: Boolean) {
        if (!shouldJoin) {
            viewModelScope.launch {
                // Each count maps to success when at least one device is affected, so 3 gives true
                // and 0 gives false.
                wifiRepository.confirmChangeDevicesFlow(ssid, password).collect { numAffectedDevices ->
                    _connectResults.emit(numAffectedDevices > 0)
                }
            }
        } else {
            viewModelScope.launch {
                wifiRepository.joinWifi(ssid, password).collect { joined ->
                    _connectResults.emit(joined)
                }
            }
        }
    }
}
