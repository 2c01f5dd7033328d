/*
 * Holds the quiet rows. An empty list makes QuietsContent show the empty-state section.
 */
package app.quiet.jobs

data class QuietsUiState(val quiets: List<QuietUiState>)
