package com.calderio.rebellion.js.module

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.calderio.rebellion.http.H5AppFileLoad
import com.calderio.rebellion.js.BaseRebellionView
import com.calderio.rebellion.js.RebellionJsImp
import com.calderio.rebellion.utils.FileInsertUtils

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject


/**
 * 多媒体功能模块
 */
class MediaBridgeModule(
    view: BaseRebellionView,
    imp: RebellionJsImp
) : BridgeModule(view, imp) {

    /**
     * Written by onCameraButtonClick and onPhotoAlbumButtonClick; it keeps the last handler name
     * until the next such call.
     */
    var imageSelectMethodHandler: String? = null
    /**
     * Any value set by inputUseThirdPhotoAlbum is overwritten with false by the next
     * onPhotoAlbumButtonClick.
     */
    var isUseThirdPhotoAlbum = false
    /**
     * Both writers clamp it to 1..9, and the later call wins.
     */
    var imageSelectCount = 1

    /**
     * True while a download is running; it is set by compareAndSet in downLoadFiles and cleared by
     * onFinish, onFail or the permission-denied branch.
     */
    internal val isFileDownloading = AtomicBoolean(false)

    /**
     * Only backMethodHandler is required; the album count and third-party flag are left as they
     * were.
     */
    fun onCameraButtonClick(params: Any?) {
        if (params !is JSONObject) {
            consoleLog("onCameraButtonClick() -> 参数需要是个对象").also { println(it) }
            return
        }
        if (!params.has("backMethodHandler")) {
            consoleLog("onCameraButtonClick() -> 缺少参数 backMethodHandler: 拍摄照片的回调函数").also { println(it) }
            return
        }

        imageSelectMethodHandler = params.getString("backMethodHandler")
        rebellionImp.checkCameraPermission()
    }

    fun onPhotoAlbumButtonClick(params: Any?) {
        if (params !is JSONObject) {
            consoleLog("onPhotoAlbumButtonClick() -> 参数需要是个对象").also { println(it) }
            return
        }
        if (!params.has("backMethodHandler")) {
            consoleLog("onPhotoAlbumButtonClick() -> 缺少参数 backMethodHandler: 图片选择的回调函数").also { println(it) }
            return
        }

        var count = 1
        if (params.has("selectImageCount")) {
            // get() returns the stored JSON type, so a count held as a String or Double fails this
            // check and aborts the whole call.
            if (params.get("selectImageCount") !is Int) {
                consoleLog("onPhotoAlbumButtonClick() -> 参数类型错误 selectImageCount: 选择的图片数量(最多9张) Int").also { println(it) }
                return
            }
            val requested = params.getInt("selectImageCount")
            // Clamped to 1..9: for example, 12 becomes 9, 0 or -2 becomes 1, and 5 stays 5.
            count = when {
                requested > 9 -> 9
                requested < 1 -> 1
                else -> requested
            }
        }

        // Fields are written only after every check passes, so a rejected call leaves the previous
        // selection state intact.
        imageSelectMethodHandler = params.getString("backMethodHandler")
        isUseThirdPhotoAlbum = false
        imageSelectCount = count

        // The clamped count travels with the permission request.
        rebellionImp.checkReadSdCardPermission(imageSelectCount)
    }

    /**
     * Only stores settings; it opens no picker and needs no callback name.
     */
    fun inputUseThirdPhotoAlbum(params: Any?) {
        if (params !is JSONObject) {
            consoleLog("inputUseThirdPhotoAlbum() -> 参数需要是个对象").also { println(it) }
            return
        }
        if (!params.has("isUseThird") || params.get("isUseThird") !is Boolean) {
            consoleLog("inputUseThirdPhotoAlbum() -> 缺少参数/参数类型错误 isUseThird: 是否使用第三方图库").also { println(it) }
            return
        }

        // Uses the same check and clamping as onPhotoAlbumButtonClick; a missing count resets
        // imageSelectCount to 1 instead of keeping the old value.
        var count = 1
        if (params.has("selectImageCount")) {
            if (params.get("selectImageCount") !is Int) {
                consoleLog("inputUseThirdPhotoAlbum() -> 参数类型错误 selectImageCount: 选择的图片数量(最多9张) Int").also { println(it) }
                return
            }
            val requested = params.getInt("selectImageCount")
            count = when {
                requested > 9 -> 9
                requested < 1 -> 1
                else -> requested
            }
        }

        isUseThirdPhotoAlbum = params.getBoolean("isUseThird")
        imageSelectCount = count
    }

    fun downPicture(params: Any?) {
        if (params !is JSONObject) {
            consoleLog("downPicture() -> 参数需要是个对象").also { println(it) }
            return
        }

        // This name is used only by the Base64 branch; the URL branch builds its own name with a
        // fresh timestamp.
        val fileName = "demo_H5_${System.currentTimeMillis()}.png"

        when {
            // imageThumb takes priority when both imageThumb and imageUrl are present.
            params.has("imageThumb") -> {
                // The string is decoded as Base64, and the bytes as any image format BitmapFactory
                // can read.
                val imgBytes = Base64.decode(params.getString("imageThumb"), Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.size)
                val insertedPath = rebellionImp.saveImageLocal(bitmap, fileName)
                insertedPath?.let { consoleLog("downPicture -> 图片下载地址 = $it") }
                if (params.has("backMethodHandler")) {
                    view.callHandler(params.getString("backMethodHandler"), "file://$insertedPath")
                }
            }

            params.has("imageUrl") -> {
                val imgUrl = params.getString("imageUrl")
                // The extension follows only the URL suffix, so any URL not ending in .png,
                // including one with a query string, is saved as .jpg.
                val saveFileName = if (imgUrl.endsWith(".png"))
                    "demo_H5_${System.currentTimeMillis()}.png"
                else
                    "demo_H5_${System.currentTimeMillis()}.jpg"

                // The JS handler is called only when RebellionJsImp invokes this completion
                // lambda.
                rebellionImp.saveImageByGlide(params.getString("imageUrl"), saveFileName) { path ->
                    sendPictureSavedPath(params, path)
                }
            }

            else -> consoleLog("downPicture() -> 缺少参数 imageUrl").also { println(it) }
        }
    }

    /**
     * 下载文件
     *
     * JS参数定义：
     *   "fileUrl":        下载地址
     *   "fileName":       文件全名（包括文件名称和文件后缀）
     *   "backMethodHandler":  回调函数，返回（状态, 进度, 存储路径/错误信息）
     *   "insertFileType": 插入文件类型，1-图片 2-视频
     */
    fun downLoadFiles(params: Any?): Boolean {
        // The return value is true only when a download actually starts; a failed check, a
        // download already running or a missing permission all give false.
        if (params !is JSONObject) {
            consoleLog("downLoadFiles() -> 参数需要是个对象").also { println(it) }
            return false
        }
        if (!params.has("fileUrl")) {
            consoleLog("downLoadFiles() -> 缺少参数 fileUrl").also { println(it) }
            return false
        }
        if (!params.has("fileName")) {
            consoleLog("downLoadFiles() -> 缺少参数 fileName").also { println(it) }
            return false
        }
        // Rejects names such as "a/b.png", "..", or any name with a backslash or NUL, so fileName
        // is a bare name with no path parts.
        if (!isPlainFileName(params.getString("fileName"))) {
            consoleLog("downLoadFiles() -> 参数错误 fileName: 只能是文件全名，不能包含路径").also { println(it) }
            return false
        }
        // insertFileType is required and must be an Int; values other than 1 and 2 pass this check
        // and simply skip the media insert.
        if (!params.has("insertFileType") || params.get("insertFileType") !is Int) {
            consoleLog("downLoadFiles() -> 参数类型错误 insertFileType: Int").also { println(it) }
            return false
        }

        val backMethodHandler = if (params.has("backMethodHandler")) params.getString("backMethodHandler") else null
        val insertFileType = if (params.has("insertFileType")) params.getInt("insertFileType") else 0

        // Claims the single download slot atomically; a second call while one is running returns
        // false without notifying JS.
        if (!isFileDownloading.compareAndSet(false, true)) {
            return false
        }

        // Both write and read storage permissions must already be granted before the download
        // starts.
        if (ContextCompat.checkSelfPermission(view.activityContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(view.activityContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            val fileUrl = params.getString("fileUrl")
            val fileName = params.getString("fileName")

            H5AppFileLoad.downloadFile(fileUrl, fileName, object : H5AppFileLoad.OnDownloadListener {
                override fun onStart() {
                    // The handler gets (state, progress, info): state 0 while running, 1 on finish
                    // with progress 100 and the absolute path, and -1 on failure with the error
                    // text.
                    backMethodHandler?.let { view.callHandler(it, 0, 0, "") }
                }

                override fun onProgress(progress: Int) {
                    backMethodHandler?.let { view.callHandler(it, 0, progress, "") }
                }

                override fun onFinish(absPathStr: String) {
                    // The flag is cleared before the callback, so a JS handler reacting to it can
                    // start another download.
                    isFileDownloading.set(false)
                    backMethodHandler?.let { view.callHandler(it, 1, 100, absPathStr) }
                    // Type 1 inserts the file as an image under its fileName, type 2 saves it as a
                    // video, and any other type leaves the file only at absPathStr.
                    if (insertFileType == 1) {
                        rebellionImp.insertImage(File(absPathStr), (params as JSONObject).getString("fileName"))
                    } else if (insertFileType == 2) {
                        FileInsertUtils.saveVideo(view.activityContext, absPathStr)
                    }
                }

                override fun onFail(errorMsg: String?) {
                    isFileDownloading.set(false)
                    backMethodHandler?.let { view.callHandler(it, -1, 0, errorMsg) }
                }
            })

            return true
        } else {
            // Releases the slot claimed above, since no download starts on this path.
            isFileDownloading.set(false)
            // The permission request is asynchronous and this call still returns false, so JS must
            // call again once access is granted; 2184 is the request code the activity's
            // permission result will carry.
            ActivityCompat.requestPermissions(
                view.activityContext,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                2184
            )
            return false
        }
    }

    // ──────────────────────────────────────────────
    // 语音转文字
    // ──────────────────────────────────────────────

    fun isSpeechRecognitionAvailable(params: Any?): Boolean =
        rebellionImp.isSpeechRecognitionAvailable(params)

    /**
     * Speech calls pass params on unchecked.
     */
    fun startSpeechRecognition(params: Any?) {
        rebellionImp.startSpeechRecognition(params)
    }

    fun stopSpeechRecognition(params: Any?) {
        rebellionImp.stopSpeechRecognition(params)
    }

    // region Private helpers

    private fun isPlainFileName(name: String): Boolean =
        name.isNotEmpty() && name != "." && name != ".." &&
            !name.contains('/') && !name.contains('\\') && !name.contains('\u0000')

    private fun sendPictureSavedPath(params: JSONObject, path: String?) {
        path?.let { consoleLog("downPicture -> 图片下载地址 = $it") }
        if (params.has("backMethodHandler")) {
            view.callHandler(params.getString("backMethodHandler"), "file://$path")
        }
    }

    // endregion Private helpers
}
