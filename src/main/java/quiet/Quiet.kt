package quiet

/**
 * A quiet-hours rule: from start to end on the given days, with windDown minutes of fading.
 */
data class Quiet(
    val id: String,
    val timestamp: Long,
    val startHour: Int,
    val startMinute: Int,
    val endHour: Int,
    val endMinute: Int,
    val days: List<Int>,
    val windDown: Int,
    val deviceId: String,
)
