package com.calderio.tracker.httptracker

import unnamed.co
import unnamed.eh4
import unnamed.ig3
import unnamed.m93
import unnamed.ta2

interface TrackApis {

    /**
     * Both methods use the same path; trackUpLoad is the suspending form and may return null.
     */
    @ig3("lazyCollector/collect")
    fun track(@co requestParams: ta2): m93<eh4>

    @ig3("lazyCollector/collect")
    suspend fun trackUpLoad(@co requestParams: ta2): eh4?
}
