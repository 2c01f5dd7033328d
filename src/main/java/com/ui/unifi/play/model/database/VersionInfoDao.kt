/*
 * Keeps Version rows that are written in batches with REPLACE and watched whole as a Flow, and
 * lets a list of NotificationVersion objects change only their own columns in existing Version
 * rows.
 */
package com.ui.unifi.play.model.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import com.ui.unifi.play.ucore.data.NotificationVersion
import com.ui.unifi.play.ucore.data.Version

@Dao
interface VersionInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllVersionInfoData(versionInfoData: List<Version>)

    @Query("SELECT * FROM Version")
    fun getAllVersionInfoData(): Flow<List<Version>>

    @Query("SELECT * FROM Version WHERE id LIKE :typeId LIMIT 1")
    suspend fun getVersionByTypeId(typeId: String): Version?

    @Query("DELETE FROM Version")
    suspend fun clearAllVersionInfoData()


    /**
     * Each item updates the row with its primary key; items with no matching row are skipped, not
     * inserted.
     */
    @Update(entity = Version::class)
    suspend fun updateVersion(versionInfoData: List<NotificationVersion>)

}
