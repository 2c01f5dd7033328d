/*
 * Reads and writes ConsoleEntity rows through Room and merges remote console lists with local
 * state. Transactional methods run several of the generated queries as one atomic step. Locally
 * owned fields (selection and access info) survive a remote refresh, and consoles with standalone
 * space keys are never removed by remote syncs.
 */
package com.ui.unifi.play.model.database

import kotlinx.coroutines.flow.Flow
import app.keys.isStandaloneSpaceKey
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ConsoleEntity

@Dao
abstract class ConsoleDataDao {
    @Query("SELECT * FROM ConsoleEntity")
    abstract fun getConsolesFlow(): Flow<List<ConsoleEntity>>

    @Query("SELECT * FROM ConsoleEntity")
    abstract suspend fun getConsoles(): List<ConsoleEntity>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM ConsoleEntity WHERE id == :consoleId")
    abstract suspend fun getConsole(consoleId: String): ConsoleEntity?

    @Query("SELECT * FROM ConsoleEntity WHERE isSelected == 1")
    abstract suspend fun getSelectedConsole(): ConsoleEntity?

    @Insert(entity = ConsoleEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsertConsoles(consoles: List<ConsoleEntity>): List<Long>

    /**
     * Updates match rows by primary key; entities with no stored row are ignored.
     */
    @Update(entity = ConsoleEntity::class)
    abstract suspend fun updateConsoleSelections(consoles: List<ConsoleEntity>): Unit

    @Update(entity = ConsoleEntity::class)
    abstract suspend fun updateConsoles(consoles: List<ConsoleEntity>): Unit

    @Query("DELETE FROM ConsoleEntity WHERE id IN (:consoleIds)")
    abstract suspend fun removeConsoles(consoleIds: List<String>): Unit

    @Query("DELETE FROM ConsoleEntity")
    abstract suspend fun clearAllConsoles(): Unit

    /**
     * Matches by mac, not id, so every row sharing that mac is updated.
     */
    @Query("UPDATE ConsoleEntity SET ipAddress = :ipAddress, accessType = :accessType, accessTypeUpdateTime = :updateTime WHERE mac == :mac")
    abstract suspend fun updateConsoleAccessInfo(mac: String, ipAddress: String, accessType: AccessType, updateTime: Long): Unit

    /**
     * Rows with a null accessTypeUpdateTime never match, since comparing null yields null. With
     * outdatedTime 1000, a row stamped 900 is cleared and one stamped 1000 is kept.
     */
    @Query("UPDATE ConsoleEntity SET ipAddress = null, accessType = null, accessTypeUpdateTime = null where accessTypeUpdateTime < :outdatedTime")
    abstract suspend fun clearConsoleAccessInfo(outdatedTime: Long): Unit

    /**
     * The read, delete and upsert run in one transaction, so readers never see a half-merged
     * table.
     */
    @Transaction
    open suspend fun updateConsolesFromRemote(consoles: List<ConsoleEntity>) {
        val consoleIds = consoles.map { it.id }
        val currentConsoles = getConsoles()
        val currentConsoleIds = currentConsoles.map { it.id }
        // Example: stored ids [A, B, S] with S a standalone space key and remote [A, C] give
        // outdated [B]; S stays.
        val outdatedIds = currentConsoleIds.filter {
            it.isStandaloneSpaceKey().not() && !consoleIds.contains(it)
        }
        if (outdatedIds.isNotEmpty()) {
            removeConsoles(outdatedIds)
        }
        // Keep the locally stored selection and access info of consoles that already exist
        val updatedConsoles = consoles.map { entity ->
            currentConsoles.firstOrNull { it.id == entity.id }
                ?.let { entity.copy(isSelected = it.isSelected, ipAddress = it.ipAddress, accessType = it.accessType, accessTypeUpdateTime = it.accessTypeUpdateTime) }
                ?: entity
        }
        // REPLACE deletes any row with the same key before inserting, so the copied local fields
        // must already be merged in.
        upsertConsoles(updatedConsoles)
    }

    @Transaction
    open suspend fun clearAllRemoteConsoles() {
        val consoleIds = getConsoles().map { it.id }
        removeConsoles(consoleIds.filter { it.isStandaloneSpaceKey().not() })
    }

    /**
     * Sets isSelected true only for the matching id; an unknown id leaves every console
     * unselected.
     */
    @Transaction
    open suspend fun selectConsole(consoleId: String) {
        val currentConsoles = getConsoles()
        currentConsoles.forEach { entity ->
            entity.isSelected = entity.id == consoleId
        }
        updateConsoleSelections(currentConsoles)
    }
}
