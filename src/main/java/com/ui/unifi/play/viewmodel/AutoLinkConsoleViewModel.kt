package com.ui.unifi.play.viewmodel

import android.app.Application
import collectors.IndexedFlowCollector
import com.ui.unifi.play.model.repository.console.AutoLinkRepository
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.model.repository.console.IControlRepository
import app.connection.ConnectionManager
import app.console.tasks.MqttAwareViewModel
import java.util.ArrayList
import java.util.LinkedHashSet
import logging.AppLogger

class AutoLinkConsoleViewModel(
    application: Application,
    val consoleRepository: ConsoleRepository,
    val autoLinkRepository: AutoLinkRepository,
    val deviceRepositoryProvider: DeviceRepositoryProvider
) : MqttAwareViewModel(application) {

    val autoLinkUseCase = ConnectionManager.getInstance(consoleRepository, deviceRepositoryProvider)

    internal val devices = ArrayList<String>()
    internal val deviceIds = LinkedHashSet<String>()

    /**
     * Collects the discovery LAN packets; the flow never completes.
     */
    suspend fun collectDiscoveryLanPackets(): Nothing {
        // The return type is Nothing, so this suspends until the calling coroutine is cancelled or
        // the collection throws.
        consoleRepository.getDiscoveryLanPacketFlow().collect(IndexedFlowCollector(this, 9))
    }

    /**
     * Fetches the WiFi auto-link devices and hands them to the auto-link repository.
     */
    suspend fun fetchData() {
        val repository: IControlRepository = deviceRepositoryProvider.get()
        // A failed lookup becomes null and is dropped, so the repository keeps its previous
        // devices.
        val devices = repository.getWifiAutoLinkDevices().getOrNull()
        if (devices != null) {
            AppLogger.debug("[AutoLink] fetchData: devices=$devices")
            autoLinkRepository.updateAutoLinkDevices(devices)
        }
    }
}
