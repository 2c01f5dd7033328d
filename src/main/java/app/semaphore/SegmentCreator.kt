/*
 * Builds each new semaphore segment from its id and predecessor, passing 0 third.
 */
package app.semaphore

private object SegmentCreator : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?) =
        SemaphoreSegment(id, prev, 0)
}
