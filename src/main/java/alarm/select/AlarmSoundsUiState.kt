/*
 * Lists the available alarm sounds with the name of the selected one.
 */
package alarm.select

data class AlarmSoundsUiState(
    val selectedSound: String,
    val sounds: List<AlarmSoundUiState>
)
