/*
 * Decides whether a web page loads from a locally unpacked H5 bundle, and keeps that bundle
 * current. In online-only mode, getHtmlMd5Status reports the link at once. Otherwise it checks the
 * bundle for the known md5, then fetches host/app.json and, if that md5 differs, switches to the
 * new bundle and fetches it. A download is handed to DownloadIntentService with its callback
 * parked in urlMap under the zip url. initZipData then registers a listener in downloadListenerMap
 * that writes the zip, unpacks it and reports success or error. Completion flags and the
 * host-to-md5 mapping persist in a private SharedPreferences file.
 */
package com.calderio.rebellion.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import com.calderio.rebellion.http.AppJson
import com.calderio.rebellion.http.H5AppFileLoad
import com.calderio.rebellion.http.LinkUrlData
import com.calderio.rebellion.service.DownloadIntentService
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipInputStream
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils

@SuppressLint("StaticFieldLeak")
object DownloadUtils {

    fun getFileSchemePath(): String {
        return "file://" + getDirLocalH5() + File.separator
    }

    /**
     * 获取html的md5和最新的node code资源文件
     */
    fun getHtmlMd5Status(
        context: Context,
        data: LinkUrlData,
        onHtmlH5Status: OnHtmlH5Status) {
        // Only a weak reference is held, so the context can be collected; if it has gone,
        // getHtmlFileStatus later answers with onError.
        mContextRef = WeakReference(context)
        // With local HTML disabled, the link is reported immediately, without any md5 check or
        // app.json request.
        if (!useLocalHtml) {
            onHtmlH5Status.onLinkUrl(data.linkUrl, data.md5Dir)
            return
        }
        val md5Dir = data.md5Dir
        // A remembered md5 lets the local bundle be checked or fetched now, before app.json
        // answers. loadLocalHtml marks that the link is reported on this path.
        if (!md5Dir.isNullOrEmpty()) {
            data.loadLocalHtml = true
            setHtmlFileStatus(data, onHtmlH5Status)
        }
        // The app.json fetch runs in both cases; its md5 decides whether a newer bundle replaces
        // the current one.
        getAppJson(data.host) { appJson: AppJson? ->
            onHtmlH5Status.applyAppJson(data, onHtmlH5Status, appJson)
        }
    }

    private fun setHtmlFileStatus(data: LinkUrlData, onHtmlH5Status: OnHtmlH5Status) {
        // md5Dir is non-null here because every caller checked or set it first. Success and error
        // both report the same link and md5Dir, so the page loads either way.
        getHtmlFileStatus(data.md5Dir!!, data.zipUrl,
            object : OnDownloadCallBack {
                override fun onError() {
                    onHtmlH5Status.onLinkUrl(data.linkUrl, data.md5Dir)
                }

                override fun onProgress(progress: Int) {
                    onHtmlH5Status.onProgressChange(progress)
                }

                override fun onSuccess() {
                    onHtmlH5Status.onLinkUrl(data.linkUrl, data.md5Dir)
                }
            })
    }

    /**
     * Stores the latest md5 under the host key, which getMd5DirName reads back.
     */
    private fun setMd5DirName(host: String, md5: String?) {
        initPrefs()
        downLoadPrefs?.edit()?.putString(host, md5)?.apply()
    }

    /**
     * 通过md5的名称判断zip是否下载完成 ，是否解压完成，等等
     * 是否有新的zip需要下载
     *
     * 返回值：本地文件是否已就绪
     */
    private fun getHtmlFileStatus(md5Dir: String, url: String, oCall: OnDownloadCallBack): Boolean {
        // The !! throws if getDirLocalH5 returns null because external storage is unavailable.
        val h5FileDirPath = getDirLocalH5()
        val h5FileDir = File(h5FileDirPath!!)
        if (!h5FileDir.exists()) {
            h5FileDir.mkdir()
        }
        val h5FilePath =
            h5FileDir.absolutePath + File.separator + md5Dir + File.separator + "index.html"
        val h5File = File(h5FilePath)
        // The bundle is ready only when the download flag and zip file, the unzip flag and folder,
        // and index.html all exist.
        if (getZipDownloadStatus(md5Dir) && getUnZipFolderStatus(md5Dir) && h5File.exists()) {
            oCall.onSuccess()
            return true
        }
        // A download already pending for this url is not started again; this caller gets onError,
        // while the first callback stays registered.
        if (urlMap.containsKey(url)) {
            oCall.onError()
            return false
        }
        val context = mContextRef?.get()
        if (context == null) {
            oCall.onError()
            return false
        }
        // The callback is parked before the service starts, so initZipData can find it by url.
        urlMap[url] = oCall
        val intent = Intent(context, DownloadIntentService::class.java)
        intent.putExtra("md5Dir", md5Dir)
        intent.putExtra("url", url)
        context.startService(intent)
        return false
    }

