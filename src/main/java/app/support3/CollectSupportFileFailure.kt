/*
 * Carries an error message as a failure case of SupportFileResult.
 */
package app.support3

data class CollectSupportFileFailure(
    val error: String
): app.support3.SupportFileResult
