package app.support3

/**
 * One-off result of a support-file step, sent from the report-problem view model to its screen.
 */
interface SupportFileResult
