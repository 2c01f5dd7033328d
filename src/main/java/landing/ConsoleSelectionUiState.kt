package landing

/**
 * consoles and error may each be null; isFetching is tracked separately.
 */
data class ConsoleSelectionUiState(
    val isFetching: Boolean,
    val user: ControlButtonState?,
    val consoles: List<ConsoleUiState>?,
    val error: AudioStream?,
)
