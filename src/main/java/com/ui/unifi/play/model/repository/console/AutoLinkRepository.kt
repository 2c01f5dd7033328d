/*
 * Publishes the current auto-link device list as a read-only StateFlow that starts empty. Each
 * update replaces the whole list, and collectors are not sent a list equal to the previous one.
 */
package com.ui.unifi.play.model.repository.console

import com.ui.unifi.play.model.data.device.Device
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AutoLinkRepository {
    private val _autoLinkDeviceFlow: MutableStateFlow<List<Device>> =
        MutableStateFlow(emptyList())
    val autoLinkDeviceFlow = _autoLinkDeviceFlow.asStateFlow()

    fun updateAutoLinkDevices(devices: List<Device>) {
        _autoLinkDeviceFlow.update { devices }
    }
}
