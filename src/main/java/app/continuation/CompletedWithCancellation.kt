/*
 * Pairs a result with a required callback that receives the cancellation cause.
 */
package app.continuation

internal data class CompletedWithCancellation(
    val result: Any?,
    val onCancellation: (cause: Throwable) -> Unit
)
