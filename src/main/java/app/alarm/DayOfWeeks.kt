package app.alarm

import java.time.DayOfWeek

/**
 * A repeat day as the speaker encodes it: 0 is Sunday and 6 is Saturday (java.time has Sunday as
 * 7). Any other value throws.
 */
fun Int.toDayOfWeek(): DayOfWeek = when (this) {
    0 -> DayOfWeek.SUNDAY
    in 1..6 -> DayOfWeek.of(this)
    else -> throw Exception("toDayOfWeek Unexpected input: $this")
}
