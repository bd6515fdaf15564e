package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects only the first value and returns it, or null when the flow emits nothing.
suspend fun <T> firstOrNull(flow: Flow<T>): T? {
    var result: T? = null
    val collector = object: FlowCollector<T> {
        override suspend fun emit(value: T) {
            result = value
            // Throwing after storing the value stops collection at the first emission. Other
            // exceptions from the flow propagate.
            throw t(this)
        }
    }
    try {
        flow.collect(collector)
    } catch (e: t) {
        e.checkOwnership(collector)
    }
    return result
}
