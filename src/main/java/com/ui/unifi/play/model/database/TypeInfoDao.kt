/*
 * Caches Type rows: a list is written with REPLACE, read back whole by a blocking query, cleared,
 * or looked up one at a time by a LIKE match on id.
 */
package com.ui.unifi.play.model.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ui.unifi.play.ucore.data.Type

@Dao
interface TypeInfoDao {

    @Query("SELECT * FROM type WHERE id LIKE :typeId LIMIT 1")
    suspend fun getSupportActionIdByTypeId(typeId: String): Type?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllTypeInfoData(typeInfoData: List<Type>)

    @Query("SELECT * FROM Type")
    fun getAllTypeInfoData(): List<Type>

    @Query("DELETE FROM Type")
    suspend fun clearAllTypeInfoData()
    
}
