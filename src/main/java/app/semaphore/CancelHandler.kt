/*
 * Given a cancellation cause, which it ignores, releases the semaphore for the waiter's owner. Any
 * nonzero mode first writes that owner through Semaphore.updater before unlocking.
 */
package app.semaphore

private class CancelHandler(
    val semaphore: Semaphore,
    val waiter: Waiter,
    val mode: Int
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        when (mode) {
            0 -> semaphore.unlock(waiter.owner)
            else -> {
                Semaphore.updater.set(semaphore, waiter.owner)
                semaphore.unlock(waiter.owner)
            }
        }
    }
}
