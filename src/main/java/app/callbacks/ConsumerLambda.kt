package app.callbacks

/**
 * Callback that ignores its argument; case 0 takes a [Throwable].
 */
class StateFunctionHandler(
    private val caseIndex: Int
): Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (caseIndex) {
            // The cast throws for any argument that is not a Throwable, including null.
            0 -> arg as Throwable
            else -> arg
        }
    }

    /**
     * Shared instances; case 1 accepts any value, including null.
     */
    companion object {
        /**
         * Ignores a [Throwable].
         */
        val THROWABLE_CONSUMER = StateFunctionHandler(0)

        /**
         * Ignores any value.
         */
        val ANY_CONSUMER = StateFunctionHandler(1)
    }
}
