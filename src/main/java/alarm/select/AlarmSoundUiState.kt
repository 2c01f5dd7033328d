package alarm.select

/**
 * One row of the sound list. isSelected flags the highlighted entry.
 */
data class AlarmSoundUiState(
    val outerName: String,
    val name: String,
    val source: Int,
    val isSelected: Boolean
)
