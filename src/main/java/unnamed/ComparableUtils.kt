package unnamed

object ComparableUtils {
    /**
     * Returns a comparator that orders null before any non-null value, and [Comparable] values by
     * their natural order.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T: Comparable<T>> naturalOrderNullsFirst(): Comparator<T?> =
        nullsFirst(naturalOrder<T>())

    /**
     * Compares two nullable values, ordering null before any non-null value.
     */
    @JvmStatic
    fun <T : Comparable<T>> compareNullsFirst(a: T?, b: T?): Int {
        // Two nulls compare equal and null sorts first, so compareNullsFirst(null, 5) is -1.
        if (a == null) {
            if (b == null) return 0
            return -1
        }
        if (b == null) return 1
        return a.compareTo(b)
    }
}
