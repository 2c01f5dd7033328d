package alarm

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One alarm of one device, as the device last reported it. Kept in the in-memory cache database.
 */
@Entity
data class AlarmEntity(
    @PrimaryKey @ColumnInfo(name = "id") @JvmField val alarmId: String,
    @JvmField val createTimestampSeconds: Long,
    @JvmField val lastModifyTimestampSeconds: Long,
    @JvmField val name: String,
    @JvmField val on: Boolean,
    @JvmField val hour: Int,
    @JvmField val minute: Int,
    @JvmField val sound: String,
    @JvmField val repeat: List<Int>,
    @JvmField val duration: Int,
    @JvmField val volume: Int,
    @JvmField val deviceId: String,
)
