/*
 * Holds the console selection screen state: fetch flag, user header, console list and error.
 */
package landing

data class ConsoleSelectionUiState(
    val isFetching: Boolean = false,
    val user: ConsoleTitle? = null,
    val consoles: List<ConsoleUiState>? = null,
    val error: ConsoleHeader? = null,
)