    fun getAppJson(host: String, jsonSuccess: (appJson: AppJson?) -> Unit) {
        val appJsonUrl = "$host/app.json"
        H5AppFileLoad.getAppJson(appJsonUrl) { result: String, code: Int ->
            val appJson = parseAppJson(result, code)
            jsonSuccess(appJson)
        }
    }

    /**
     * Only code 0 is parsed; any other code, or malformed JSON, gives null. Missing keys default
     * to online-only false, minRebellionVersion 1, and null name, md5 and version.
     */
    private fun parseAppJson(result: String, code: Int): AppJson? = try {
        if (code == 0) {
            val resultJson = JSONObject(result)
            val property = if (resultJson.has("online-only")) resultJson.getBoolean("online-only") else false
            val minVersion = if (resultJson.has("minRebellionVersion")) resultJson.getInt("minRebellionVersion") else 1
            val name = if (resultJson.has("name")) resultJson.getString("name") else null
            val md5 = if (resultJson.has("md5")) resultJson.getString("md5") else null
            val version = if (resultJson.has("version")) resultJson.getString("version") else null
            AppJson(property, minVersion, name, md5, version)
        } else null
    } catch (e: JSONException) {
        null
    }

    private fun OnHtmlH5Status.applyAppJson(
        data: LinkUrlData,
        onHtmlH5Status: OnHtmlH5Status,
        appJson: AppJson?,
    ) {
        // Without app.json, the link is reported only if the local path has not already reported
        // it.
        if (appJson == null) {
            if (!data.loadLocalHtml) {
                onHtmlH5Status.onLinkUrl(data.linkUrl, data.md5Dir)
            }
            return
        }
        val md5Dir = data.md5Dir
        // Persisted before the comparison, so the next call starts from the newest md5.
        setMd5DirName(data.host, appJson.md5)
        if (!md5Dir.isNullOrEmpty()) {
            val md5 = appJson.md5
            // When the md5 differs, the old one is recorded against the new one in md5Map, so the
            // old zip and folder are deleted once the new bundle is stored. Equal md5s need
            // nothing more.
            if (!md5.isNullOrEmpty() && md5Dir != md5) {
                //保存md5
                md5Map[md5] = md5Dir
                onHtmlH5Status.overLoadUrl()
                data.md5Dir = md5
                setHtmlFileStatus(data, onHtmlH5Status)
            }
        } else if (!appJson.md5.isNullOrEmpty()) {
            data.md5Dir = appJson.md5
            setHtmlFileStatus(data, onHtmlH5Status)
        } else {
            // Neither side has an md5, so only the link can be used.
            onHtmlH5Status.onLinkUrl(data.linkUrl, data.md5Dir)
        }
    }

    fun getUrlHost(uri: Uri): String {
        val schemeStr = uri.scheme
        var scheme = "https://"
        if (schemeStr != null) {
            scheme = "$schemeStr://"
        }
        val host = uri.host
        val urlHost = scheme + host
        val port = uri.port
        return if (port != -1) {
            "$urlHost:$port"
        } else urlHost
    }

    // 当为false的时候，只从线上服务器中拿数据，填充url，不从本地h5中获取。
    private var useLocalHtml = false

    fun setUseLocalHtml(useLocalHtml: Boolean) {
        this.useLocalHtml = useLocalHtml
    }

    /**
     * urlMap holds the callbacks of pending downloads by zip url. md5Map maps a new md5 to the one
     * it replaces. downloadListenerMap holds per-url listeners until a terminal event removes
     * them.
     */
    private val urlMap = ConcurrentHashMap<String, OnDownloadCallBack> ()
    private val md5Map = ConcurrentHashMap<String, String> ()
    private val downloadListenerMap = ConcurrentHashMap<String, OnDownloadListener> ()

