/*
 * Wraps the device DAO for device lookups and state writes, reads boolean flags from the
 * force-update preference store, and holds per-device version maps in state flows.
 */
package device.sync

import androidx.datastore.core.DataStore
import app.devices2.DeviceStateEntity
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.database.DeviceDao
import com.ui.unifi.play.ucore.data.DeviceState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.map

class DeviceRepository(
    val deviceDao: DeviceDao,
    val forceUpdateDataStore: DataStore<Preferences>,
    val updateProgressDataStore: DataStore<Preferences>
) {

    private val forceUpdateState = MutableStateFlow(emptyMap<String, Any>())
    private val updateProgressState = MutableStateFlow(emptyMap<String, Any>())

    /**
     * Firmware and minimum app versions last read from each device, by device id.
     */
    val firmwareVersions = MutableStateFlow(emptyMap<String, String>())
    val minimumAppVersions = MutableStateFlow(emptyMap<String, String>())

    /**
     * Loads every stored device and writes a DISCONNECTED state for each, one DAO update per
     * device; with no stored devices nothing is written.
     */
    suspend fun markAllDisconnected() {
        deviceDao.getAllDevice().forEach { deviceEntity ->
            deviceDao.updateDeviceState(
                DeviceStateEntity(deviceEntity.deviceId, DeviceState.DISCONNECTED)
            )
        }
    }

    /**
     * Passes the DAO result through unchanged, so the caller gets null whenever the DAO finds no
     * matching device.
     */
    fun getDeviceById(deviceId: String): DeviceEntity? = deviceDao.getDeviceDataById(deviceId)

    // Reads the flag stored for the given key in the force-update store; a missing value counts as false.
    suspend fun readBooleanFlag(
        key: String
    ): Boolean = forceUpdateDataStore.data.map { it[booleanPreferencesKey(key)] }.first() ?: false

    /**
     * Delegates directly to the DAO without changing the state entity.
     */
    suspend fun updateDeviceState(state: DeviceStateEntity) {
        deviceDao.updateDeviceState(state)
    }

}
