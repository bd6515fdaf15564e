/*
 * Holds one UiState in a MutableStateFlow, exposed both as a current value and as a flow, and
 * updates it with a compare-and-set loop that lets only allowed transitions through.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class StateHolder<T> {
    private val state = MutableStateFlow<UiState<T>>(Initial)
    
    val current: UiState<T> get() = state.value
    val stateFlow: Flow<UiState<T>> get() = state
    
    fun setState(newState: UiState<T>): UiState<T> {
        while (true) {
            val old = state.value
            // A versioned state only gives way to a higher version; a terminal state is kept.
            val next = when(old) {
                is Loading, Initial -> newState
                is Versioned -> when {
                    // Equal versions keep the old state; for example, version 3 replacing version
                    // 3 is refused.
                    newState.version() > old.version() -> newState
                    else -> old
                }
                is Terminal -> old
            }
            // After a lost race the loop rereads and decides again; it returns what was stored,
            // which may be the old state.
            if (state.compareAndSet(old, next)) return next
        }
    }
}