    /**
     * The listener is registered only when a callback is parked for this url.
     */
    fun initZipData(fileName: String, url: String) {
        val unZipPath = getDirLocalH5()
        val oCall = urlMap[url]
        if (unZipPath != null && oCall != null) {
            initDownloadListener(unZipPath, "$fileName$SUFFIX", url, oCall)
        }
        // If the zip is missing or unflagged, it is downloaded, and unpacking then follows from
        // the listener's onFinish.
        if (!getZipDownloadStatus(fileName)) {
            //未下载
            downZipFile(url, fileName + SUFFIX)
            return
        }
        // If the zip is present but not unpacked, the stored copy is unpacked without downloading.
        if (!getUnZipFolderStatus(fileName)) {
            //未解压
            val zipFilePath = getZipLocalPath() + File.separator + fileName + SUFFIX
            val localH5Dir = getDirLocalH5()
            unZipAssetsFolder(zipFilePath, localH5Dir!!, fileName, url)
            return
        }
        //把最新的zip包都下下来。
        downZipFile(url, fileName + SUFFIX)
    }

    /**
     * 是否成功的解压完成
     */
    private fun getUnZipFolderStatus(md5Dir: String): Boolean {
        // True only when the unzip_ flag is set and the folder still exists, so a deleted folder
        // forces a fresh unpack.
        initPrefs()
        val file = File(getDirLocalH5(), md5Dir)
        val status = downLoadPrefs?.getBoolean("unzip_$md5Dir", false) ?: false
        return status && file.exists()
    }

    private fun setUnZipFolderStatus(md5Dir: String) {
        initPrefs()
        downLoadPrefs?.edit()?.putBoolean("unzip_$md5Dir", true)?.apply()
    }

    /**
     * Builds the listener that turns download and unzip events into OnDownloadCallBack calls. Each
     * terminal event removes the url from downloadListenerMap. Failures and unzip success also
     * remove it from urlMap, so the url can be requested again.
     */
    private fun initDownloadListener(unZipPath: String,
        fileName: String,
        url: String,
        oCall: OnDownloadCallBack) {
        //初始化下载监听器
        downloadListenerMap[url] = object : OnDownloadListener {
            override fun onStart() {
            }

            override fun onFail(e: String, url: String) {
                urlMap.remove(url)
                oCall.onError()
                downloadListenerMap.remove(url)
            }

            override fun onProgress(progress: Int) {
                oCall.onProgress(progress)
            }

            override fun onFinish(path: String, url: String) {
                // Strips .zip from the file name to get the md5 key; for example, abc.zip gives
                // abc.
                val md5Dir = fileName.replace(SUFFIX, "")
                setZipDownloadStatus(md5Dir)
                //解压
                unZipAssetsFolder(path, unZipPath, fileName.replace(SUFFIX, ""), url)
                downloadListenerMap.remove(url)
            }

            override fun unZipError(e: String, url: String) {
                urlMap.remove(url)
                oCall.onError()
                downloadListenerMap.remove(url)
            }

            override fun unZipSuccess(url: String) {
                val md5Dir = fileName.replace(SUFFIX, "")
                setUnZipFolderStatus(md5Dir)
                urlMap.remove(url)
                oCall.onSuccess()
                downloadListenerMap.remove(url)
            }
        }
    }

    private fun getZipLocalPath(): String? {
        // Zips live in the root of the app-specific external files directory; this is null when
        // external storage is unavailable.
        val externalCacheDir = RebellionUtils.appContext?.getExternalFilesDir("")
        return externalCacheDir?.absolutePath
    }

    /**
     * 返回：本地静态文件的路径
     */
    private fun getDirLocalH5(): String? {
        // Unpacked bundles live under local_h5, one folder per md5.
        val externalCacheDir = RebellionUtils.appContext?.getExternalFilesDir("local_h5")
        return externalCacheDir?.absolutePath
    }

