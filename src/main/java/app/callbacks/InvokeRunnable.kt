package app.callbacks

/**
 * Runs the wrapped [action].
 */
class InvokeRunnable(
    private val action: () -> Any
): o7.a_2 {
    override fun run() {
        // The result is discarded; any exception propagates out of run.
        action()
    }
}
