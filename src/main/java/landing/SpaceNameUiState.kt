/*
 * Holds the space-name editing state. Each field defaults to empty.
 */
package landing

data class SpaceNameUiState(
    val consoleId: String = "",
    val spaceName: String = "",
    val spaceNames: Set<String> = emptySet()
)
