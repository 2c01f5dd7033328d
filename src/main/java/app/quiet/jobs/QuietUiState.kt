/*
 * Holds the state of one quiet schedule being edited: identity, start and end times, repeat days,
 * wind-down value and an optional device.
 */
package app.quiet.jobs

import com.ui.unifi.play.model.data.device.AmpDevice

data class QuietUiState(
    val timestamp: Long,
    val id: String,
    val startHour: Int,
    val startMinute: Int,
    val endHour: Int,
    val endMinute: Int,
    val repeat: List<Int>,
    val windDown: Int,
    val device: AmpDevice?
)