    private fun getZipDownloadStatus(md5Dir: String): Boolean {
        initPrefs()
        // Checks both the download_ flag and the zip file, so a deleted zip counts as not
        // downloaded.
        val file = File(getZipLocalPath(), md5Dir + SUFFIX)
        val status = downLoadPrefs?.getBoolean("download_$md5Dir", false) ?: false
        return status && file.exists()
    }

    private fun setZipDownloadStatus(md5Dir: String) {
        initPrefs()
        downLoadPrefs?.edit()?.putBoolean("download_$md5Dir", true)?.apply()
        // Once the new zip is recorded, the zip of the md5 it replaces is deleted.
        val oldMd5Dir = md5Map[md5Dir]
        if (oldMd5Dir != null) {
            val oldZip = File(getZipLocalPath(), "$oldMd5Dir.zip")
            if (oldZip.exists()) {
                oldZip.delete()
            }
        }
    }

    /**
     * Unpacks entry by entry with ZipInputStream into targetPath/zipName after emptying the
     * existing folder. Every entry path passes through resolveZipEntry, and any exception is
     * reported as unZipError to the url's listener.
     */
    private fun unZipAssetsFolder2(
        zipFilePathName: String,
        targetPath: String,
        zipName: String,
        url: String,
    ) {
        try {
            val oldZipDir = File(getDirLocalH5(), zipName)
            if (oldZipDir.exists()) {
                FileUtils.deleteFilesInDir(oldZipDir)
            }
            val inZip = ZipInputStream(FileInputStream(zipFilePathName))
            val baseDir = File(targetPath + File.separator + zipName)
            var zipEntry = inZip.nextEntry
            while (zipEntry != null) {
                val szName = zipEntry.name
                if (zipEntry.isDirectory) {
                    //获取part文件夹名
                    val folderName = szName.substring(0, szName.length - 1)
                    val folder = resolveZipEntry(baseDir, folderName)
                    folder.mkdirs()
                } else {
                    val file = resolveZipEntry(baseDir, szName)
                    if (!file.exists()) {
                        file.parentFile?.mkdirs()
                        file.createNewFile()
                    }
                    // 获取文件的输出流
                    val out = FileOutputStream(file)
                    var len: Int
                    val buffer = ByteArray(1024)
                    // 读取（字节）字节到缓冲区
                    len = inZip.read(buffer)
                    while (len != -1) {
                        // 从缓冲区（0）位置写入（字节）字节
                        out.write(buffer, 0, len)
                        out.flush()
                        len = inZip.read(buffer)
                    }
                    out.close()
                }
                zipEntry = inZip.nextEntry
            }
            try {
                inZip.close()
            } catch (exception: Exception) {
                exception.toString()
            }
            downloadListenerMap[url]?.unZipSuccess(url)
        } catch (e: Exception) {
            downloadListenerMap[url]?.unZipError("Exception + $e", url)
        }
    }

    /**
     * Compares canonical paths and throws IOException when an entry resolves outside baseDir, such
     * as ../x. baseDir itself is accepted.
     */
    private fun resolveZipEntry(baseDir: File, entryName: String): File {
        val file = File(baseDir, entryName)
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        if (filePath != basePath && !filePath.startsWith(basePath + File.separator)) {
            throw IOException("Zip entry outside target directory: $entryName")
        }
        return file
    }

    /**
     * Empties the folder first, because File.delete only removes an empty directory.
     */
    private fun deleteMd5Dir(folderName: String) {
        val h5Dir = File(getDirLocalH5(), folderName)
        if (h5Dir.exists()) {
            FileUtils.deleteFilesInDir(h5Dir)
            h5Dir.delete()
        }
    }


    private fun unZipAssetsFolder(
        zipFilePathName: String,
        targetPath: String,
        zipName: String, url: String,
    ) {
        try {
            // 保证旧文件被删除，新文件被全部放上去
            deleteMd5Dir(zipName)
            ZipUtils.unzipFile(zipFilePathName, targetPath + File.separator + zipName)
            downloadListenerMap[url]?.unZipSuccess(url)
            //删除上一版本的内容
            val oldFolderName = md5Map[zipName]
            // After success is reported, the folder of the md5 that this one replaced is removed.
            oldFolderName?.let {
                deleteMd5Dir(it)
            }
        } catch (e: Exception) {
            e.toString()
            downloadListenerMap[url]?.unZipError("Exception + $e", url)
        }
    }

