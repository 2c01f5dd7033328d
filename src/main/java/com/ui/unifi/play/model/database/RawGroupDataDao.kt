/*
 * Caches RawGroup rows: batches are upserted, single groups or the whole table can be watched as
 * Flows, and rows are removed by one id, by a list of ids or all at once.
 */
package com.ui.unifi.play.model.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import com.ui.unifi.play.ucore.data.RawGroup

@Dao
abstract class RawGroupDataDao {

    @Upsert
    abstract suspend fun insertGroups(data: Array<RawGroup>)

    @Query("SELECT * FROM RawGroup")
    abstract fun getAllGroupFlow(): Flow<List<RawGroup>>

    @Query("SELECT * FROM RawGroup WHERE id == :groupId LIMIT 1")
    abstract fun getGroupFlow(groupId: String): Flow<RawGroup?>

    @Query("SELECT * FROM RawGroup WHERE id == :groupId")
    abstract suspend fun getGroup(groupId: String): RawGroup?

    @Query("DELETE FROM RawGroup")
    abstract suspend fun clearAllGroup()

    @Query("DELETE FROM RawGroup WHERE id IN (:groupId)")
    abstract suspend fun deleteGroup(groupId: String)

    /**
     * Room expands the list into one bound parameter per element; an empty list deletes nothing.
     */
    @Query("DELETE FROM RawGroup WHERE id IN (:groupIds)")
    abstract suspend fun deleteGroups(groupIds: List<String>)
}
