/*
 * Connects to a console through the cloud by passing its ncaToken to the repository as an APOLLO
 * controller connection, with the other two connection arguments null, and reports cloud access
 * with priority 1.
 */
package app.connection

import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ConsoleEntity

class CloudConnectionStrategy(
    consoleRepository: ConsoleRepository,
    consoleId: String
) : ConnectionStrategy(consoleRepository, consoleId) {

    override suspend fun connect(entity: ConsoleEntity) {
        consoleRepository.connect(entity.id, null, null, entity.ncaToken, ControllerType.APOLLO)
    }

    override val accessType: AccessType
        get() = AccessType.CLOUD_ACCESS

    override val priority: Int
        get() = 1
}
