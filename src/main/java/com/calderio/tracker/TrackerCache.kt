/*
 * Shared tracking state for the tracker service. It holds a page id and a session id, which are
 * read lazily from Hawk and written back through it. It also holds a timestamp fixed on first
 * read, the start time of the current page, and a list of (page name, page id) pairs whose last
 * entry serves as the current parent page.
 */
package com.calderio.tracker

import com.calderio.componentservice.tracker.TrackerService
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.UUID

object TrackerCache {
    // 当前页面开始时间
    var currentPageStartTime = 0L
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var definedPid: String? = null
        get() {
            // On first read, this takes the stored value from Hawk, or a fresh random UUID if none
            // is stored. A generated UUID is only cached in the field; it reaches Hawk only when
            // the setter runs.
            if (field == null) field = (Hawk.get<String>(
                TRACK_PAGE_ID,
                null
            ) ?: UUID.randomUUID().toString())
            return field
        }
        set(pid) {
            field = pid
            runBlocking {
                launch { Hawk.put(TRACK_PAGE_ID, pid) }
            }
        }

    var definedSID: String? = null
        get() {
            if (field == null) field = Hawk.get<String>(TRACK_SID, null)
            return field
        }
        set(sid) {
            field = sid
            runBlocking {
                launch { Hawk.put(TRACK_SID, sid) }
            }
        }

    var definedTime: Long = 0L
        get() {
            // Zero means unset, so the first read fixes the current clock time and later reads
            // measure from that moment.
            if (field == 0L) {
                field = System.currentTimeMillis()
            }
            return field
        }


    var diffTime = 0L

    /**
     * Page信息
     */
    var parentPageList = arrayListOf<Pair<String, String>>(
        Pair(
            TrackerService.TrackPName.LAUNCH,
            UUID.randomUUID().toString()
        )
    )
    var defaultTimeInterval: Long = 5


    private const val TRACK_PAGE_ID = "TRACK_PAGE_ID"
    private const val TRACK_SID = "TRACK_SID"
}
