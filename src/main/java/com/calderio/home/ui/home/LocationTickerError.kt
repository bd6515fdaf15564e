package com.calderio.home.ui.home

/**
 * Stateless singleton of type (Throwable) -> Unit. Every error passed in is swallowed.
 */
internal object LocationTickerError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // errors of the ticker are ignored
    }
}
