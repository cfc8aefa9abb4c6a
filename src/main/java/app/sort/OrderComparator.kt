package app.sort

/**
 * A simple Comparator implementation that compares the items in the natural ascending and descending
 * order. Only works with [Comparable]s
 */
class OrderComparator
/**
 * Constructs an [OrderComparator] object.
 * @param order the order in which the items should be compared, 0 for ascending order,
 * any other value for descending order.
 */
(@JvmField val order: Int) : Comparator<Comparable<Any>> {

    /**
     * Compares the two specified comparable objects.
     * @param o1 the first object
     * @param o2 the second comparable object
     */
    override fun compare(o1: Comparable<Any>, o2: Comparable<Any>): Int {
        // Only 0 is ascending; any other value, negative included, descends by swapping the
        // arguments rather than negating the result.
        when (order) {
            0 -> return o1.compareTo(o2)
            else -> return o2.compareTo(o1)
        }
    }

    /**
     * Returns an inverted comparator.
     * <P>
     * If this comparator compares in ascending order, the inverted comparator compares in descending order.
     * If this comparator compares in descending order, the inverted comparator compares in ascending order.
     * </P>
     * @see Comparator.reversed
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        // Returns a shared constant, so reversing any non-zero order yields ASCENDING.
        when (order) {
            0 -> return DESCENDING
            else -> return ASCENDING
        }
    }

    companion object {

        // Public statically accessible comparators

        /** An ascending comparator.  */
        @JvmField
        val ASCENDING = OrderComparator(0)

        /** A descending comparator.  */
        @JvmField
        val DESCENDING = OrderComparator(1)
    }

}
