package space

import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider

/** The space (console or standalone space) the devices belong to, read from its repositories. */
class SpaceHolder private constructor(
    val consoleRepository: ConsoleRepository,
    val deviceRepositoryProvider: DeviceRepositoryProvider
) {
    companion object {
        fun create(consoleRepository: ConsoleRepository, deviceRepositoryProvider: DeviceRepositoryProvider) =
            SpaceHolder(consoleRepository, deviceRepositoryProvider)
    }
}
