package unnamed

import java.util.Collections

open class SetUtils {
    companion object {
        /**
         * Returns an immutable set containing only [o].
         */
        @JvmStatic
        fun <T> singleton(o: T): Set<T> {
            // Accepts null. Any attempt to modify the returned set throws
            // UnsupportedOperationException.
            return Collections.singleton(o)
        }
    }
}
