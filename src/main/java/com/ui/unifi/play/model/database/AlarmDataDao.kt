package com.ui.unifi.play.model.database

import kotlinx.coroutines.flow.Flow
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import alarm.AlarmEntity

@Dao
abstract class AlarmDataDao {
    @Upsert
    abstract suspend fun upsertAlarm(alarm: AlarmEntity)

    @Upsert
    abstract suspend fun upsertAlarms(alarms: List<AlarmEntity>)

    @Delete
    abstract suspend fun deleteAlarms(alarms: Array<AlarmEntity>)

    @Query("DELETE FROM AlarmEntity WHERE id IN (:alarmId)")
    abstract suspend fun deleteAlarm(alarmId: String)

    /**
     * Emits the full list again, ordered by name, on every change to the table.
     */
    @Query("SELECT * FROM AlarmEntity ORDER BY name")
    abstract fun getAlarmsFlow(): Flow<List<AlarmEntity>>

    @Query("SELECT * FROM AlarmEntity ORDER BY name")
    abstract fun getAlarms(): List<AlarmEntity>

    /**
     * The id is matched with LIKE, so '%' and '_' in alarmId act as wildcards. The returned Flow
     * emits again whenever the AlarmEntity table changes, null while no row matches (a new alarm).
     */
    @Query("SELECT * FROM AlarmEntity WHERE id LIKE :alarmId LIMIT 1")
    abstract fun getAlarmFlow(alarmId: String): Flow<AlarmEntity?>

    @Query("DELETE FROM AlarmEntity")
    abstract suspend fun clearAlarms()
}
