/*
 * Records MajorApiError rows one at a time, replacing any row with the same primary key, and lets
 * callers watch the whole table as a Flow or delete one row or all of them.
 */
package com.ui.unifi.play.model.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import com.ui.unifi.play.ucore.data.MajorApiError

@Dao
interface MajorApiErrorDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMajorApiError(deviceIds: MajorApiError)

    @Query("DELETE FROM MajorApiError")
    suspend fun clearMajorApiError()

    @Delete
    suspend fun deleteMajorApiError(errors: MajorApiError)

    @Query("SELECT * FROM MajorApiError")
    fun getMajorApiErrors(): Flow<List<MajorApiError>>

}
