/*
 * Holds one selectable alarm sound: its source id, two names and selection flag.
 */
package alarm.select

data class AlarmSoundUiState(
    val source: Int,
    val outerName: String,
    val isSelected: Boolean,
    val name: String
)
