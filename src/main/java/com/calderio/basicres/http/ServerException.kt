package com.calderio.basicres.http

/**
 * A server answer that is not OK, carrying its status and message.
 */
class ServerException(val code: Int, message: String?) : RuntimeException(message)
