package app.semaphore

/**
 * Releases [waiter] when invoked; for any [count] other than 0 the owner held by [waiter]
 * is cleared first.
 */
internal class CancellationHandler(
    @JvmField val waiter: SemaphoreWaiter,
    continuation: SuspendCallback,
    @JvmField val count: Int,
) : (Throwable?) -> Unit {

    /**
     * The cause is never read; every cancellation takes the same path.
     */
    override fun invoke(cause: Throwable?) {
        when (count) {
            0 -> waiter.resume(null)
            else -> {
                SemaphoreWaiter.ownerUpdater.set(waiter, null)
                waiter.resume(null)
            }
        }
    }
}
