/*
 * One wind-down row for the UI: id, display name and selection flag.
 */
package app.quiet.jobs

data class QuietWindDownUiState(
    val id: Int,
    val name: String,
    val isSelected: Boolean,
)
