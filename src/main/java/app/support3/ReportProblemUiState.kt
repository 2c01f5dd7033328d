/*
 * Holds the report-problem screen's state: whether mail is available, a preparing flag, and the
 * support information.
 */
package app.support3

data class ReportProblemUiState(
    val isMailAvailable: Boolean?,
    val isPreparingSupportInformation: Boolean,
    val supportInformation: SupportInformation?,
)
