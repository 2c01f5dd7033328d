/*
 * Holds SystemStatus rows that are written with REPLACE when a primary key clashes, cleared in one
 * statement, and watched as a Flow that emits again after each change.
 */
package com.ui.unifi.play.model.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import com.ui.unifi.play.ucore.data.SystemStatus

@Dao
interface SystemStatusDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSystemStatus(systemStatus: SystemStatus)

    @Query("DELETE FROM SystemStatus")
    suspend fun clearSystemStatus()

    @Query("SELECT * FROM SystemStatus")
    fun getSystemStatusFlow(): Flow<SystemStatus>
    
    
}
