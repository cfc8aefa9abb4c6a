/*
 * Builds each SemaphorePool segment from the given id and previous segment, passing 0 as third
 * argument.
 */
package app.semaphore

internal object SegmentFactory : (Long, SemaphorePool?) -> SemaphorePool {
    override fun invoke(id: Long, prev: SemaphorePool?): SemaphorePool {
        // makes sure SemaphoreSettings is initialised
        SemaphoreSettings.segmentSize
        return SemaphorePool(id, prev, 0)
    }
}
