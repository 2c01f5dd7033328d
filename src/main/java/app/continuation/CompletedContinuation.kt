/*
 * Holds a result with optional cancellation handlers and a cause, all defaulting to null.
 */
package app.continuation

internal data class CompletedContinuation(
    val result: Any?,
    val cancelHandler: CancelHandler? = null,
    val onCancellation: ((cause: Throwable) -> Unit)? = null,
    val idempotentResume: Any? = null,
    val cancelCause: Throwable? = null,
)
