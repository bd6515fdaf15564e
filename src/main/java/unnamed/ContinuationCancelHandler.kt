/*
 * Cancel handler whose invoke passes the cause, which may be null, to b.
 */
package unnamed

class ContinuationCancelHandler(
    private val continuation: kotlinx.coroutines.h<*>
) : CancelHandlerBase() {

    override fun invoke(cause: Throwable?) {
        continuation.b(cause)
    }
}
