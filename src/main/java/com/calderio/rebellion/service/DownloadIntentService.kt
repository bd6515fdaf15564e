/*
 * Runs a queued download on the IntentService worker thread by passing the intent's "md5Dir" and
 * "url" extras to DownloadUtils.initZipData.
 */
package com.calderio.rebellion.service

import android.app.IntentService
import android.content.Intent

import com.calderio.rebellion.utils.DownloadUtils

class DownloadIntentService : IntentService("DownloadIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        // Both extras are required; a missing one throws NullPointerException.
        val md5Dir = intent.getStringExtra("md5Dir")!!
        val url = intent.getStringExtra("url")!!
        DownloadUtils.initZipData(md5Dir, url)
    }
}
