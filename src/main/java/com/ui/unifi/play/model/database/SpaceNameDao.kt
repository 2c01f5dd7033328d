/*
 * Stores SpaceNameData rows, upserting one at a time and offering lookups by id or by spaceName as
 * Flows, plus a blocking read of all rows.
 */
package com.ui.unifi.play.model.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import com.ui.unifi.play.ucore.data.SpaceNameData

@Dao
abstract class SpaceNameDao {

    @Upsert
    abstract suspend fun upsertSpaceName(data: SpaceNameData)

    @Query("SELECT * FROM SpaceNameData")
    abstract fun getAllSpaceName(): List<SpaceNameData>

    @Query("DELETE FROM SpaceNameData WHERE id == :spaceId")
    abstract suspend fun deleteSpace(spaceId: String)

    @Query("SELECT * FROM SpaceNameData")
    abstract fun getAllSpaceNameFlow(): Flow<List<SpaceNameData>>

    @Query("DELETE FROM SpaceNameData")
    abstract suspend fun deleteAllSpaces()

    @Query("SELECT * FROM SpaceNameData WHERE id == :id")
    abstract fun getSpaceByIdFlow(id: String): Flow<SpaceNameData?>

    /**
     * If several rows share the name, this single-item Flow gets only the first row returned; if
     * no row matches, it emits null.
     */
    @Query("SELECT * FROM SpaceNameData WHERE spaceName == :spaceName")
    abstract fun getSpaceByNameFlow(spaceName: String): Flow<SpaceNameData?>

}
