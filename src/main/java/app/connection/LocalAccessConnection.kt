package app.connection

import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ConsoleEntity

/**
 * The primary access way to a console found on the LAN: its address and MAC with the console's
 * ncaToken. After [priority] failed attempts ConnectionStateListener falls back to cloud access.
 */
class LocalAccessConnection(
    consoleRepository: ConsoleRepository,
    consoleId: String
) : ConnectionStrategy(consoleRepository, consoleId) {

    override suspend fun connect(entity: ConsoleEntity) {
        consoleRepository.connect(entity.id, entity.ipAddress, entity.mac, entity.ncaToken, ControllerType.APOLLO)
    }

    override val accessType: AccessType
        get() = AccessType.LOCAL_ACCESS

    override val priority: Int
        get() = 1
}
