/*
 * Enqueues a DownloadManager request and reports its progress as an RxJava stream. The execute
 * extension polls the download's row through query, which copies the row's columns into a
 * RequestResult and maps the status column to a DownloadStatus subclass. A row that no longer
 * exists is reported as Failed with empty fields. Repeats of the same subclass are dropped, and
 * the stream completes after the first Successful or Failed.
 */
package com.calderio.lazyfit.util

import android.app.DownloadManager
import android.content.Context
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * 通过系统DownloadManager下载,以状态流的形式报告进度
 */
object RxDownloader {

    /** One status of a download, with the download's row as it stood then. */
    sealed class DownloadStatus(val result: RequestResult) {
        class Successful(result: RequestResult) : DownloadStatus(result)
        class Running(result: RequestResult) : DownloadStatus(result)
        class Paused(result: RequestResult) : DownloadStatus(result)
        class Pending(result: RequestResult) : DownloadStatus(result)
        class Failed(result: RequestResult) : DownloadStatus(result)
    }

    /** Reads the row of download [id]; null once the row is gone. */
    internal fun query(manager: DownloadManager, id: Long): DownloadStatus? {
        // use closes the cursor on every path, including the early return of null.
        manager.query(DownloadManager.Query().setFilterById(id)).use { c ->
            if (c == null || !c.moveToFirst()) return null
            fun str(column: String) = c.getString(c.getColumnIndexOrThrow(column))
            val result = RequestResult(id, str(DownloadManager.COLUMN_URI) ?: "",
                    str(DownloadManager.COLUMN_LOCAL_URI) ?: "", str(DownloadManager.COLUMN_MEDIA_TYPE) ?: "",
                    c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)),
                    str(DownloadManager.COLUMN_TITLE), str(DownloadManager.COLUMN_DESCRIPTION))
            // Any status other than the four matched here, STATUS_FAILED included, becomes Failed.
            return when (c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))) {
                DownloadManager.STATUS_SUCCESSFUL -> DownloadStatus.Successful(result)
                DownloadManager.STATUS_RUNNING -> DownloadStatus.Running(result)
                DownloadManager.STATUS_PAUSED -> DownloadStatus.Paused(result)
                DownloadManager.STATUS_PENDING -> DownloadStatus.Pending(result)
                else -> DownloadStatus.Failed(result)
            }
        }
    }
}

/**
 * 加入系统下载队列,每半秒报告一次状态,成功或失败后结束
 */
fun DownloadManager.Request.execute(context: Context?): Observable<RxDownloader.DownloadStatus> {
    val manager = context!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    // The request is enqueued as soon as execute is called, not when the Observable is subscribed.
    val id = manager.enqueue(this)
    // The first poll runs at once, then every 500 ms. distinctUntilChanged compares only the
    // subclass, so a second Running row with more bytes is not emitted.
    return Observable.interval(0, 500, TimeUnit.MILLISECONDS)
            .map { RxDownloader.query(manager, id) ?: RxDownloader.DownloadStatus.Failed(RequestResult(id, "", "", "", 0, null, null)) }
            .distinctUntilChanged { a, b -> a.javaClass == b.javaClass }
            .takeUntil { it is RxDownloader.DownloadStatus.Successful || it is RxDownloader.DownloadStatus.Failed }
}