    private fun downZipFile(url: String, fileName: String) {
        val zipFile = File(getZipLocalPath(), fileName)
        // Any earlier zip of the same name is replaced by an empty file before the request.
        FileUtils.createFileByDeleteOldFile(zipFile)

        // On success the body is streamed to disk; on failure the listener's onFail is called.
        H5AppFileLoad.getZipResponseBody(url, { responseBody: ResponseBody ->
            writeFileFromStream(zipFile, responseBody, url)
        }, { msg: String ->
            downloadListenerMap[url]?.onFail(msg, url)
        })
    }

    private fun writeFileFromStream(
        file: File,
        resValue: ResponseBody,
        url: String,
    ) {
        val listener = downloadListenerMap[url]
        listener?.onStart()
        if (!file.exists()) {
            try {
                val parentFile = file.parentFile!!
                if (!parentFile.exists()) parentFile.mkdir()
                file.createNewFile()
            } catch (e: Exception) {
                listener?.onFail("createNewFile IOException = $e", url)
                return
            }
        }
        // contentLength is -1 when unknown, so progress is reported only for a positive length.
        val fileSize = resValue.contentLength()
        try {
            // use closes both streams, so onFinish below sees a complete file.
            resValue.byteStream().use { inputStream ->
                BufferedOutputStream(FileOutputStream(file)).use { out ->
                    val bufferSize = 8 * 1024
                    val buffer = ByteArray(bufferSize)
                    var fileSum: Long = 0
                    while (true) {
                        val len = inputStream.read(buffer, 0, bufferSize)
                        if (len == -1) break
                        out.write(buffer, 0, len)
                        fileSum += len.toLong()
                        if (fileSize > 0) {
                            // Multiplying before dividing keeps integer precision; for example,
                            // 500 of 2000 bytes gives 25.
                            val progress = (100L * fileSum / fileSize).toInt()
                            listener?.onProgress(progress)
                        }
                    }
                }
            }
            listener?.onFinish(file.absolutePath, url)
        } catch (e: Exception) {
            listener?.onFail("Exception + $e", url)
        }
    }

    /**
     * 和 Context 有关的内存泄漏处理
     */
    private var mContextRef: WeakReference<Context>? = null



    /**
     * 缓存
     */
    private var downLoadPrefs: SharedPreferences? = null

    private val PREFS_DOWNLOAD_STATUS = "prefs_download_status"

    /**
     * Same lazy double-checked opening as DiskSPUtils, on a separate status file. With no
     * application context, all flags read as false and the stored md5 reads as null.
     */
    private fun initPrefs() {
        if (downLoadPrefs == null) {
            synchronized(this) {
                if (downLoadPrefs == null) {
                    downLoadPrefs = RebellionUtils.appContext?.getSharedPreferences(PREFS_DOWNLOAD_STATUS, Context.MODE_PRIVATE)
                }
            }
        }
    }

    /**
     * Returns the last md5 stored for the host by applyAppJson, or null.
     */
    fun getMd5DirName(host: String): String? {
        initPrefs()
        return downLoadPrefs?.getString(host, null)
    }

    /**
     * Internal events of one download, held per url in downloadListenerMap.
     */
    interface OnDownloadListener {
        fun onStart()
        fun onFail(e: String, url: String)
        fun onProgress(progress: Int)
        fun onFinish(path: String, url: String)
        fun unZipError(e: String, url: String)
        fun unZipSuccess(url: String)
    }

    /**
     * Outcome reported back to callers of getHtmlFileStatus; it is parked in urlMap while the
     * download runs.
     */
    interface OnDownloadCallBack {
        fun onError()
        fun onProgress(progress: Int)
        fun onSuccess()
    }

    /**
     * The caller's side: progress, notice that a newer bundle is replacing the loaded one, and the
     * link with its md5 folder to load.
     */
    interface OnHtmlH5Status {
        fun onProgressChange(progress: Int)
        fun overLoadUrl()
        fun onLinkUrl(linkUrl: String, md5Dir: String?)
    }

    private const val sBufferSize = 8192
    private const val TAG = "DownloadUtils"
    private const val SUFFIX = ".zip"
}
