/*
 * Stores device rows in the DeviceEntity table and exposes them as one-shot reads and as Room
 * Flows that emit again after any change to that table. Writes are either whole-row inserts and
 * replacements or partial updates, where a smaller entity class rewrites only its own columns in
 * the row with the same primary key. The two transaction methods pair a read with a write so that
 * no other write lands between them.
 */
package com.ui.unifi.play.model.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.devices2.DeviceEqualizerEntity
import app.devices2.DeviceExtraInfoEntity
import app.devices2.DeviceInfoEntity
import app.devices2.DeviceStateEntity
import kotlinx.coroutines.flow.Flow
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.NotificationDevice

@Dao
abstract class DeviceDao {
    /**
     * With IGNORE, an insert whose primary key is already present leaves the existing row
     * unchanged; insertOrUpdateDeviceInfo calls this only after finding no row.
     */
    @Insert(entity = DeviceEntity::class, onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertNotificationDeviceInfo(notificationDevice: DeviceEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsertAllDevice(device: List<DeviceEntity>)

    // Drops previously discovered devices, then stores only the new ones that aren't already known.
    @Transaction
    open suspend fun insertDiscoveredDeviceInfo(newDiscoveredDevices: List<DeviceEntity>) {
        // Deleting first stops devices that are still in DISCOVERED state from being filtered out
        // as known: with A discovered, B adopted and a new list of A, B and C, the known set is
        // {B}, so A and C are written.
        deleteDeviceByState(DeviceState.DISCOVERED)
        val allDevices = getAllDevice().map { it.deviceId }.toHashSet()
        val discoveredDevices = newDiscoveredDevices.filter { it.deviceId !in allDevices }
        upsertAllDevice(discoveredDevices)
    }

    /**
     * This is a partial update: only the columns carried by DeviceInfoEntity change, in the row
     * that matches its key, and nothing is inserted if no row matches.
     */
    @Update(entity = DeviceEntity::class)
    abstract suspend fun updateDeviceInfo(deviceInfo: DeviceInfoEntity)

    @Update(entity = DeviceEntity::class)
    abstract suspend fun updateDeviceEqualizer(deviceEqualizer: DeviceEqualizerEntity)

    @Update(entity = DeviceEntity::class)
    abstract suspend fun updateDeviceExtraInfo(deviceInfo: DeviceExtraInfoEntity)

    @Update
    abstract suspend fun updateDeviceInfos(deviceInfoData: List<DeviceEntity>)

    @Update(entity = DeviceEntity::class)
    abstract suspend fun updateDeviceState(deviceState: DeviceStateEntity)

    @Query("SELECT * FROM DeviceEntity WHERE id LIKE :deviceId LIMIT 1")
    abstract fun getDeviceDataByIdFlow(deviceId: String): Flow<DeviceEntity?>

    @Query("SELECT * FROM DeviceEntity WHERE id LIKE :deviceId LIMIT 1")
    abstract fun getDeviceDataById(deviceId: String): DeviceEntity?

    @Query("SELECT * FROM DeviceEntity WHERE mac = :mac")
    abstract fun getDeviceByMacFlow(mac: String): Flow<List<DeviceEntity>>

    @Update(entity = DeviceEntity::class)
    abstract suspend fun updateNotificationDeviceInfo(notificationDevice: DeviceEntity)

    @Query("SELECT * FROM DeviceEntity")
    abstract suspend fun getAllDevice(): List<DeviceEntity>

    @Query("DELETE FROM DeviceEntity WHERE state == :state")
    abstract suspend fun deleteDeviceByState(state: DeviceState)

    @Query("DELETE FROM DeviceEntity WHERE id IN (:deviceId)")
    abstract suspend fun deleteDevice(deviceId: String)

    @Query("DELETE FROM DeviceEntity")
    abstract suspend fun clearAllDevice()

    @Transaction
    open suspend fun insertOrUpdateDeviceInfo(device: NotificationDevice) {
        // The check and the write that follows run in one transaction, so the check still holds
        // when the write happens.
        if (getDeviceDataById(device.id) == null) {
            insertNotificationDeviceInfo(device.asEntity())
        } else {
            updateNotificationDeviceInfo(device.asEntity())
        }
    }

    @Query("SELECT * FROM DeviceEntity")
    abstract fun getAllDeviceFlow(): Flow<List<DeviceEntity>>
}
