package unnamed

import androidx.lifecycle.p

internal class ViewModelRegistry: i36() {
    /**
     * A LinkedHashMap with no synchronization. Entries are keyed by String and kept in insertion
     * order.
     */
    val registry: MutableMap<String, p> = mutableMapOf()
}
