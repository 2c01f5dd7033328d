package com.ui.unifi.play.viewmodel

import android.app.Application
import com.ui.unifi.play.model.repository.console.AutoLinkRepository
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.model.repository.console.IControlRepository
import app.connection.ConnectionManager
import app.console.tasks.MqttAwareViewModel
import java.util.ArrayList
import java.util.LinkedHashSet
import logging.AppLogger
import androidx.lifecycle.viewModelScope
import app.connection.ConnectionReady
import app.connection.ConnectionRejected
import app.connection.NotificationSingletons
import app.console.tasks.AutoLinkPollTask
import app.console.tasks.ConsoleAutoLinkTask
import app.keys.toCaseStrippedColons
import com.ui.unifi.play.ucore.data.ConsoleEntity
import kotlinx.coroutines.launch

class AutoLinkConsoleViewModel(
    application: Application,
    val consoleRepository: ConsoleRepository,
    val autoLinkRepository: AutoLinkRepository,
    val deviceRepositoryProvider: DeviceRepositoryProvider
) : MqttAwareViewModel(application) {

    val autoLinkUseCase = ConnectionManager.getInstance(consoleRepository, deviceRepositoryProvider)

    internal val devices = ArrayList<ConsoleEntity>()
    internal val deviceIds = LinkedHashSet<String>()

    /**
     * Collects the discovery LAN packets; the flow never completes.
     */
    suspend fun collectDiscoveryLanPackets(): Nothing {
        // The return type is Nothing, so this suspends until the calling coroutine is cancelled or
        // the collection throws.
        consoleRepository.discoveryLanPacketFlow.collect { packets ->
            // A fetched console seen on the LAN is connected once for auto-linking; deviceIds
            // keeps the ones already started.
            for (packet in packets) {
                val mac = packet.mac?.toCaseStrippedColons(true) ?: continue
                val console = devices.firstOrNull { it.mac?.toCaseStrippedColons(true) == mac } ?: continue
                if (deviceIds.add(console.id)) {
                    viewModelScope.launch { ConsoleAutoLinkTask(this@AutoLinkConsoleViewModel, console).run() }
                }
            }
        }
    }

    /** Starts collecting the consoles found on the LAN; it never returns. */
    suspend fun observeDiscoveryPackets(): Nothing = collectDiscoveryLanPackets()

    private var pollJob: kotlinx.coroutines.Job? = null

    /**
     * A console reached for auto-linking: once it is ready its Wi-Fi auto-link devices are polled
     * every 3 s (AutoLinkPollTask); a rejection stops the polling.
     */
    fun onAutoLinkEvent(console: ConsoleEntity, event: NotificationSingletons) {
        when (event) {
            is ConnectionReady -> if (pollJob?.isActive != true) {
                pollJob = viewModelScope.launch { AutoLinkPollTask(this@AutoLinkConsoleViewModel).run() }
            }
            is ConnectionRejected -> {
                pollJob?.cancel()
                AppLogger.debug("[AutoLink] ${console.id} rejected: ${event.reason}")
            }
            else -> {}
        }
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
