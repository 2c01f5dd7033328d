/*
 * Keeps QuietEntity rows written by upsert, so a row with an existing id is updated rather than
 * rejected. The rows are read either once or as Flows ordered by id that emit again after each
 * change to the table.
 */
package com.ui.unifi.play.model.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import quiet.QuietEntity

@Dao
abstract class QuietDataDao {

    @Upsert
    abstract suspend fun upsertQuiet(quiet: QuietEntity)

    @Upsert
    abstract suspend fun upsertQuiets(quiets: List<QuietEntity>)

    @Query("SELECT * FROM QuietEntity WHERE id = :quietId LIMIT 1")
    abstract fun getQuietFlow(quietId: String): Flow<QuietEntity?>

    @Query("SELECT * FROM QuietEntity ORDER BY id")
    abstract fun getQuietsFlow(): Flow<List<QuietEntity>>

    /**
     * This read blocks, unlike the Flow variant above, so it has to be called off the main thread.
     */
    @Query("SELECT * FROM QuietEntity ORDER BY id")
    abstract fun getQuiets(): List<QuietEntity>

    @Query("DELETE FROM QuietEntity")
    abstract suspend fun clearQuiets()

    @Query("DELETE FROM QuietEntity WHERE id IN (:quietId)")
    abstract suspend fun deleteQuiet(quietId:String)

    @Delete
    abstract suspend fun deleteQuiets(quiets: Array<QuietEntity>)
}
