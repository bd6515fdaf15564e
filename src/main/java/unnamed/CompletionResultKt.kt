/*
 * Converts between Kotlin Result values and raw coroutine state objects, where failures are stored
 * as CompletedExceptionally wrappers around the cause.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletedExceptionally

/**
 * Any non-exceptional state is cast unchecked to T.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> unwrapResult(state: Any?, continuation: Continuation<T>): Result<T> =
    if (state is CompletedExceptionally) Result.failure(state.cause) else Result.success(state as T)

internal fun <T> Result<T>.wrapResult(continuation: CallerContinuation<*>): Any? = fold(
    onSuccess = { it },
    onFailure = { CompletedExceptionally(it) }
)

/**
 * A success value is wrapped with the handler only when one is given.
 */
internal fun <T> Result<T>.wrapResultWithHandler(
    handler: ((Throwable) -> Unit)? = null
): Any? = fold(
    onSuccess = { if (handler != null) CompletedWithHandler(it, handler) else it },
    onFailure = { CompletedExceptionally(it) }
)
