/*
 * Receives values one at a time through a suspending emit call.
 */
package unnamed

interface SuspendConsumer<T> {

    suspend fun emit(value: T)
}
