package app.audio

import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import kotlinx.coroutines.CoroutineScope

// Every variant is built the same way.
class DeviceRepositoryHolder(
    val externalScope: CoroutineScope,
    val repositoryProvider: DeviceRepositoryProvider,
    variant: Int,
)
