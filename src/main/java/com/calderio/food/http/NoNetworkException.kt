/*
 * Message-less unchecked exception; HttpGHandler maps it to UNKNOWN_EXCEPTION.
 */
package com.calderio.food.http

class NoNetworkException : RuntimeException()
