/*
 * Downloads remote files through WebService and either writes them into an h5_file folder under
 * the app's external files directory, returns their text, or passes the raw body on. downloadFile
 * picks the target path and replaces any old file, then writeFileFromStream copies the stream in 8
 * KB chunks and reports onStart, percentage progress and then onFinish or onFail to the optional
 * listener. getAppJson reads a whole body as UTF-8 and reports it with code 0, or an error message
 * with -1. getZipResponseBody leaves reading and closing the body to its caller.
 */
package com.calderio.rebellion.http

import com.calderio.rebellion.utils.RebellionUtils
import org.json.JSONException
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import retrofit2.Call
import retrofit2.Response
import okhttp3.ResponseBody
import com.blankj.utilcode.util.FileUtils
import retrofit2.Callback

object H5AppFileLoad {
    /**
     * 进度回调监听器
     */
    interface OnDownloadListener {
        fun onStart()
        /**
         * Receives a percentage from 0 to 100, not a byte count, and stays 0 when the body length
         * is unknown.
         */
        fun onProgress(curLen: Int)

        @Throws(JSONException::class)
        fun onFinish(path: String)

        fun onFail(errorInfo: String?)
    }


    /**
     * 下载文件写入
     */
    internal
    fun writeFileFromStream(
        file: File,
        responseBody: ResponseBody,
        listener: OnDownloadListener?
    ) {
        listener?.onStart()
        if (!file.exists()) {
            try {
                val parentFile = file.parentFile
                // mkdir creates only one missing level; if a higher directory is also missing,
                // createNewFile throws and the listener gets onFail.
                if (parentFile != null && !parentFile.exists()) parentFile.mkdir()
                file.createNewFile()
            } catch (e: Exception) {
                listener?.onFail("createNewFile IOException = $e")
                return
            }
        }
        val totalSize = responseBody.contentLength()
        try {
            // Both streams are closed by use even when a read or write throws.
            responseBody.byteStream().use { `is` ->
                BufferedOutputStream(FileOutputStream(file)).use { os ->
                    val buffer = ByteArray(8192)
                    var len: Int = 0
                    var curLen = 0L
                    while (`is`.read(buffer, 0, buffer.size).also { len = it } != -1) {
                        os.write(buffer, 0, len)
                        curLen += len
                        if (listener != null) {
                            // The byte count is multiplied by 100 before dividing, in Long
                            // arithmetic: 4096 of 16384 bytes gives 25. contentLength is -1 when
                            // unknown, so 0 is reported then.
                            val progress =
                                if (totalSize > 0) (curLen * 100 / totalSize).toInt() else 0
                            listener.onProgress(progress)
                        }
                    }
                }
            }
            // onFinish runs inside the try, so a JSONException it throws is caught below and
            // turned into onFail after onFinish was already called.
            listener?.onFinish(file.absolutePath)
        } catch (e: Exception) {
            // A partly written file is left on disk when the copy fails.
            listener?.onFail("Exception + $e")
        }
    }

    /**
     * 下载文件
     *
     * @param url     下载地址
     * @param name    下载到本地存储的文件路径名
     * @param listener 进度回调监听器
     */
    fun downloadFile(
        url: String, name: String, listener: OnDownloadListener?
    ){
        WebService.instance.downloadFiles(url)
            .subscribe(
                { responseBody ->
                    val appContext = RebellionUtils.appContext
                    // The streamed body is closed on each early exit because nothing else will
                    // consume it.
                    if (appContext == null) {
                        responseBody.close()
                        listener?.onFail("appContext is null")
                        return@subscribe
                    }
                    val externalFilesDir = appContext.getExternalFilesDir("")
                    if (externalFilesDir == null) {
                        responseBody.close()
                        listener?.onFail("external files dir is null")
                        return@subscribe
                    }
                    val filesDir = externalFilesDir.absolutePath + File.separator + "h5_file"
                    // Slashes become dashes, so a name such as a/b.zip is stored flat as a-b.zip
                    // in h5_file.
                    val file = File(filesDir, name.replace("/", "-"))
                    FileUtils.createFileByDeleteOldFile(file)
                    writeFileFromStream(file, responseBody, listener)
                }
            ) { throwable ->
                listener?.onFail("app.zip下载失败 = " + throwable.message)
            }
    }

    fun getAppJson(url: String, callBack: (String, Int) -> Unit) {
        WebService.instance.downloadFile(url)
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable) {
                    callBack.invoke("app.js下载失败 = " + t.message, -1)
                }

                override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>) {
                    val responseBody = response.body()
                    if (response.isSuccessful && responseBody != null) {
                        val bytes = try {
                            // bytes() reads the entire body into memory and closes it.
                            responseBody.bytes()
                        } catch (e: IOException) {
                            callBack.invoke("app.js下载失败 = " + e.message, -1)
                            return
                        }
                        callBack.invoke(String(bytes, Charsets.UTF_8), 0)
                    } else {
                        // Reached for a non-2xx status or an empty body.
                        callBack.invoke("app.js下载失败 = false", -1)
                    }
                }

            })
    }

    fun getZipResponseBody(
        url: String,
        successCallBack: (ResponseBody) -> Unit,
        errorCallBack: (String) -> Unit
    ) {
        WebService.instance.downloadFiles(url)
            .subscribe(
                { responseBody -> successCallBack.invoke(responseBody) }
            ) { throwable ->
                errorCallBack.invoke("app.zip下载失败 = " + throwable.message)
            }
    }
}
