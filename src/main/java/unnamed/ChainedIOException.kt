/*
 * IOException subclass carrying a message and an optional cause.
 */
package unnamed

import java.io.IOException

internal class ChainedIOException(message: String, cause: Throwable? = null) : IOException(message, cause)
