package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on a value only when its key is not equivalent to the key of the last passed value.
class DistinctFlow<T>(
        private val source: Flow<T>,
        private val keySelector: Function1<@ParameterName("value") T, Any?>,
        private val areEquivalent: Function2<@ParameterName("left") Any?, @ParameterName("right") Any?, Boolean>
    ): Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // NotSet lets the first value pass even when its key is null. Each collect call starts
        // afresh.
        var last: Any? = NotSet
        source.collect(object: FlowCollector<T> {
            override suspend fun emit(value: T) {
                val key = keySelector(value)
                if (last !== NotSet && areEquivalent(last, key)) {
                    return
                }
                // Updated only when a value passes, so each key is compared with the key of the
                // last value emitted.
                last = key
                collector.emit(value)
            }
        })
    }
}
