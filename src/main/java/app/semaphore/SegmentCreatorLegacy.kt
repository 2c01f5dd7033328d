/*
 * Same construction as SegmentCreator: id and previous segment, third argument 0.
 */
package app.semaphore

private object SegmentCreatorLegacy : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?) =
        SemaphoreSegment(id, prev, 0)
}
