/*
 * Keeps a table of DiscoveredDeviceID rows that are added and removed in batches, and that callers
 * watch as a Flow which emits the full list again after each change.
 */
package com.ui.unifi.play.model.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import com.ui.unifi.play.ucore.data.DiscoveredDeviceID

@Dao
interface DiscoveredDeviceBlackListDao {

    /**
     * REPLACE makes adding an id that is already stored overwrite the old row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAdoptingDeviceIds(deviceIds: List<DiscoveredDeviceID>)

    @Query("DELETE FROM DiscoveredDeviceID")
    suspend fun clearAdoptingDeviceIds()

    @Delete
    suspend fun deleteAdoptingDeviceIds(deviceIds: List<DiscoveredDeviceID>)

    @Query("SELECT * FROM DiscoveredDeviceID")
    fun getAdoptingDeviceIds(): Flow<List<DiscoveredDeviceID>>

}
