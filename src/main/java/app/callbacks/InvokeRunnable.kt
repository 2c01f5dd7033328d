package app.callbacks

/**
 * Runs the wrapped [action].
 */
class InvokeRunnable(
    private val action: () -> Any
): io.reactivex.rxjava3.functions.Action {
    override fun run() {
        // The result is discarded; any exception propagates out of run.
        action()
    }
}
