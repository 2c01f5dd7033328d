/*
 * Wraps the list of wind-down rows a screen renders.
 */
package app.quiet.jobs

data class QuietWindDownsUiState(val windDowns: List<QuietWindDownUiState>)
