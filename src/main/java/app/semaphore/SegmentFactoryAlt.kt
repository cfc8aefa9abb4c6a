/*
 * Same as SegmentFactory: a SemaphorePool from id and previous segment, with 0 as third argument.
 */
package app.semaphore

internal object SegmentFactoryAlt : (Long, SemaphorePool?) -> SemaphorePool {
    override fun invoke(id: Long, prev: SemaphorePool?): SemaphorePool {
        // makes sure SemaphoreSettings is initialised
        SemaphoreSettings.segmentSize
        return SemaphorePool(id, prev, 0)
    }
}
