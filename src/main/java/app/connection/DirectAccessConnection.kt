/*
 * Connection strategy for direct access. The console's name selects a space, and the console is
 * reported connected to the control repository only when the first device list of that space holds
 * a supported device; otherwise it is reported disconnected.
 */
package app.connection

import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.model.repository.console.IControlRepository
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ConsoleEntity
import kotlinx.coroutines.flow.firstOrNull
import logging.AppLogger

internal class DirectAccessConnection(
    private val deviceRepository: IControlRepository,
    consoleRepository: ConsoleRepository,
    consoleId: String,
) : ConnectionStrategy(consoleRepository, consoleId) {
    override val accessType: AccessType = AccessType.DIRECT_ACCESS
    /**
     * ConnectionStateListener compares this with the strategy's retryCount, so once that count is
     * at least 1 it stops reconnecting this way.
     */
    override val priority: Int = 1

    override suspend fun connect(console: ConsoleEntity) {
        val space = console.name
        if (space == null) {
            AppLogger.logger.error("checkCompleted: space name is null, notifyDisconnect $consoleId")
            deviceRepository.notifyDisconnect(consoleId)
        } else {
            // firstOrNull gives null only if the flow completes without emitting. An emitted empty
            // list passes here and is caught by the supported-device check.
            val availableDevices = deviceRepository.getDeviceBySpaceFlow(space).firstOrNull()
            if (availableDevices == null) {
                AppLogger.logger.error("checkCompleted: get space devices is null, notifyDisconnect $consoleId")
                deviceRepository.notifyDisconnect(consoleId)
            } else {
                val supportedDevices = availableDevices.filter(AmpDevice::isSupported)

                if (supportedDevices.isEmpty()) {
                    AppLogger.logger.error("conductConnection: supported Amp is empty.")
                    deviceRepository.notifyDisconnect(consoleId)
                } else {
                    deviceRepository.notifyConnected(consoleId)
                }
            }
        }
    }
}
