/*
 * Turns second counts into text and compact date-time strings into epoch seconds. Durations become
 * clock-style strings, and elapsed times become unit strings capped at a given number of units.
 * The two SimpleDateFormat instances are created lazily and shared, and parseTimestamp resets
 * their zone to UTC on each call before parsing.
 */
package app.keys

import java.text.SimpleDateFormat
import java.util.TimeZone

object TimeFormats {

    private val shortDateFormat by lazy {
        SimpleDateFormat("yyyyMMddHHmmssSSSZ")
    }

    val longDateFormat by lazy {
        SimpleDateFormat("yyyyMMddHHmmssSSSz")
    }

    /**
     * Example: 3725 gives mins 62 and hours 1, so the result is 01:02:05. Below one hour the hour
     * field is left out, so 65 gives 01:05.
     */
    fun formatDuration(duration: Int): String {
        val buff = StringBuilder()
        val mins = duration / 60
        val hours = mins / 60
        if (hours > 0) {
            if (hours in 0..9) {
                buff.append("0")
            }
            buff.append(hours).append(":")
        }
        val minute = mins % 60
        if (minute in 0..9) {
            buff.append("0")
        }
        buff.append(minute).append(":")
        val sec = duration % 60
        if (sec in 0..9) {
            buff.append("0")
        }
        buff.append(sec)
        return buff.toString()
    }

    fun parseTimestamp(timestamp: String?): Long {
        try {
            if (timestamp.isNullOrEmpty()) {
                return 0
            }
            // Compares against the pattern's own length, 18 characters. Strings up to that length
            // use the Z (numeric offset) pattern, and longer ones use the z (zone) pattern.
            if (timestamp.length <= shortDateFormat.toPattern().length) {
                shortDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                // Milliseconds are divided by 1000, dropping the remainder. An unparseable string
                // throws a ParseException, which the catch turns into 0.
                return shortDateFormat.parse(timestamp)?.time?.div(1000) ?: 0
            } else {
                longDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                return longDateFormat.parse(timestamp)?.time?.div(1000) ?: 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * Emits at most maxDepth nonzero units from days down to seconds, and zero units are not
     * counted. For example, 90061 with maxDepth 2 gives "1d 1h " (trailing space kept). A maxDepth
     * of 0 or a timestamp of 0 gives an empty string, and a negative maxDepth never limits the
     * output.
     */
    fun formatElapsed(maxDepth: Int, timestamp: Long): String {
        val buff = StringBuilder()
        var depth = 0
        val allMinutes = timestamp / 60
        val allHours = allMinutes / 60
        val allDays = allHours / 24
        if (allDays != 0L && depth != maxDepth) {
            buff.append(allDays).append("d ")
            depth++
        }
        val hours = allHours % 24
        if (hours != 0L && depth != maxDepth) {
            buff.append(hours).append("h ")
            depth++
        }
        val minutes = allMinutes % 60
        if (minutes != 0L && depth != maxDepth) {
            buff.append(minutes).append("m ")
            depth++
        }
        val seconds = timestamp % 60
        if (seconds != 0L && depth != maxDepth) {
            buff.append(seconds).append("s")
        }
        return buff.toString()
    }
}
