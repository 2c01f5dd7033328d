package app.callbacks

/**
 * Action that does nothing.
 */
object NoOpAction: Function0<Unit> {
    /**
     * Invoking has no effect; one shared instance serves every caller.
     */
    override fun invoke() {}
}
