package quiet

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One quiet-hours rule of one device, as the device last reported it. repeat holds the days.
 */
@Entity
data class QuietEntity(
    @JvmField val startHour: Int,
    @JvmField val startMinute: Int,
    @JvmField val endHour: Int,
    @JvmField val endMinute: Int,
    @JvmField val windDown: Int,
    @JvmField val timestamp: Long,
    @PrimaryKey @JvmField val id: String,
    @JvmField val deviceId: String,
    @JvmField val repeat: List<Int>,
) {
    fun toQuiet(): Quiet =
        Quiet(id, timestamp, startHour, startMinute, endHour, endMinute, repeat, windDown, deviceId)
}
