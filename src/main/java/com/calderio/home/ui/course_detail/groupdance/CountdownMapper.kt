/*
 * Maps an RxJava tick count t to 3 - t, so ticks 0 through 3 yield 3 through 0.
 */
package com.calderio.home.ui.course_detail.groupdance

import io.reactivex.functions.Function

internal object CountdownMapper : Function<Long, Long> {
    override fun apply(t: Long): Long {
        return 3 - t
    }
}
