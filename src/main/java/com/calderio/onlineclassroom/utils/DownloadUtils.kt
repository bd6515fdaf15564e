/*
 * Copies an input stream into a file on the IO dispatcher and reports start, percentage progress,
 * finish or failure to an OnDownloadListener on the main thread. The single shared job is replaced
 * by each writeFileFromStream call, so stopJob cancels only the job created by the latest call.
 */
package com.calderio.onlineclassroom.utils

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DownloadUtils : CoroutineScope {
    private lateinit var job: Job

    /**
     * Read on every access, so a launch sees whichever job was assigned just before it.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main


    /**
     * buffer size used for reading and writing
     */
    private const val sBufferSize = 8192

    /**
     * Skips cancelling when no copy has started yet, because reading an unset lateinit job would
     * throw.
     */
    fun stopJob() {
        if (::job.isInitialized) {
            job.cancel()
        }
    }

    /**
     * 将输入流写入文件，结束后关闭输入流
     *
     * @param file
     * @param inp
     * @param totalLength 总长度，用于计算进度
     * @param listener
     */
    fun writeFileFromStream(file: File, inp: InputStream, totalLength: Long, listener: OnDownloadListener) {
        // A new job per call means a job cancelled by stopJob does not stop later copies from
        // launching.
        job = Job()

        // Dispatchers.IO replaces the Main dispatcher from coroutineContext for the blocking work,
        // and each listener call switches back to Main.
        launch(Dispatchers.IO) {

            withContext(Dispatchers.Main) { listener.onStart() }
            if (!file.exists()) {
                if (!file.parentFile.exists())
                    file.parentFile.mkdirs()
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                    try {
                        // The stream is closed here because returning early skips the finally
                        // block below.
                        inp.close()
                    } catch (e2: IOException) {
                        e2.printStackTrace()
                    }
                    withContext(Dispatchers.Main) { listener.onFail("createNewFile IOException") }
                    return@launch
                }

            }

            var os: OutputStream? = null
            var currentLength = 0L
            try {
                os = BufferedOutputStream(FileOutputStream(file))
                val data = ByteArray(sBufferSize)
                var len = 0
                // The lambda stores the read count in len and returns it, so the loop ends when
                // read reports end of stream (-1).
                while ({ len = inp.read(data, 0, sBufferSize);len }() != -1) {
                    os.write(data, 0, len)
                    currentLength += len
                    // A non-positive totalLength skips progress and avoids dividing by zero; 4096
                    // of 16384 bytes reports 25.
                    if (totalLength > 0) {
                        withContext(Dispatchers.Main) { listener.onProgress(((currentLength * 100) / totalLength).toInt()) }
                    }
                }
                withContext(Dispatchers.Main) { listener.onFinish(file.absolutePath) }
            } catch (e: IOException) {
                e.printStackTrace()
                withContext(Dispatchers.Main) { listener.onFail("IOException") }
            } finally {
                // Both streams are closed on success and on failure, and os stays null if opening
                // the file threw.
                try {
                    inp.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                try {
                    os?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
    }

}
