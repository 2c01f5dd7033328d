package repository

import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import quiet.Quiet

/**
 * The quiet-hours rules of the space's speakers, from the repository of the current mode.
 */
class DeviceListSource @Inject constructor(private val provider: DeviceRepositoryProvider) {
    fun observeDevices(): Flow<List<Quiet>> = provider.get().getQuiets()
}
