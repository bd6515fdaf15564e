package com.calderio.home.ui.course_detail.groupdance

import unnamed.cn1

internal object CountdownMapper : cn1<Long, Long> {
    /**
     * This maps the tick index to the count left, for example 0→3, 1→2, 3→0. Ticks past 3 give
     * negative values.
     */
    override fun apply(t: Long): Long {
        return 3 - t
    }
}
