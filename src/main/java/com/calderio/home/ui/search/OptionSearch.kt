package com.calderio.home.ui.search

import android.os.Handler
import android.os.Looper

/**
 * Hands on the keyword that the user stops at: each optionSearch call restarts the wait, and only
 * the last keyword reaches the listener once no other one came within DELAY_MILLIS.
 */
class OptionSearch(looper: Looper?) {

    interface IFinishListener {
        fun getKeyword(keyword: String)
    }

    private val handler = Handler(looper ?: Looper.getMainLooper())
    private var listener: IFinishListener? = null
    private var keyword: String = ""
    private val finish = Runnable { listener?.getKeyword(keyword) }

    fun setListener(listener: IFinishListener) {
        this.listener = listener
    }

    fun optionSearch(keyword: String?) {
        this.keyword = keyword ?: ""
        handler.removeCallbacks(finish)
        handler.postDelayed(finish, DELAY_MILLIS)
    }

    companion object {
        const val DELAY_MILLIS = 500L
    }
}
