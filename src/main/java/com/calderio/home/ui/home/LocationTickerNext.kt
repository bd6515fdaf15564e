package com.calderio.home.ui.home

/**
 * Stateless singleton, so one shared instance serves wherever a (Long) -> Unit is expected.
 */
internal object LocationTickerNext : (Long) -> Unit {
    override fun invoke(tick: Long) {
        // ticks need no handling
    }
}
