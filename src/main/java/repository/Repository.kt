package repository

import app.devices2.mapToDevice
import app.support2.SupportDependencies
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.database.DeviceDao
import kotlinx.coroutines.flow.first

/**
 * What the report-problem steps work with: the support helpers' dependencies, and the speakers
 * of the local device cache whose logs go into the support bundle.
 */
class Repository(
    val repository: SupportDependencies,
    private val deviceDao: DeviceDao,
) {
    suspend fun devices(): ArrayList<AmpDevice> =
        ArrayList(deviceDao.getAllDeviceFlow().first().map { it.mapToDevice() }.filterIsInstance<AmpDevice>())
}
